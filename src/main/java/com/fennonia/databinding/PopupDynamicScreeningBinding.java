/*
 * Binds the dynamic screening popup layout: a ConstraintLayout root with ten children found by id,
 * namely four AppCompatTextViews, an AppCompatImageView, three plain Views, a LinearLayout and a
 * MyImageView. bind checks them in field order and throws a NullPointerException naming the first
 * absent id, so the private constructor is reached only when all ten were found. inflate builds
 * the tree, attaches it on request and defers to bind.
 */
package com.fennonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fennonia.R;
import com.fennonia.widget.systemView.MyImageView;

public final class PopupDynamicScreeningBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView activity;

  @NonNull
  public final AppCompatTextView all;

  @NonNull
  public final AppCompatTextView img;

  @NonNull
  public final AppCompatImageView iv;

  /**
   * This field is typed as plain View, so any view class under this id is accepted with no cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final LinearLayout ll;

  /**
   * The view under R.id.sel must be a MyImageView, or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final MyImageView sel;

  @NonNull
  public final AppCompatTextView video;

  private PopupDynamicScreeningBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView activity, @NonNull AppCompatTextView all,
      @NonNull AppCompatTextView img, @NonNull AppCompatImageView iv, @NonNull View line,
      @NonNull View line2, @NonNull View line3, @NonNull LinearLayout ll, @NonNull MyImageView sel,
      @NonNull AppCompatTextView video) {
    this.rootView = rootView;
    this.activity = activity;
    this.all = all;
    this.img = img;
    this.iv = iv;
    this.line = line;
    this.line2 = line2;
    this.line3 = line3;
    this.ll = ll;
    this.sel = sel;
    this.video = video;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupDynamicScreeningBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, leaving the root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupDynamicScreeningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching uses addView only when attachToParent is true, so passing true needs a non-null
    // parent. Passing false keeps the root unattached while still using the parent for layout
    // params.
    View root = inflater.inflate(R.layout.popup_dynamic_screening, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupDynamicScreeningBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.activity;
      AppCompatTextView activity = (AppCompatTextView) rootView.findViewById(id);
      if (activity == null) {
        break missingId;
      }

      id = R.id.all;
      AppCompatTextView all = (AppCompatTextView) rootView.findViewById(id);
      if (all == null) {
        break missingId;
      }

      id = R.id.img;
      AppCompatTextView img = (AppCompatTextView) rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.iv;
      AppCompatImageView iv = (AppCompatImageView) rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.line;
      // The three line views need no cast, so these lookups can fail only by returning null.
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = rootView.findViewById(id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = (LinearLayout) rootView.findViewById(id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.sel;
      MyImageView sel = (MyImageView) rootView.findViewById(id);
      if (sel == null) {
        break missingId;
      }

      id = R.id.video;
      AppCompatTextView video = (AppCompatTextView) rootView.findViewById(id);
      if (video == null) {
        break missingId;
      }

      // The root cast assumes a ConstraintLayout. The ten children are passed in the constructor's
      // parameter order, which matches the lookup order above.
      return new PopupDynamicScreeningBinding((ConstraintLayout) rootView, activity, all, img, iv,
          line, line2, line3, ll, sel, video);
    }
    // Example: with line2 missing, the block breaks at the sixth lookup with id equal to
    // R.id.line2, and line3, ll, sel and video are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
