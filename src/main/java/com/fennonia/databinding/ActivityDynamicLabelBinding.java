/*
 * Binds activity_dynamic_label to a ConstraintLayout root holding two required children, a
 * FrameLayout and an AppCompatTextView. The inflate overloads produce the view tree and pass its
 * root to bind, which looks up both ids and returns the binding or throws for the first missing
 * one.
 */
package com.fennonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fennonia.R;

public final class ActivityDynamicLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final AppCompatTextView label;

  private ActivityDynamicLabelBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frame, @NonNull AppCompatTextView label) {
    this.rootView = rootView;
    this.frame = frame;
    this.label = label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root view that was passed to bind, typed as ConstraintLayout instead of
    // plain View.
    return rootView;
  }

  @NonNull
  public static ActivityDynamicLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDynamicLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false keeps the returned view as the layout root;
    // parent.addView then runs only when attachToParent is true and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_dynamic_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDynamicLabelBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in `id`.
    int id;
    missingId: {
      id = R.id.frame;
      FrameLayout frame = rootView.findViewById(id);
      if (frame == null) {
        break missingId;
      }

      // Reached only when frame resolved; if label alone is missing, id is R.id.label and the
      // message names that entry.
      id = R.id.label;
      AppCompatTextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      return new ActivityDynamicLabelBinding((ConstraintLayout) rootView, frame, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
