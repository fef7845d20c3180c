/*
 * Gives typed access to the views of the dialog_loading layout: a TextView and a ProgressBar
 * inside a RelativeLayout root. inflate builds the tree and delegates to bind, which finds both
 * children by id and returns them together with the root. If either child is missing, bind throws
 * and names it.
 */
package com.fennonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fennonia.R;

public final class DialogLoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView lTv;

  @NonNull
  public final ProgressBar progress;

  private DialogLoadingBinding(@NonNull RelativeLayout rootView, @NonNull TextView lTv,
      @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.lTv = lTv;
    this.progress = progress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is created without a parent, so it is neither attached nor given parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only; adding the view happens below, and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.l_tv;
      TextView lTv = rootView.findViewById(id);
      if (lTv == null) {
        break missingId;
      }

      // This id comes from the platform's android.R, not the app's R, so the layout must declare
      // the view as @android:id/progress. If it is missing, the message names it under the android
      // package.
      id = android.R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new DialogLoadingBinding((RelativeLayout) rootView, lTv, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
