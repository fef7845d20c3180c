/*
 * Binds the activity_main layout, exposing its RelativeLayout root, a CommonTabLayout, a
 * NoScrollViewPager and three text views. inflate creates the tree and defers to bind. bind
 * requires five children by ID and throws on the first one absent. It takes mainShow directly from
 * the root, so mainShow never depends on an ID lookup.
 */
package com.fennonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.flyco.tablayout.CommonTabLayout;
import com.fennonia.R;
import com.fennonia.widget.sys.viewpager.NoScrollViewPager;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView mMeNum;

  @NonNull
  public final AppCompatTextView mMessageNum;

  @NonNull
  public final CommonTabLayout mTabLayout;

  @NonNull
  public final AppCompatTextView mTabTv;

  @NonNull
  public final NoScrollViewPager mViewpager;

  @NonNull
  public final RelativeLayout mainShow;

  private ActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView mMeNum, @NonNull AppCompatTextView mMessageNum,
      @NonNull CommonTabLayout mTabLayout, @NonNull AppCompatTextView mTabTv,
      @NonNull NoScrollViewPager mViewpager, @NonNull RelativeLayout mainShow) {
    this.rootView = rootView;
    this.mMeNum = mMeNum;
    this.mMessageNum = mMessageNum;
    this.mTabLayout = mTabLayout;
    this.mTabTv = mTabTv;
    this.mViewpager = mViewpager;
    this.mainShow = mainShow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload supplies no parent and does not attach, leaving the caller to place getRoot()
    // in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and then added by hand, so bind receives the layout root
    // rather than parent. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks to the error path with id still set to that lookup's ID.
    missingId: {
      id = R.id.mMeNum;
      AppCompatTextView mMeNum = rootView.findViewById(id);
      if (mMeNum == null) {
        break missingId;
      }

      id = R.id.mMessageNum;
      AppCompatTextView mMessageNum = rootView.findViewById(id);
      if (mMessageNum == null) {
        break missingId;
      }

      id = R.id.mTabLayout;
      CommonTabLayout mTabLayout = rootView.findViewById(id);
      if (mTabLayout == null) {
        break missingId;
      }

      id = R.id.mTabTv;
      AppCompatTextView mTabTv = rootView.findViewById(id);
      if (mTabTv == null) {
        break missingId;
      }

      id = R.id.mViewpager;
      NoScrollViewPager mViewpager = rootView.findViewById(id);
      if (mViewpager == null) {
        break missingId;
      }

      // mainShow is the root layout itself
      RelativeLayout mainShow = (RelativeLayout) rootView;

      // rootView and mainShow are the same object, so mainShow can never cause the missing-view
      // error. Anything done through either reference shows up in the other.
      return new ActivityMainBinding((RelativeLayout) rootView, mMeNum, mMessageNum, mTabLayout,
          mTabTv, mViewpager, mainShow);
    }
    // Only the five looked-up IDs can reach here. For example, if mTabTv is absent the message
    // names mTabTv, and mViewpager is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
