/*
 * Binds activity_dynamic_sign_up, whose ConstraintLayout root must contain a FrameLayout with id
 * frame. The inflate overloads produce that tree and delegate to bind, which checks the one id and
 * returns a binding or throws; a returned binding never holds a null frame.
 */
package com.fennonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fennonia.R;

public final class ActivityDynamicSignUpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frame;

  private ActivityDynamicSignUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frame) {
    this.rootView = rootView;
    this.frame = frame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDynamicSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDynamicSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root itself; attachment, when
    // requested, is done separately and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_dynamic_sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDynamicSignUpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.frame;
      FrameLayout frame = rootView.findViewById(id);
      if (frame == null) {
        break missingId;
      }

      return new ActivityDynamicSignUpBinding((ConstraintLayout) rootView, frame);
    }
    // Reached only through the break, with id equal to R.id.frame; getResourceName turns it into
    // the package:type/entry text used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
