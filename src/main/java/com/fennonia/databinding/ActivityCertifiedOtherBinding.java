/*
 * Holds eleven views of the certified-other layout under a NestedScrollView root: two edit texts,
 * five text views, three image views and one LinearLayout. inflate builds
 * R.layout.activity_certified_other and passes the root to bind. bind resolves the eleven ids in
 * field order and builds the holder only once all are found; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.fennonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.fennonia.R;

public final class ActivityCertifiedOtherBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatEditText contentContent;

  @NonNull
  public final AppCompatEditText contentContentEt2;

  @NonNull
  public final AppCompatTextView contentContentTv2;

  @NonNull
  public final AppCompatTextView contentTitle;

  @NonNull
  public final AppCompatTextView contentTitle2;

  @NonNull
  public final AppCompatImageView sampleImg;

  /**
   * Bound as an AppCompatTextView, so the view with id submit must be that class or a subclass of
   * it; the cast on assignment in bind enforces this.
   */
  @NonNull
  public final AppCompatTextView submit;

  @NonNull
  public final AppCompatImageView topImg;

  @NonNull
  public final AppCompatImageView uploadImg;

  /**
   * uploadImgBtn is a LinearLayout, not an image view. The assignment in bind throws
   * ClassCastException if the layout gives this id another class.
   */
  @NonNull
  public final LinearLayout uploadImgBtn;

  @NonNull
  public final AppCompatTextView uploadTitle;

  private ActivityCertifiedOtherBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatEditText contentContent, @NonNull AppCompatEditText contentContentEt2,
      @NonNull AppCompatTextView contentContentTv2, @NonNull AppCompatTextView contentTitle,
      @NonNull AppCompatTextView contentTitle2, @NonNull AppCompatImageView sampleImg,
      @NonNull AppCompatTextView submit, @NonNull AppCompatImageView topImg,
      @NonNull AppCompatImageView uploadImg, @NonNull LinearLayout uploadImgBtn,
      @NonNull AppCompatTextView uploadTitle) {
    this.rootView = rootView;
    this.contentContent = contentContent;
    this.contentContentEt2 = contentContentEt2;
    this.contentContentTv2 = contentContentTv2;
    this.contentTitle = contentTitle;
    this.contentTitle2 = contentTitle2;
    this.sampleImg = sampleImg;
    this.submit = submit;
    this.topImg = topImg;
    this.uploadImg = uploadImg;
    this.uploadImgBtn = uploadImgBtn;
    this.uploadTitle = uploadTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCertifiedOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCertifiedOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching only borrows its layout params. Attaching happens
    // below, and only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_certified_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCertifiedOtherBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The eleven lookups run in field order. If, for example, contentTitle2 is missing, id is
    // R.id.contentTitle2 on exit, the six views after it are never searched, and none of the views
    // already found is kept.
    missingId: {
      id = R.id.contentContent;
      AppCompatEditText contentContent = rootView.findViewById(id);
      if (contentContent == null) {
        break missingId;
      }

      id = R.id.contentContentEt2;
      AppCompatEditText contentContentEt2 = rootView.findViewById(id);
      if (contentContentEt2 == null) {
        break missingId;
      }

      id = R.id.contentContentTv2;
      AppCompatTextView contentContentTv2 = rootView.findViewById(id);
      if (contentContentTv2 == null) {
        break missingId;
      }

      id = R.id.contentTitle;
      AppCompatTextView contentTitle = rootView.findViewById(id);
      if (contentTitle == null) {
        break missingId;
      }

      id = R.id.contentTitle2;
      AppCompatTextView contentTitle2 = rootView.findViewById(id);
      if (contentTitle2 == null) {
        break missingId;
      }

      // Each assignment from findViewById casts to the declared type, so a view of the wrong class
      // under one of these ids throws ClassCastException rather than taking the missingId path.
      id = R.id.sampleImg;
      AppCompatImageView sampleImg = rootView.findViewById(id);
      if (sampleImg == null) {
        break missingId;
      }

      id = R.id.submit;
      AppCompatTextView submit = rootView.findViewById(id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.topImg;
      AppCompatImageView topImg = rootView.findViewById(id);
      if (topImg == null) {
        break missingId;
      }

      id = R.id.uploadImg;
      AppCompatImageView uploadImg = rootView.findViewById(id);
      if (uploadImg == null) {
        break missingId;
      }

      id = R.id.uploadImgBtn;
      LinearLayout uploadImgBtn = rootView.findViewById(id);
      if (uploadImgBtn == null) {
        break missingId;
      }

      id = R.id.uploadTitle;
      AppCompatTextView uploadTitle = rootView.findViewById(id);
      if (uploadTitle == null) {
        break missingId;
      }

      // The root must be a NestedScrollView. The arguments must follow the constructor's order,
      // because same-typed neighbours such as contentTitle and contentTitle2 would swap without
      // any error.
      return new ActivityCertifiedOtherBinding((NestedScrollView) rootView, contentContent,
          contentContentEt2, contentContentTv2, contentTitle, contentTitle2, sampleImg, submit,
          topImg, uploadImg, uploadImgBtn, uploadTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
