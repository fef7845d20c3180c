/*
 * Binds the rc_item_location_message_ex layout: a LinearLayout root with a TextView, rc_content,
 * and an AsyncImageView, rc_img. The rcLayout field is not looked up at all. It is the root
 * itself, so rcLayout and getRoot() refer to the same view. inflate leads into bind, which checks
 * rc_content, then rc_img, and throws naming the first one missing.
 */
package com.fennonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fennonia.R;
import com.fennonia.widget.AsyncImageView;

public final class RcItemLocationMessageExBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView rcContent;

  @NonNull
  public final AsyncImageView rcImg;

  /**
   * Same object as rootView. Changes made through this field affect the whole layout's root.
   */
  @NonNull
  public final LinearLayout rcLayout;

  private RcItemLocationMessageExBinding(@NonNull LinearLayout rootView,
      @NonNull TextView rcContent, @NonNull AsyncImageView rcImg, @NonNull LinearLayout rcLayout) {
    this.rootView = rootView;
    this.rcContent = rcContent;
    this.rcImg = rcImg;
    this.rcLayout = rcLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RcItemLocationMessageExBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RcItemLocationMessageExBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent. Attaching happens below only on request and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.rc_item_location_message_ex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RcItemLocationMessageExBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last ID tried, so a missing rc_content is reported without rc_img being
    // searched.
    missingId: {
      id = R.id.rc_content;
      TextView rcContent = rootView.findViewById(id);
      if (rcContent == null) {
        break missingId;
      }

      id = R.id.rc_img;
      AsyncImageView rcImg = rootView.findViewById(id);
      if (rcImg == null) {
        break missingId;
      }

      // No lookup is needed because this view is the root. The same LinearLayout cast applies here
      // as in the constructor call below.
      LinearLayout rcLayout = (LinearLayout) rootView;

      return new RcItemLocationMessageExBinding((LinearLayout) rootView, rcContent, rcImg,
          rcLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
