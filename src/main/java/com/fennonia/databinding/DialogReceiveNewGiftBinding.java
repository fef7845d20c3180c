/*
 * Binds the dialog_receive_new_gift layout, a ConstraintLayout root with three text views. inflate
 * creates the tree and hands it to bind, which resolves each view and throws if any is absent. A
 * returned binding therefore never has a null field.
 */
package com.fennonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fennonia.R;
import com.fennonia.widget.systemView.MyTextView;

public final class DialogReceiveNewGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MyTextView cancel;

  @NonNull
  public final MyTextView goChat;

  @NonNull
  public final MyTextView title;

  private DialogReceiveNewGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull MyTextView cancel, @NonNull MyTextView goChat, @NonNull MyTextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.goChat = goChat;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root that bind received, so showing this view shows every bound child with
    // it.
    return rootView;
  }

  @NonNull
  public static DialogReceiveNewGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReceiveNewGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_receive_new_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReceiveNewGiftBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step sets id before it searches, so on failure id names the current view. The title
      // lookup runs last and is skipped when cancel or goChat is missing.
      id = R.id.cancel;
      MyTextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.goChat;
      MyTextView goChat = rootView.findViewById(id);
      if (goChat == null) {
        break missingId;
      }

      id = R.id.title;
      MyTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new DialogReceiveNewGiftBinding((ConstraintLayout) rootView, cancel, goChat, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // An exception is thrown instead of returning null, so callers need no null check on the
    // result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
