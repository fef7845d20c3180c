/*
 * Holds twelve views of the base layout, one of which is the root of an included layout. inflate
 * builds R.layout.activity_base and hands the root to bind, which looks up each view by id in
 * field order. For baseNoNetLayout, bind delegates to ActivityBaseNonetBinding, so that child is
 * exposed as its own binding rather than a raw View. Every lookup must succeed before the holder
 * is built; the first miss ends bind with a NullPointerException naming that id.
 */
package com.fennonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.fennonia.R;
import com.fennonia.widget.sys.text.TextDrawable;

public final class ActivityBaseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView baseBack;

  @NonNull
  public final AppCompatTextView baseBigRightTv;

  @NonNull
  public final AppCompatTextView baseBigTitle;

  @NonNull
  public final FrameLayout baseContentLayout;

  /**
   * Typed as the nested binding, not a view: the view with id baseNoNetLayout is reached through
   * baseNoNetLayout.getRoot().
   */
  @NonNull
  public final ActivityBaseNonetBinding baseNoNetLayout;

  @NonNull
  public final AppCompatImageView baseRightIv;

  @NonNull
  public final TextDrawable baseRightTv;

  @NonNull
  public final AppCompatTextView baseTitle;

  @NonNull
  public final ConstraintLayout baseTitleLayout;

  @NonNull
  public final AppCompatTextView baseTitleTag;

  @NonNull
  public final SVGAImageView svga;

  @NonNull
  public final RelativeLayout svgaLayout;

  private ActivityBaseBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView baseBack, @NonNull AppCompatTextView baseBigRightTv,
      @NonNull AppCompatTextView baseBigTitle, @NonNull FrameLayout baseContentLayout,
      @NonNull ActivityBaseNonetBinding baseNoNetLayout, @NonNull AppCompatImageView baseRightIv,
      @NonNull TextDrawable baseRightTv, @NonNull AppCompatTextView baseTitle,
      @NonNull ConstraintLayout baseTitleLayout, @NonNull AppCompatTextView baseTitleTag,
      @NonNull SVGAImageView svga, @NonNull RelativeLayout svgaLayout) {
    this.rootView = rootView;
    this.baseBack = baseBack;
    this.baseBigRightTv = baseBigRightTv;
    this.baseBigTitle = baseBigTitle;
    this.baseContentLayout = baseContentLayout;
    this.baseNoNetLayout = baseNoNetLayout;
    this.baseRightIv = baseRightIv;
    this.baseRightTv = baseRightTv;
    this.baseTitle = baseTitle;
    this.baseTitleLayout = baseTitleLayout;
    this.baseTitleTag = baseTitleTag;
    this.svga = svga;
    this.svgaLayout = svgaLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params for the root here. The addView below runs when
    // attachToParent is true and then needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.baseBack;
      // Each assignment from findViewById casts to the declared type. A view of another class
      // under one of these ids throws ClassCastException instead of taking the missingId path.
      AppCompatImageView baseBack = rootView.findViewById(id);
      if (baseBack == null) {
        break missingId;
      }

      id = R.id.baseBigRightTv;
      AppCompatTextView baseBigRightTv = rootView.findViewById(id);
      if (baseBigRightTv == null) {
        break missingId;
      }

      id = R.id.baseBigTitle;
      AppCompatTextView baseBigTitle = rootView.findViewById(id);
      if (baseBigTitle == null) {
        break missingId;
      }

      id = R.id.baseContentLayout;
      FrameLayout baseContentLayout = rootView.findViewById(id);
      if (baseContentLayout == null) {
        break missingId;
      }

      id = R.id.baseNoNetLayout;
      // Fetched as a plain View first, so a missing include is reported through the same missingId
      // path before its own binding is made.
      View baseNoNetLayout = rootView.findViewById(id);
      if (baseNoNetLayout == null) {
        break missingId;
      }
      // ActivityBaseNonetBinding.bind casts this view to LinearLayout, so the included layout's
      // root must be one. That binding has no child lookups, so this step cannot leave the block
      // through missingId.
      ActivityBaseNonetBinding binding_baseNoNetLayout = ActivityBaseNonetBinding.bind(baseNoNetLayout);

      id = R.id.baseRightIv;
      AppCompatImageView baseRightIv = rootView.findViewById(id);
      if (baseRightIv == null) {
        break missingId;
      }

      id = R.id.baseRightTv;
      TextDrawable baseRightTv = rootView.findViewById(id);
      if (baseRightTv == null) {
        break missingId;
      }

      id = R.id.baseTitle;
      AppCompatTextView baseTitle = rootView.findViewById(id);
      if (baseTitle == null) {
        break missingId;
      }

      id = R.id.baseTitleLayout;
      ConstraintLayout baseTitleLayout = rootView.findViewById(id);
      if (baseTitleLayout == null) {
        break missingId;
      }

      id = R.id.baseTitleTag;
      AppCompatTextView baseTitleTag = rootView.findViewById(id);
      if (baseTitleTag == null) {
        break missingId;
      }

      id = R.id.svga;
      SVGAImageView svga = rootView.findViewById(id);
      if (svga == null) {
        break missingId;
      }

      id = R.id.svgaLayout;
      RelativeLayout svgaLayout = rootView.findViewById(id);
      if (svgaLayout == null) {
        break missingId;
      }

      // The argument order must match the private constructor's parameter order exactly. Several
      // arguments are AppCompatTextView or AppCompatImageView, so swapping two of the same type
      // would still compile but bind the wrong views.
      return new ActivityBaseBinding((RelativeLayout) rootView, baseBack, baseBigRightTv,
          baseBigTitle, baseContentLayout, binding_baseNoNetLayout, baseRightIv, baseRightTv,
          baseTitle, baseTitleLayout, baseTitleTag, svga, svgaLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
