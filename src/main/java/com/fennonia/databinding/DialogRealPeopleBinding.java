/*
 * Wraps the dialog_real_people layout, a ConstraintLayout root holding two image views, so dialog
 * code can reach them without its own lookups. Callers either inflate through this class or pass
 * an existing root to bind. Both paths yield the same fully checked binding.
 */
package com.fennonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fennonia.R;

public final class DialogRealPeopleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final AppCompatImageView head;

  private DialogRealPeopleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView close, @NonNull AppCompatImageView head) {
    this.rootView = rootView;
    this.close = close;
    this.head = head;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRealPeopleBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent, so the root gets no layout params from a container and is left
    // detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRealPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_real_people, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRealPeopleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close;
      AppCompatImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.head;
      AppCompatImageView head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }

      // The constructor is private and is called only here, so every instance has both fields
      // non-null.
      return new DialogRealPeopleBinding((ConstraintLayout) rootView, close, head);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message. It
    // can itself throw if the resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
