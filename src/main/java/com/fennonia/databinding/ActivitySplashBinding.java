/*
 * Exposes the two required children of R.layout.activity_splash, an image and a text view, under a
 * RelativeLayout root. inflate creates the tree and calls bind, which finds each child by id,
 * casts the root and either returns the binding or throws a NullPointerException naming the
 * missing id.
 */
package com.fennonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.fennonia.R;

/**
 * Both references are final, so a binding always points at the views found when it was created.
 */
public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView sScreenImg;

  @NonNull
  public final AppCompatTextView sSkip;

  private ActivitySplashBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView sScreenImg, @NonNull AppCompatTextView sSkip) {
    this.rootView = rootView;
    this.sScreenImg = sScreenImg;
    this.sSkip = sSkip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form leaves the view detached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent informs layout parameters only; attaching happens after inflation so that bind
    // receives the layout root.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    // s_screenImg is checked before s_skip, so when both are absent only s_screenImg is reported.
    missingId: {
      id = R.id.s_screenImg;
      AppCompatImageView sScreenImg = rootView.findViewById(id);
      if (sScreenImg == null) {
        break missingId;
      }

      id = R.id.s_skip;
      AppCompatTextView sSkip = rootView.findViewById(id);
      if (sSkip == null) {
        break missingId;
      }

      // Runs only when both children exist; the root must be a RelativeLayout or the cast throws
      // ClassCastException.
      return new ActivitySplashBinding((RelativeLayout) rootView, sScreenImg, sSkip);
    }
    // The id left over from the failed search is resolved to its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
