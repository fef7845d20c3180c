/*
 * Wraps R.layout.activity_sign_up_user, whose one required child is a SwipeToLoadView; inflate
 * creates the tree, and bind checks for that child and casts the root to ConstraintLayout.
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
import com.fennonia.widget.SwipeToLoadView;

/**
 * Holds only the root and a single SwipeToLoadView, both set once in the constructor.
 */
public final class ActivitySignUpUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwipeToLoadView swipeToLoad;

  private ActivitySignUpUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwipeToLoadView swipeToLoad) {
    this.rootView = rootView;
    this.swipeToLoad = swipeToLoad;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignUpUserBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root has no container layout parameters until a caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignUpUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sign_up_user, parent, false);
    // A true flag needs a non-null parent, or this call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignUpUserBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    // With only one lookup, leaving this block always means swipeToLoad was missing.
    missingId: {
      id = R.id.swipeToLoad;
      SwipeToLoadView swipeToLoad = rootView.findViewById(id);
      if (swipeToLoad == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the passed view is not a ConstraintLayout.
      return new ActivitySignUpUserBinding((ConstraintLayout) rootView, swipeToLoad);
    }
    // The resource name gives the readable form of the missing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
