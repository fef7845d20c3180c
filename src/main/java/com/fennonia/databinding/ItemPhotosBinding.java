/*
 * Exposes the item_photos layout as a RelativeLayout root with two image views. Inflation goes
 * through one of the inflate overloads, which always end in bind, and bind looks up the close view
 * and then the image view by id before building the holder. If either child is absent, binding
 * stops with an exception carrying the missing id's resource name.
 */
package com.fennonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.fennonia.R;

public final class ItemPhotosBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Set from a lookup that bind has already verified, like the other view field, so neither is
   * null on an existing holder.
   */
  @NonNull
  public final AppCompatImageView iPClose;

  @NonNull
  public final AppCompatImageView iPImage;

  private ItemPhotosBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView iPClose, @NonNull AppCompatImageView iPImage) {
    this.rootView = rootView;
    this.iPClose = iPClose;
    this.iPImage = iPImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root is inflated without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_photos, parent, false);
    if (attachToParent) {
      // addView is called on parent directly, so attachToParent set to true needs a non-null
      // parent; otherwise the parent only supplies layout params during inflation.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotosBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is then reported.
    int id;
    // The close view is checked first. If it is missing, its id is reported and the image lookup
    // never runs.
    missingId: {
      id = R.id.i_p_close;
      AppCompatImageView iPClose = rootView.findViewById(id);
      if (iPClose == null) {
        break missingId;
      }

      id = R.id.i_p_image;
      AppCompatImageView iPImage = rootView.findViewById(id);
      if (iPImage == null) {
        break missingId;
      }

      // The root passed to bind must be a RelativeLayout, or this cast throws a
      // ClassCastException.
      return new ItemPhotosBinding((RelativeLayout) rootView, iPClose, iPImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
