/*
 * Gives typed references to the views in the activity_join_vip layout, so callers reach each
 * widget through a field instead of repeated lookups. Both inflate overloads build the layout,
 * optionally add it to a parent, and pass the root to bind. bind looks up every required view by
 * id in a fixed order and stops at the first one that is absent, throwing a NullPointerException
 * that names it. Only when every lookup succeeds does it call the private constructor, which
 * stores the views in final fields. The root must be a RelativeLayout, because bind casts it to
 * that type.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fennonia.R;
import com.fennonia.widget.ProgressView;

/**
 * Instances come only from bind or the inflate overloads, since the constructor is private; every
 * field is final and non-null once construction finishes.
 */
public final class ActivityJoinVipBinding implements ViewBinding {
  /**
   * The view handed to bind, kept after its cast to RelativeLayout; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView jvBuyVip;

  @NonNull
  public final AppCompatImageView jvUserHead;

  @NonNull
  public final AppCompatTextView jvUserName;

  /**
   * Declared as a plain View, so any widget type carrying the jv_v id satisfies the lookup.
   */
  @NonNull
  public final View jvV;

  @NonNull
  public final AppCompatImageView jvVipCurLevelIv;

  @NonNull
  public final AppCompatTextView jvVipCurLevelTv;

  /**
   * The four jv_vipDescribe fields follow the same 1 to 4 numbering as the name, price, recommend,
   * Rl and special-price groups below.
   */
  @NonNull
  public final AppCompatTextView jvVipDescribe1;

  @NonNull
  public final AppCompatTextView jvVipDescribe2;

  @NonNull
  public final AppCompatTextView jvVipDescribe3;

  @NonNull
  public final AppCompatTextView jvVipDescribe4;

  /**
   * The type is the custom ProgressView from com.fennonia.widget, so the view under
   * jv_vipLevelProgress must be that class or a subclass of it.
   */
  @NonNull
  public final ProgressView jvVipLevelProgress;

  @NonNull
  public final AppCompatImageView jvVipLevelProgressPointer;

  @NonNull
  public final AppCompatTextView jvVipLevelProgressTv;

  @NonNull
  public final RelativeLayout jvVipLevelRl;

  @NonNull
  public final AppCompatTextView jvVipLevelRules;

  /**
   * Declared as a plain View, like jvV, so bind places no type requirement on it beyond View.
   */
  @NonNull
  public final View jvVipLevelView;

  @NonNull
  public final AppCompatTextView jvVipName1;

  @NonNull
  public final AppCompatTextView jvVipName2;

  @NonNull
  public final AppCompatTextView jvVipName3;

  @NonNull
  public final AppCompatTextView jvVipName4;

  @NonNull
  public final AppCompatTextView jvVipNextLevelProTv;

  @NonNull
  public final AppCompatTextView jvVipNextLevelTv;

  /**
   * The first field of this group takes its id without a number (jv_vipOriginalPrice), while the
   * next three take the suffixes 2 to 4.
   */
  @NonNull
  public final AppCompatTextView jvVipOriginalPrice;

  @NonNull
  public final AppCompatTextView jvVipOriginalPrice2;

  @NonNull
  public final AppCompatTextView jvVipOriginalPrice3;

  @NonNull
  public final AppCompatTextView jvVipOriginalPrice4;

  @NonNull
  public final AppCompatTextView jvVipPrice1;

  @NonNull
  public final AppCompatTextView jvVipPrice2;

  @NonNull
  public final AppCompatTextView jvVipPrice3;

  @NonNull
  public final AppCompatTextView jvVipPrice4;

  @NonNull
  public final AppCompatTextView jvVipRecommend1;

  @NonNull
  public final AppCompatTextView jvVipRecommend2;

  @NonNull
  public final AppCompatTextView jvVipRecommend3;

  @NonNull
  public final AppCompatTextView jvVipRecommend4;

  @NonNull
  public final RelativeLayout jvVipRl1;

  @NonNull
  public final RelativeLayout jvVipRl2;

  @NonNull
  public final RelativeLayout jvVipRl3;

  @NonNull
  public final RelativeLayout jvVipRl4;

  /**
   * The ids follow the same pattern as the original prices: jv_vipSpecialPriceWomen has no number,
   * and the next three add 2 to 4.
   */
  @NonNull
  public final AppCompatTextView jvVipSpecialPriceWomen;

  @NonNull
  public final AppCompatTextView jvVipSpecialPriceWomen2;

  @NonNull
  public final AppCompatTextView jvVipSpecialPriceWomen3;

  @NonNull
  public final AppCompatTextView jvVipSpecialPriceWomen4;

  @NonNull
  public final AppCompatTextView jvVipTime;

  /**
   * Unlike the jv_-prefixed fields, this one and rl below are bound from the unprefixed ids list
   * and rl.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final RelativeLayout rl;

  /**
   * The parameter order must match the argument order in bind's return statement. Many
   * neighbouring parameters share the type AppCompatTextView, so swapping two of them would still
   * compile but would wire the wrong widgets.
   */
  private ActivityJoinVipBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView jvBuyVip, @NonNull AppCompatImageView jvUserHead,
      @NonNull AppCompatTextView jvUserName, @NonNull View jvV,
      @NonNull AppCompatImageView jvVipCurLevelIv, @NonNull AppCompatTextView jvVipCurLevelTv,
      @NonNull AppCompatTextView jvVipDescribe1, @NonNull AppCompatTextView jvVipDescribe2,
      @NonNull AppCompatTextView jvVipDescribe3, @NonNull AppCompatTextView jvVipDescribe4,
      @NonNull ProgressView jvVipLevelProgress,
      @NonNull AppCompatImageView jvVipLevelProgressPointer,
      @NonNull AppCompatTextView jvVipLevelProgressTv, @NonNull RelativeLayout jvVipLevelRl,
      @NonNull AppCompatTextView jvVipLevelRules, @NonNull View jvVipLevelView,
      @NonNull AppCompatTextView jvVipName1, @NonNull AppCompatTextView jvVipName2,
      @NonNull AppCompatTextView jvVipName3, @NonNull AppCompatTextView jvVipName4,
      @NonNull AppCompatTextView jvVipNextLevelProTv, @NonNull AppCompatTextView jvVipNextLevelTv,
      @NonNull AppCompatTextView jvVipOriginalPrice, @NonNull AppCompatTextView jvVipOriginalPrice2,
      @NonNull AppCompatTextView jvVipOriginalPrice3, @NonNull AppCompatTextView jvVipOriginalPrice4,
      @NonNull AppCompatTextView jvVipPrice1, @NonNull AppCompatTextView jvVipPrice2,
      @NonNull AppCompatTextView jvVipPrice3, @NonNull AppCompatTextView jvVipPrice4,
      @NonNull AppCompatTextView jvVipRecommend1, @NonNull AppCompatTextView jvVipRecommend2,
      @NonNull AppCompatTextView jvVipRecommend3, @NonNull AppCompatTextView jvVipRecommend4,
      @NonNull RelativeLayout jvVipRl1, @NonNull RelativeLayout jvVipRl2,
      @NonNull RelativeLayout jvVipRl3, @NonNull RelativeLayout jvVipRl4,
      @NonNull AppCompatTextView jvVipSpecialPriceWomen,
      @NonNull AppCompatTextView jvVipSpecialPriceWomen2,
      @NonNull AppCompatTextView jvVipSpecialPriceWomen3,
      @NonNull AppCompatTextView jvVipSpecialPriceWomen4, @NonNull AppCompatTextView jvVipTime,
      @NonNull RecyclerView list, @NonNull RelativeLayout rl) {
    this.rootView = rootView;
    this.jvBuyVip = jvBuyVip;
    this.jvUserHead = jvUserHead;
    this.jvUserName = jvUserName;
    this.jvV = jvV;
    this.jvVipCurLevelIv = jvVipCurLevelIv;
    this.jvVipCurLevelTv = jvVipCurLevelTv;
    this.jvVipDescribe1 = jvVipDescribe1;
    this.jvVipDescribe2 = jvVipDescribe2;
    this.jvVipDescribe3 = jvVipDescribe3;
    this.jvVipDescribe4 = jvVipDescribe4;
    this.jvVipLevelProgress = jvVipLevelProgress;
    this.jvVipLevelProgressPointer = jvVipLevelProgressPointer;
    this.jvVipLevelProgressTv = jvVipLevelProgressTv;
    this.jvVipLevelRl = jvVipLevelRl;
    this.jvVipLevelRules = jvVipLevelRules;
    this.jvVipLevelView = jvVipLevelView;
    this.jvVipName1 = jvVipName1;
    this.jvVipName2 = jvVipName2;
    this.jvVipName3 = jvVipName3;
    this.jvVipName4 = jvVipName4;
    this.jvVipNextLevelProTv = jvVipNextLevelProTv;
    this.jvVipNextLevelTv = jvVipNextLevelTv;
    this.jvVipOriginalPrice = jvVipOriginalPrice;
    this.jvVipOriginalPrice2 = jvVipOriginalPrice2;
    this.jvVipOriginalPrice3 = jvVipOriginalPrice3;
    this.jvVipOriginalPrice4 = jvVipOriginalPrice4;
    this.jvVipPrice1 = jvVipPrice1;
    this.jvVipPrice2 = jvVipPrice2;
    this.jvVipPrice3 = jvVipPrice3;
    this.jvVipPrice4 = jvVipPrice4;
    this.jvVipRecommend1 = jvVipRecommend1;
    this.jvVipRecommend2 = jvVipRecommend2;
    this.jvVipRecommend3 = jvVipRecommend3;
    this.jvVipRecommend4 = jvVipRecommend4;
    this.jvVipRl1 = jvVipRl1;
    this.jvVipRl2 = jvVipRl2;
    this.jvVipRl3 = jvVipRl3;
    this.jvVipRl4 = jvVipRl4;
    this.jvVipSpecialPriceWomen = jvVipSpecialPriceWomen;
    this.jvVipSpecialPriceWomen2 = jvVipSpecialPriceWomen2;
    this.jvVipSpecialPriceWomen3 = jvVipSpecialPriceWomen3;
    this.jvVipSpecialPriceWomen4 = jvVipSpecialPriceWomen4;
    this.jvVipTime = jvVipTime;
    this.list = list;
    this.rl = rl;
  }

  /**
   * Returns the top of the inflated hierarchy as the narrower RelativeLayout type, which covariant
   * return allows under ViewBinding.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so LayoutInflater ignores the layout_ attributes on the XML root, and
   * nothing gets attached.
   */
  @NonNull
  public static ActivityJoinVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static ActivityJoinVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater create layout params suited to it. Passing false defers
    // the attach, so the step below adds the view only when the caller asks for it.
    View root = inflater.inflate(R.layout.activity_join_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups run against the root itself, so they give the same result whether or not the
    // root was added to a parent.
    return bind(root);
  }

  /**
   * findViewById searches the root and all its descendants. Each result is assigned to a typed
   * local, so a view found under the right id but with an incompatible class fails with a
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static ActivityJoinVipBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported after the block.
    int id;
    // A break leaves this block and jumps past the return statement, straight to the error report
    // below.
    missingId: {
      // The first id checked. If jv_buyVip is absent, id keeps that value, none of the later
      // lookups run, and the exception names jv_buyVip.
      id = R.id.jv_buyVip;
      AppCompatTextView jvBuyVip = rootView.findViewById(id);
      if (jvBuyVip == null) {
        break missingId;
      }

      id = R.id.jv_userHead;
      AppCompatImageView jvUserHead = rootView.findViewById(id);
      if (jvUserHead == null) {
        break missingId;
      }

      id = R.id.jv_userName;
      AppCompatTextView jvUserName = rootView.findViewById(id);
      if (jvUserName == null) {
        break missingId;
      }

      id = R.id.jv_v;
      View jvV = rootView.findViewById(id);
      if (jvV == null) {
        break missingId;
      }

      id = R.id.jv_vipCurLevelIv;
      AppCompatImageView jvVipCurLevelIv = rootView.findViewById(id);
      if (jvVipCurLevelIv == null) {
        break missingId;
      }

      id = R.id.jv_vipCurLevelTv;
      AppCompatTextView jvVipCurLevelTv = rootView.findViewById(id);
      if (jvVipCurLevelTv == null) {
        break missingId;
      }

      id = R.id.jv_vipDescribe1;
      AppCompatTextView jvVipDescribe1 = rootView.findViewById(id);
      if (jvVipDescribe1 == null) {
        break missingId;
      }

      id = R.id.jv_vipDescribe2;
      AppCompatTextView jvVipDescribe2 = rootView.findViewById(id);
      if (jvVipDescribe2 == null) {
        break missingId;
      }

      id = R.id.jv_vipDescribe3;
      AppCompatTextView jvVipDescribe3 = rootView.findViewById(id);
      if (jvVipDescribe3 == null) {
        break missingId;
      }

      id = R.id.jv_vipDescribe4;
      AppCompatTextView jvVipDescribe4 = rootView.findViewById(id);
      if (jvVipDescribe4 == null) {
        break missingId;
      }

      // A view under this id must be a ProgressView, or the typed assignment throws.
      id = R.id.jv_vipLevelProgress;
      ProgressView jvVipLevelProgress = rootView.findViewById(id);
      if (jvVipLevelProgress == null) {
        break missingId;
      }

      id = R.id.jv_vipLevelProgressPointer;
      AppCompatImageView jvVipLevelProgressPointer = rootView.findViewById(id);
      if (jvVipLevelProgressPointer == null) {
        break missingId;
      }

      id = R.id.jv_vipLevelProgressTv;
      AppCompatTextView jvVipLevelProgressTv = rootView.findViewById(id);
      if (jvVipLevelProgressTv == null) {
        break missingId;
      }

      id = R.id.jv_vipLevelRl;
      RelativeLayout jvVipLevelRl = rootView.findViewById(id);
      if (jvVipLevelRl == null) {
        break missingId;
      }

      id = R.id.jv_vipLevelRules;
      AppCompatTextView jvVipLevelRules = rootView.findViewById(id);
      if (jvVipLevelRules == null) {
        break missingId;
      }

      id = R.id.jv_vipLevelView;
      View jvVipLevelView = rootView.findViewById(id);
      if (jvVipLevelView == null) {
        break missingId;
      }

      id = R.id.jv_vipName1;
      AppCompatTextView jvVipName1 = rootView.findViewById(id);
      if (jvVipName1 == null) {
        break missingId;
      }

      id = R.id.jv_vipName2;
      AppCompatTextView jvVipName2 = rootView.findViewById(id);
      if (jvVipName2 == null) {
        break missingId;
      }

      id = R.id.jv_vipName3;
      AppCompatTextView jvVipName3 = rootView.findViewById(id);
      if (jvVipName3 == null) {
        break missingId;
      }

      id = R.id.jv_vipName4;
      AppCompatTextView jvVipName4 = rootView.findViewById(id);
      if (jvVipName4 == null) {
        break missingId;
      }

      id = R.id.jv_vipNextLevelProTv;
      AppCompatTextView jvVipNextLevelProTv = rootView.findViewById(id);
      if (jvVipNextLevelProTv == null) {
        break missingId;
      }

      id = R.id.jv_vipNextLevelTv;
      AppCompatTextView jvVipNextLevelTv = rootView.findViewById(id);
      if (jvVipNextLevelTv == null) {
        break missingId;
      }

      id = R.id.jv_vipOriginalPrice;
      AppCompatTextView jvVipOriginalPrice = rootView.findViewById(id);
      if (jvVipOriginalPrice == null) {
        break missingId;
      }

      id = R.id.jv_vipOriginalPrice2;
      AppCompatTextView jvVipOriginalPrice2 = rootView.findViewById(id);
      if (jvVipOriginalPrice2 == null) {
        break missingId;
      }

      id = R.id.jv_vipOriginalPrice3;
      AppCompatTextView jvVipOriginalPrice3 = rootView.findViewById(id);
      if (jvVipOriginalPrice3 == null) {
        break missingId;
      }

      id = R.id.jv_vipOriginalPrice4;
      AppCompatTextView jvVipOriginalPrice4 = rootView.findViewById(id);
      if (jvVipOriginalPrice4 == null) {
        break missingId;
      }

      id = R.id.jv_vipPrice1;
      AppCompatTextView jvVipPrice1 = rootView.findViewById(id);
      if (jvVipPrice1 == null) {
        break missingId;
      }

      id = R.id.jv_vipPrice2;
      AppCompatTextView jvVipPrice2 = rootView.findViewById(id);
      if (jvVipPrice2 == null) {
        break missingId;
      }

      id = R.id.jv_vipPrice3;
      AppCompatTextView jvVipPrice3 = rootView.findViewById(id);
      if (jvVipPrice3 == null) {
        break missingId;
      }

      id = R.id.jv_vipPrice4;
      AppCompatTextView jvVipPrice4 = rootView.findViewById(id);
      if (jvVipPrice4 == null) {
        break missingId;
      }

      id = R.id.jv_vipRecommend1;
      AppCompatTextView jvVipRecommend1 = rootView.findViewById(id);
      if (jvVipRecommend1 == null) {
        break missingId;
      }

      id = R.id.jv_vipRecommend2;
      AppCompatTextView jvVipRecommend2 = rootView.findViewById(id);
      if (jvVipRecommend2 == null) {
        break missingId;
      }

      id = R.id.jv_vipRecommend3;
      AppCompatTextView jvVipRecommend3 = rootView.findViewById(id);
      if (jvVipRecommend3 == null) {
        break missingId;
      }

      id = R.id.jv_vipRecommend4;
      AppCompatTextView jvVipRecommend4 = rootView.findViewById(id);
      if (jvVipRecommend4 == null) {
        break missingId;
      }

      id = R.id.jv_vipRl1;
      RelativeLayout jvVipRl1 = rootView.findViewById(id);
      if (jvVipRl1 == null) {
        break missingId;
      }

      id = R.id.jv_vipRl2;
      RelativeLayout jvVipRl2 = rootView.findViewById(id);
      if (jvVipRl2 == null) {
        break missingId;
      }

      id = R.id.jv_vipRl3;
      RelativeLayout jvVipRl3 = rootView.findViewById(id);
      if (jvVipRl3 == null) {
        break missingId;
      }

      id = R.id.jv_vipRl4;
      RelativeLayout jvVipRl4 = rootView.findViewById(id);
      if (jvVipRl4 == null) {
        break missingId;
      }

      id = R.id.jv_vipSpecialPriceWomen;
      AppCompatTextView jvVipSpecialPriceWomen = rootView.findViewById(id);
      if (jvVipSpecialPriceWomen == null) {
        break missingId;
      }

      id = R.id.jv_vipSpecialPriceWomen2;
      AppCompatTextView jvVipSpecialPriceWomen2 = rootView.findViewById(id);
      if (jvVipSpecialPriceWomen2 == null) {
        break missingId;
      }

      id = R.id.jv_vipSpecialPriceWomen3;
      AppCompatTextView jvVipSpecialPriceWomen3 = rootView.findViewById(id);
      if (jvVipSpecialPriceWomen3 == null) {
        break missingId;
      }

      id = R.id.jv_vipSpecialPriceWomen4;
      AppCompatTextView jvVipSpecialPriceWomen4 = rootView.findViewById(id);
      if (jvVipSpecialPriceWomen4 == null) {
        break missingId;
      }

      id = R.id.jv_vipTime;
      AppCompatTextView jvVipTime = rootView.findViewById(id);
      if (jvVipTime == null) {
        break missingId;
      }

      // The last three lookups use ids outside the jv_ naming, but each is still required in the
      // same way.
      id = R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rl = rootView.findViewById(id);
      if (rl == null) {
        break missingId;
      }

      // Reached only when all 45 lookups have returned non-null. The cast throws a
      // ClassCastException if the root passed to bind is not a RelativeLayout.
      return new ActivityJoinVipBinding((RelativeLayout) rootView, jvBuyVip, jvUserHead, jvUserName,
          jvV, jvVipCurLevelIv, jvVipCurLevelTv, jvVipDescribe1, jvVipDescribe2, jvVipDescribe3,
          jvVipDescribe4, jvVipLevelProgress, jvVipLevelProgressPointer, jvVipLevelProgressTv,
          jvVipLevelRl, jvVipLevelRules, jvVipLevelView, jvVipName1, jvVipName2, jvVipName3,
          jvVipName4, jvVipNextLevelProTv, jvVipNextLevelTv, jvVipOriginalPrice, jvVipOriginalPrice2,
          jvVipOriginalPrice3, jvVipOriginalPrice4, jvVipPrice1, jvVipPrice2, jvVipPrice3,
          jvVipPrice4, jvVipRecommend1, jvVipRecommend2, jvVipRecommend3, jvVipRecommend4, jvVipRl1,
          jvVipRl2, jvVipRl3, jvVipRl4, jvVipSpecialPriceWomen, jvVipSpecialPriceWomen2,
          jvVipSpecialPriceWomen3, jvVipSpecialPriceWomen4, jvVipTime, list, rl);
    }
    // Turns the failing integer id into its full resource name, in the form package:type/entry. If
    // the id is unknown to these resources, getResourceName throws Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout without jv_vipTime fails here with a message that ends in
    // id/jv_vipTime, prefixed by the app's package.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
