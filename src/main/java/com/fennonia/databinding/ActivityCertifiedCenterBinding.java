/*
 * Holds the views of the certified-center layout: a LinearLayout root and five child LinearLayouts
 * with ids degree, enterprise, housing, real and vehicle. inflate builds
 * R.layout.activity_certified_center and passes the root to bind. bind resolves the five ids in
 * that order and returns a holder with final fields, or throws a NullPointerException naming the
 * first id it misses.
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

public final class ActivityCertifiedCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All five fields share the type LinearLayout, so the constructor cannot catch a swap by type.
   * bind passes them in declaration order to keep each id on its own field.
   */
  @NonNull
  public final LinearLayout degree;

  @NonNull
  public final LinearLayout enterprise;

  @NonNull
  public final LinearLayout housing;

  @NonNull
  public final LinearLayout real;

  @NonNull
  public final LinearLayout vehicle;

  private ActivityCertifiedCenterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout degree, @NonNull LinearLayout enterprise, @NonNull LinearLayout housing,
      @NonNull LinearLayout real, @NonNull LinearLayout vehicle) {
    this.rootView = rootView;
    this.degree = degree;
    this.enterprise = enterprise;
    this.housing = housing;
    this.real = real;
    this.vehicle = vehicle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCertifiedCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCertifiedCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. The addView below runs only when attachToParent
    // is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_certified_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCertifiedCenterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.degree;
      LinearLayout degree = rootView.findViewById(id);
      if (degree == null) {
        break missingId;
      }

      id = R.id.enterprise;
      LinearLayout enterprise = rootView.findViewById(id);
      if (enterprise == null) {
        break missingId;
      }

      id = R.id.housing;
      LinearLayout housing = rootView.findViewById(id);
      if (housing == null) {
        break missingId;
      }

      id = R.id.real;
      LinearLayout real = rootView.findViewById(id);
      if (real == null) {
        break missingId;
      }

      id = R.id.vehicle;
      LinearLayout vehicle = rootView.findViewById(id);
      if (vehicle == null) {
        break missingId;
      }

      return new ActivityCertifiedCenterBinding((LinearLayout) rootView, degree, enterprise,
          housing, real, vehicle);
    }
    // getResourceName turns the numeric id into its full name, of the form package:id/housing when
    // housing was the first miss, so the message shows a resource name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
