/*
 * Binds the activity_personal_basis layout, whose root is a ConstraintLayout, to fifteen typed
 * child fields. These mix platform and AppCompat widgets with the app's LoaderTextView and
 * MyImageView. inflate creates the tree and hands it to bind. bind can also run on a tree built
 * elsewhere, and ActivityPersonalBinding does this for its basisLayout child. bind resolves the
 * children one at a time in a fixed order and returns only after every lookup succeeds, so a
 * caller never receives a partly filled instance.
 */
package com.fennonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fennonia.R;
import com.fennonia.widget.loaderviewlibrary.LoaderTextView;
import com.fennonia.widget.systemView.MyImageView;

public final class ActivityPersonalBasisBinding implements ViewBinding {
  /**
   * The root view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Name "address"
   */
  @NonNull
  public final LoaderTextView address;

  /**
   * Name "annualIncome"
   */
  @NonNull
  public final LoaderTextView annualIncome;

  /**
   * Name "basisLl"
   */
  @NonNull
  public final LinearLayout basisLl;

  /**
   * Name "basisTv"
   */
  @NonNull
  public final LoaderTextView basisTv;

  /**
   * Name "certification"
   */
  @NonNull
  public final AppCompatImageView certification;

  /**
   * Name "constellation"
   */
  @NonNull
  public final AppCompatTextView constellation;

  /**
   * Name "height"
   */
  @NonNull
  public final AppCompatTextView height;

  /**
   * Name "name"
   */
  @NonNull
  public final LoaderTextView name;

  /**
   * Name "note"
   */
  @NonNull
  public final AppCompatTextView note;

  /**
   * Name "rl"
   */
  @NonNull
  public final RelativeLayout rl;

  /**
   * Name "sendGift"
   */
  @NonNull
  public final MyImageView sendGift;

  /**
   * Name "userId"
   */
  @NonNull
  public final LoaderTextView userId;

  /**
   * Name "vip"
   */
  @NonNull
  public final AppCompatImageView vip;

  /**
   * Name "weight"
   */
  @NonNull
  public final AppCompatTextView weight;

  /**
   * Name "year"
   */
  @NonNull
  public final AppCompatTextView year;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null.
   */
  private ActivityPersonalBasisBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoaderTextView address, @NonNull LoaderTextView annualIncome,
      @NonNull LinearLayout basisLl, @NonNull LoaderTextView basisTv,
      @NonNull AppCompatImageView certification, @NonNull AppCompatTextView constellation,
      @NonNull AppCompatTextView height, @NonNull LoaderTextView name, @NonNull AppCompatTextView note,
      @NonNull RelativeLayout rl, @NonNull MyImageView sendGift, @NonNull LoaderTextView userId,
      @NonNull AppCompatImageView vip, @NonNull AppCompatTextView weight,
      @NonNull AppCompatTextView year) {
    this.rootView = rootView;
    this.address = address;
    this.annualIncome = annualIncome;
    this.basisLl = basisLl;
    this.basisTv = basisTv;
    this.certification = certification;
    this.constellation = constellation;
    this.height = height;
    this.name = name;
    this.note = note;
    this.rl = rl;
    this.sendGift = sendGift;
    this.userId = userId;
    this.vip = vip;
    this.weight = weight;
    this.year = year;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalBasisBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is created detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalBasisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout params, and attachment happens separately.
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_personal_basis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each findViewById searches rootView and its descendants. Its result is assigned directly to
   * the declared widget type, so a view with the right ID but a different class fails with
   * ClassCastException instead of returning null.
   */
  @NonNull
  public static ActivityPersonalBasisBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID left in id.
    int id;
    missingId: {
      // Because the first failure ends the block, a layout missing both address and year reports
      // only address. The lookups after it are never reached.
      id = R.id.address;
      LoaderTextView address = rootView.findViewById(id);
      if (address == null) {
        break missingId;
      }

      id = R.id.annualIncome;
      LoaderTextView annualIncome = rootView.findViewById(id);
      if (annualIncome == null) {
        break missingId;
      }

      id = R.id.basisLl;
      LinearLayout basisLl = rootView.findViewById(id);
      if (basisLl == null) {
        break missingId;
      }

      id = R.id.basisTv;
      LoaderTextView basisTv = rootView.findViewById(id);
      if (basisTv == null) {
        break missingId;
      }

      id = R.id.certification;
      AppCompatImageView certification = rootView.findViewById(id);
      if (certification == null) {
        break missingId;
      }

      id = R.id.constellation;
      AppCompatTextView constellation = rootView.findViewById(id);
      if (constellation == null) {
        break missingId;
      }

      id = R.id.height;
      AppCompatTextView height = rootView.findViewById(id);
      if (height == null) {
        break missingId;
      }

      id = R.id.name;
      LoaderTextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.note;
      AppCompatTextView note = rootView.findViewById(id);
      if (note == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rl = rootView.findViewById(id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.sendGift;
      MyImageView sendGift = rootView.findViewById(id);
      if (sendGift == null) {
        break missingId;
      }

      id = R.id.userId;
      LoaderTextView userId = rootView.findViewById(id);
      if (userId == null) {
        break missingId;
      }

      id = R.id.vip;
      AppCompatImageView vip = rootView.findViewById(id);
      if (vip == null) {
        break missingId;
      }

      id = R.id.weight;
      AppCompatTextView weight = rootView.findViewById(id);
      if (weight == null) {
        break missingId;
      }

      id = R.id.year;
      AppCompatTextView year = rootView.findViewById(id);
      if (year == null) {
        break missingId;
      }

      // This cast requires the root passed to bind to be a ConstraintLayout. Any other root type
      // throws ClassCastException here, after all fifteen lookups have already succeeded.
      return new ActivityPersonalBasisBinding((ConstraintLayout) rootView, address, annualIncome,
          basisLl, basisTv, certification, constellation, height, name, note, rl, sendGift, userId,
          vip, weight, year);
    }
    // This code runs only after a break, so id holds the ID of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
