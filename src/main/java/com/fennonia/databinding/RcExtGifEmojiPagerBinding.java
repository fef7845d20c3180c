/*
 * Binds the rc_ext_gif_emoji_pager layout, a RelativeLayout root with a LinearLayout named
 * indicator and a HackyViewPager named viewPager. Callers get a binding from inflate, which
 * inflates and then delegates to bind, or by passing their own root to bind. bind looks up
 * indicator first, then viewPager, and throws on the first one missing, so both fields are set in
 * any returned binding.
 */
package com.fennonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fennonia.R;

import io.rong.imkit.plugin.image.HackyViewPager;

public final class RcExtGifEmojiPagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout indicator;

  /**
   * Typed as HackyViewPager, so a view with this ID but of another class makes the lookup's
   * assignment throw ClassCastException, not return null.
   */
  @NonNull
  public final HackyViewPager viewPager;

  private RcExtGifEmojiPagerBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout indicator, @NonNull HackyViewPager viewPager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RcExtGifEmojiPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RcExtGifEmojiPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params only. addView below runs only when
    // attachToParent is true, and it needs a non-null parent then.
    View root = inflater.inflate(R.layout.rc_ext_gif_emoji_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RcExtGifEmojiPagerBinding bind(@NonNull View rootView) {
    int id;
    // If indicator is missing, the error names indicator and viewPager is never searched for. id
    // tracks whichever lookup failed.
    missingId: {
      id = R.id.indicator;
      LinearLayout indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.viewPager;
      HackyViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout.
      return new RcExtGifEmojiPagerBinding((RelativeLayout) rootView, indicator, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
