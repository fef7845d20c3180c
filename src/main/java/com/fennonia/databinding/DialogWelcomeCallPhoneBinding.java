/*
 * Binds layout dialog_welcome_call_phone, holding references to five MyTextView children (cancel,
 * charge, content, matching and title) under a LinearLayout root. Either inflate overload inflates
 * the tree and passes it to bind. bind is the only caller of the private constructor and calls it
 * only after all five lookups return non-null.
 */
package com.fennonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fennonia.R;
import com.fennonia.widget.systemView.MyTextView;

public final class DialogWelcomeCallPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTextView cancel;

  @NonNull
  public final MyTextView charge;

  @NonNull
  public final MyTextView content;

  @NonNull
  public final MyTextView matching;

  @NonNull
  public final MyTextView title;

  private DialogWelcomeCallPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull MyTextView cancel, @NonNull MyTextView charge, @NonNull MyTextView content,
      @NonNull MyTextView matching, @NonNull MyTextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.charge = charge;
    this.content = content;
    this.matching = matching;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWelcomeCallPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is created detached, and its layout_ attributes have no
    // container to become layout parameters. The caller attaches it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWelcomeCallPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root itself, which bind needs,
    // while parent still shapes its layout parameters.
    View root = inflater.inflate(R.layout.dialog_welcome_call_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWelcomeCallPhoneBinding bind(@NonNull View rootView) {
    int id;
    // A lookup that returns null breaks here with id still set to that view's id. For example, a
    // layout that has the first three views but lacks matching leaves id as R.id.matching, so the
    // message names matching.
    missingId: {
      id = R.id.cancel;
      MyTextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.charge;
      MyTextView charge = rootView.findViewById(id);
      if (charge == null) {
        break missingId;
      }

      id = R.id.content;
      MyTextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.matching;
      MyTextView matching = rootView.findViewById(id);
      if (matching == null) {
        break missingId;
      }

      id = R.id.title;
      MyTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all five views were found. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new DialogWelcomeCallPhoneBinding((LinearLayout) rootView, cancel, charge, content,
          matching, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
