/*
 * Gives typed access to the views of the dialog_chat_warning layout. Both inflate overloads build
 * the view tree from that layout and pass its root to bind. bind looks up four child views by id
 * and stores them, with the RelativeLayout root, in one immutable instance. Callers may also call
 * bind directly on a tree they inflated themselves; it throws if any required view is missing.
 */
package com.fennonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fennonia.R;
import com.fennonia.widget.sys.text.TextDrawable;

public final class DialogChatWarningBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot with its concrete RelativeLayout type, so callers get the
   * root without a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cwBtn;

  @NonNull
  public final TextView cwContent;

  @NonNull
  public final TextDrawable cwKnow;

  @NonNull
  public final ImageView iv;

  private DialogChatWarningBinding(@NonNull RelativeLayout rootView, @NonNull TextView cwBtn,
      @NonNull TextView cwContent, @NonNull TextDrawable cwKnow, @NonNull ImageView iv) {
    this.rootView = rootView;
    this.cwBtn = cwBtn;
    this.cwContent = cwContent;
    this.cwKnow = cwKnow;
    this.iv = iv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChatWarningBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChatWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params from it.
    // Attaching is left to the next step, so a null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.dialog_chat_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChatWarningBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // A break out of this block skips the return and leaves id set to the last id tried. The code
    // after the block names that id in the exception.
    missingId: {
      id = R.id.cw_btn;
      TextView cwBtn = rootView.findViewById(id);
      if (cwBtn == null) {
        break missingId;
      }

      id = R.id.cw_content;
      TextView cwContent = rootView.findViewById(id);
      if (cwContent == null) {
        break missingId;
      }

      id = R.id.cw_know;
      TextDrawable cwKnow = rootView.findViewById(id);
      if (cwKnow == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a RelativeLayout, even when
      // all four children were found.
      return new DialogChatWarningBinding((RelativeLayout) rootView, cwBtn, cwContent, cwKnow, iv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
