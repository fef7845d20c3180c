/*
 * Inflates or binds the fragment_img layout into a holder with a RelativeLayout root, a
 * ProgressBar and a PhotoView, both required. bind checks i_pro first and then photoview, and
 * throws naming whichever is missing first; otherwise the private constructor stores both views in
 * final fields.
 */
package com.fennonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fennonia.R;

import uk.co.senab.photoview.PhotoView;

public final class FragmentImgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar iPro;

  @NonNull
  public final PhotoView photoview;

  private FragmentImgBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar iPro,
      @NonNull PhotoView photoview) {
    this.rootView = rootView;
    this.iPro = iPro;
    this.photoview = photoview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent shape the layout params; attaching
    // happens only through addView below.
    View root = inflater.inflate(R.layout.fragment_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id before each lookup lets the error path report the exact ID; if i_pro is
      // missing, photoview is never searched.
      id = R.id.i_pro;
      ProgressBar iPro = rootView.findViewById(id);
      if (iPro == null) {
        break missingId;
      }

      id = R.id.photoview;
      PhotoView photoview = rootView.findViewById(id);
      if (photoview == null) {
        break missingId;
      }

      return new FragmentImgBinding((RelativeLayout) rootView, iPro, photoview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
