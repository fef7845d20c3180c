/*
 * Binds the layout_banner layout, whose RelativeLayout root also serves as bannerContainer, plus
 * three children found by id: a TextView, a NoScrollViewPager and a LinearLayout. bind takes the
 * root as the container first, then looks up bannerDefaultImage, bannerViewPager and
 * circleIndicator in that order. The first null lookup breaks out, and its id becomes the resource
 * name in the thrown NullPointerException. inflate always delegates to bind.
 */
package com.fennonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fennonia.R;
import com.fennonia.widget.sys.viewpager.NoScrollViewPager;

public final class LayoutBannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bannerContainer;

  @NonNull
  public final TextView bannerDefaultImage;

  @NonNull
  public final NoScrollViewPager bannerViewPager;

  @NonNull
  public final LinearLayout circleIndicator;

  private LayoutBannerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bannerContainer, @NonNull TextView bannerDefaultImage,
      @NonNull NoScrollViewPager bannerViewPager, @NonNull LinearLayout circleIndicator) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.bannerDefaultImage = bannerDefaultImage;
    this.bannerViewPager = bannerViewPager;
    this.circleIndicator = circleIndicator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBannerBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    missingId: {
      // No lookup here: bannerContainer and getRoot() are the same object, and id is not set
      // because this step cannot take the missing path. A root that is not a RelativeLayout throws
      // ClassCastException before any child is checked.
      RelativeLayout bannerContainer = (RelativeLayout) rootView;

      id = R.id.bannerDefaultImage;
      TextView bannerDefaultImage = rootView.findViewById(id);
      if (bannerDefaultImage == null) {
        break missingId;
      }

      id = R.id.bannerViewPager;
      // The lookup casts to NoScrollViewPager; a view with this id of another class throws
      // ClassCastException instead of reaching the missing-id message.
      NoScrollViewPager bannerViewPager = rootView.findViewById(id);
      if (bannerViewPager == null) {
        break missingId;
      }

      id = R.id.circleIndicator;
      LinearLayout circleIndicator = rootView.findViewById(id);
      if (circleIndicator == null) {
        break missingId;
      }

      return new LayoutBannerBinding((RelativeLayout) rootView, bannerContainer, bannerDefaultImage,
          bannerViewPager, circleIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
