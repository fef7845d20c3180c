/*
 * Gives final, typed references to the views of the fragment_new_dynamic layout, whose top-level
 * view is a ConstraintLayout. Both inflate overloads inflate the layout and hand the new view to
 * bind. bind looks up six required child views in a fixed order and builds the binding from them.
 * If a view is absent, bind stops and throws an exception naming that view's id.
 */
package com.fennonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.fennonia.R;
import com.fennonia.widget.sys.viewpager.banner.BannerView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentNewDynamicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final BannerView bannerView;

  @NonNull
  public final ConstraintLayout bottomLl;

  /**
   * This is the child view whose id is root, not the top-level view returned by getRoot. The two
   * cannot be the same object, since one must be a CoordinatorLayout and the other a
   * ConstraintLayout.
   */
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final MagicIndicator tabLayout;

  @NonNull
  public final ViewPager viewPager;

  private FragmentNewDynamicBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull BannerView bannerView,
      @NonNull ConstraintLayout bottomLl, @NonNull CoordinatorLayout root,
      @NonNull MagicIndicator tabLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bannerView = bannerView;
    this.bottomLl = bottomLl;
    this.root = root;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from parent
    // without attaching it. With true, the inflater would return parent instead of the new view,
    // and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.fragment_new_dynamic, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent. The single-argument overload passes null with
      // false, so it never reaches this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewDynamicBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on a missing view; id then names the missing one.
    int id;
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bannerView;
      BannerView bannerView = rootView.findViewById(id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.bottomLl;
      ConstraintLayout bottomLl = rootView.findViewById(id);
      if (bottomLl == null) {
        break missingId;
      }

      id = R.id.root;
      CoordinatorLayout root = rootView.findViewById(id);
      if (root == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      MagicIndicator tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast needs the layout's top-level view to be a ConstraintLayout. Any other root type
      // throws ClassCastException here even when all six children were found.
      return new FragmentNewDynamicBinding((ConstraintLayout) rootView, appBar, bannerView,
          bottomLl, root, tabLayout, viewPager);
    }
    // Only the first missing view in lookup order is reported. If tabLayout and viewPager are both
    // absent, id holds R.id.tabLayout and the message ends with a name of the form
    // package:id/tabLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
