/*
 * Holds the views of the call-matching layout: two MyImageView fields, circle and circle2, and two
 * MyTextView fields, time and tip. inflate builds R.layout.activity_call_matching and passes the
 * root to bind. bind finds each view by id in field order, then either returns a holder of all
 * four or throws a NullPointerException naming the first missing id.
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
import com.fennonia.widget.systemView.MyImageView;
import com.fennonia.widget.systemView.MyTextView;

public final class ActivityCallMatchingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MyImageView circle;

  @NonNull
  public final MyImageView circle2;

  @NonNull
  public final MyTextView time;

  @NonNull
  public final MyTextView tip;

  private ActivityCallMatchingBinding(@NonNull ConstraintLayout rootView,
      @NonNull MyImageView circle, @NonNull MyImageView circle2, @NonNull MyTextView time,
      @NonNull MyTextView tip) {
    this.rootView = rootView;
    this.circle = circle;
    this.circle2 = circle2;
    this.time = time;
    this.tip = tip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallMatchingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a parent and is not attached
    // anywhere; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallMatchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_call_matching, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCallMatchingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Checks stop at the first miss. With circle and circle2 present but time absent, id is
    // R.id.time when the block is left, and tip is never looked up.
    missingId: {
      id = R.id.circle;
      MyImageView circle = rootView.findViewById(id);
      if (circle == null) {
        break missingId;
      }

      id = R.id.circle2;
      MyImageView circle2 = rootView.findViewById(id);
      if (circle2 == null) {
        break missingId;
      }

      id = R.id.time;
      MyTextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.tip;
      MyTextView tip = rootView.findViewById(id);
      if (tip == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityCallMatchingBinding((ConstraintLayout) rootView, circle, circle2, time,
          tip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
