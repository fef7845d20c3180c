/*
 * Binds the view_scale_transition_tab2 layout, a RelativeLayout with a title image view and a
 * title text view. inflate loads the layout and delegates to bind, which finds title_iv and then
 * title_tv, casts the root and builds the holder. It differs from the other two scale-transition
 * tab holders only by the added title_iv image and its own layout.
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

public final class ViewScaleTransitionTab2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView titleIv;

  @NonNull
  public final AppCompatTextView titleTv;

  private ViewScaleTransitionTab2Binding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView titleIv, @NonNull AppCompatTextView titleTv) {
    this.rootView = rootView;
    this.titleIv = titleIv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewScaleTransitionTab2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewScaleTransitionTab2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here means only layout params are taken from parent; attachment, when requested,
    // happens through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_scale_transition_tab2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewScaleTransitionTab2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // title_iv is checked first, so when both views are missing the message names id/title_iv;
      // title_tv is only looked up after title_iv is found.
      id = R.id.title_iv;
      AppCompatImageView titleIv = rootView.findViewById(id);
      if (titleIv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      AppCompatTextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      return new ViewScaleTransitionTab2Binding((RelativeLayout) rootView, titleIv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
