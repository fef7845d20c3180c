/*
 * Wraps the view tree of layout dialog_vip_join, whose root is a LinearLayout, and holds thirty of
 * its child views as final fields so callers can reach them without repeated lookups. Either
 * inflate overload builds the tree and passes it to bind. bind looks up each child id in a fixed
 * order and calls the private constructor only when every lookup succeeds. Otherwise it throws,
 * naming the first id that failed. After construction the object holds nothing but these
 * references.
 */
package com.fennonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.fennonia.R;

public final class DialogVipJoinBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind obtains it by casting the view it was
   * given, so it is the same object the caller passed in.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView vjClose;

  @NonNull
  public final LinearLayout vjGirlPreferential;

  @NonNull
  public final AppCompatTextView vjJoinVip;

  /**
   * Typed as the androidx ViewPager. If the layout declares another class at vj_pager, the
   * assignment in bind throws ClassCastException instead of taking the missing-view path.
   */
  @NonNull
  public final ViewPager vjPager;

  @NonNull
  public final RadioGroup vjRadio;

  /**
   * This field and the three numbered ones after it follow the pattern shared by the Describe,
   * Name, Price, Recommend and Rl groups: four views of one type whose ids differ only by the
   * suffix 2, 3 or 4, or none.
   */
  @NonNull
  public final AppCompatTextView vjVipBoyPrice;

  @NonNull
  public final AppCompatTextView vjVipBoyPrice2;

  @NonNull
  public final AppCompatTextView vjVipBoyPrice3;

  @NonNull
  public final AppCompatTextView vjVipBoyPrice4;

  @NonNull
  public final AppCompatTextView vjVipDescribe;

  @NonNull
  public final AppCompatTextView vjVipDescribe2;

  @NonNull
  public final AppCompatTextView vjVipDescribe3;

  @NonNull
  public final AppCompatTextView vjVipDescribe4;

  @NonNull
  public final AppCompatTextView vjVipName;

  @NonNull
  public final AppCompatTextView vjVipName2;

  @NonNull
  public final AppCompatTextView vjVipName3;

  @NonNull
  public final AppCompatTextView vjVipName4;

  @NonNull
  public final AppCompatTextView vjVipPrice;

  @NonNull
  public final AppCompatTextView vjVipPrice2;

  @NonNull
  public final AppCompatTextView vjVipPrice3;

  @NonNull
  public final AppCompatTextView vjVipPrice4;

  @NonNull
  public final AppCompatTextView vjVipRecommend;

  @NonNull
  public final AppCompatTextView vjVipRecommend2;

  @NonNull
  public final AppCompatTextView vjVipRecommend3;

  @NonNull
  public final AppCompatTextView vjVipRecommend4;

  /**
   * These four are RelativeLayout rather than text views. The layout must declare each id as
   * RelativeLayout or a subclass, or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout vjVipRl;

  @NonNull
  public final RelativeLayout vjVipRl2;

  @NonNull
  public final RelativeLayout vjVipRl3;

  @NonNull
  public final RelativeLayout vjVipRl4;

  @NonNull
  public final AppCompatTextView vjWhy;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The constructor only stores references and performs no lookups of its own.
   */
  private DialogVipJoinBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView vjClose,
      @NonNull LinearLayout vjGirlPreferential, @NonNull AppCompatTextView vjJoinVip,
      @NonNull ViewPager vjPager, @NonNull RadioGroup vjRadio,
      @NonNull AppCompatTextView vjVipBoyPrice, @NonNull AppCompatTextView vjVipBoyPrice2,
      @NonNull AppCompatTextView vjVipBoyPrice3, @NonNull AppCompatTextView vjVipBoyPrice4,
      @NonNull AppCompatTextView vjVipDescribe, @NonNull AppCompatTextView vjVipDescribe2,
      @NonNull AppCompatTextView vjVipDescribe3, @NonNull AppCompatTextView vjVipDescribe4,
      @NonNull AppCompatTextView vjVipName, @NonNull AppCompatTextView vjVipName2,
      @NonNull AppCompatTextView vjVipName3, @NonNull AppCompatTextView vjVipName4,
      @NonNull AppCompatTextView vjVipPrice, @NonNull AppCompatTextView vjVipPrice2,
      @NonNull AppCompatTextView vjVipPrice3, @NonNull AppCompatTextView vjVipPrice4,
      @NonNull AppCompatTextView vjVipRecommend, @NonNull AppCompatTextView vjVipRecommend2,
      @NonNull AppCompatTextView vjVipRecommend3, @NonNull AppCompatTextView vjVipRecommend4,
      @NonNull RelativeLayout vjVipRl, @NonNull RelativeLayout vjVipRl2,
      @NonNull RelativeLayout vjVipRl3, @NonNull RelativeLayout vjVipRl4,
      @NonNull AppCompatTextView vjWhy) {
    this.rootView = rootView;
    this.vjClose = vjClose;
    this.vjGirlPreferential = vjGirlPreferential;
    this.vjJoinVip = vjJoinVip;
    this.vjPager = vjPager;
    this.vjRadio = vjRadio;
    this.vjVipBoyPrice = vjVipBoyPrice;
    this.vjVipBoyPrice2 = vjVipBoyPrice2;
    this.vjVipBoyPrice3 = vjVipBoyPrice3;
    this.vjVipBoyPrice4 = vjVipBoyPrice4;
    this.vjVipDescribe = vjVipDescribe;
    this.vjVipDescribe2 = vjVipDescribe2;
    this.vjVipDescribe3 = vjVipDescribe3;
    this.vjVipDescribe4 = vjVipDescribe4;
    this.vjVipName = vjVipName;
    this.vjVipName2 = vjVipName2;
    this.vjVipName3 = vjVipName3;
    this.vjVipName4 = vjVipName4;
    this.vjVipPrice = vjVipPrice;
    this.vjVipPrice2 = vjVipPrice2;
    this.vjVipPrice3 = vjVipPrice3;
    this.vjVipPrice4 = vjVipPrice4;
    this.vjVipRecommend = vjVipRecommend;
    this.vjVipRecommend2 = vjVipRecommend2;
    this.vjVipRecommend3 = vjVipRecommend3;
    this.vjVipRecommend4 = vjVipRecommend4;
    this.vjVipRl = vjVipRl;
    this.vjVipRl2 = vjVipRl2;
    this.vjVipRl3 = vjVipRl3;
    this.vjVipRl4 = vjVipRl4;
    this.vjWhy = vjWhy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipJoinBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is created detached and its own layout_ attributes have no
    // container to become layout parameters. The caller must attach the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so parent is used only to build
    // matching layout parameters. This keeps root pointing at the layout's own root rather than at
    // parent, which bind relies on.
    View root = inflater.inflate(R.layout.dialog_vip_join, parent, false);
    // When attachToParent is true, parent.addView is called directly. A null parent therefore
    // throws NullPointerException here, so callers that attach must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipJoinBinding bind(@NonNull View rootView) {
    // Set before each lookup, so at any break it holds exactly the id of the view that was not
    // found.
    int id;
    // Every failed lookup breaks out of this labeled block to the throw below. Reaching the return
    // requires all thirty lookups to succeed in the listed order. For example, if vj_close is
    // found but vj_girlPreferential is not, id equals R.id.vj_girlPreferential at the break and
    // the message names it.
    missingId: {
      id = R.id.vj_close;
      // findViewById searches rootView and its descendants. If an id appears more than once in the
      // tree, the first match found is the one kept.
      AppCompatImageView vjClose = rootView.findViewById(id);
      if (vjClose == null) {
        break missingId;
      }

      id = R.id.vj_girlPreferential;
      LinearLayout vjGirlPreferential = rootView.findViewById(id);
      if (vjGirlPreferential == null) {
        break missingId;
      }

      id = R.id.vj_joinVip;
      AppCompatTextView vjJoinVip = rootView.findViewById(id);
      if (vjJoinVip == null) {
        break missingId;
      }

      id = R.id.vj_pager;
      ViewPager vjPager = rootView.findViewById(id);
      if (vjPager == null) {
        break missingId;
      }

      id = R.id.vj_radio;
      RadioGroup vjRadio = rootView.findViewById(id);
      if (vjRadio == null) {
        break missingId;
      }

      id = R.id.vj_vipBoyPrice;
      AppCompatTextView vjVipBoyPrice = rootView.findViewById(id);
      if (vjVipBoyPrice == null) {
        break missingId;
      }

      id = R.id.vj_vipBoyPrice2;
      AppCompatTextView vjVipBoyPrice2 = rootView.findViewById(id);
      if (vjVipBoyPrice2 == null) {
        break missingId;
      }

      id = R.id.vj_vipBoyPrice3;
      AppCompatTextView vjVipBoyPrice3 = rootView.findViewById(id);
      if (vjVipBoyPrice3 == null) {
        break missingId;
      }

      id = R.id.vj_vipBoyPrice4;
      AppCompatTextView vjVipBoyPrice4 = rootView.findViewById(id);
      if (vjVipBoyPrice4 == null) {
        break missingId;
      }

      id = R.id.vj_vipDescribe;
      AppCompatTextView vjVipDescribe = rootView.findViewById(id);
      if (vjVipDescribe == null) {
        break missingId;
      }

      id = R.id.vj_vipDescribe2;
      AppCompatTextView vjVipDescribe2 = rootView.findViewById(id);
      if (vjVipDescribe2 == null) {
        break missingId;
      }

      id = R.id.vj_vipDescribe3;
      AppCompatTextView vjVipDescribe3 = rootView.findViewById(id);
      if (vjVipDescribe3 == null) {
        break missingId;
      }

      id = R.id.vj_vipDescribe4;
      AppCompatTextView vjVipDescribe4 = rootView.findViewById(id);
      if (vjVipDescribe4 == null) {
        break missingId;
      }

      id = R.id.vj_vipName;
      AppCompatTextView vjVipName = rootView.findViewById(id);
      if (vjVipName == null) {
        break missingId;
      }

      id = R.id.vj_vipName2;
      AppCompatTextView vjVipName2 = rootView.findViewById(id);
      if (vjVipName2 == null) {
        break missingId;
      }

      id = R.id.vj_vipName3;
      AppCompatTextView vjVipName3 = rootView.findViewById(id);
      if (vjVipName3 == null) {
        break missingId;
      }

      id = R.id.vj_vipName4;
      AppCompatTextView vjVipName4 = rootView.findViewById(id);
      if (vjVipName4 == null) {
        break missingId;
      }

      id = R.id.vj_vipPrice;
      AppCompatTextView vjVipPrice = rootView.findViewById(id);
      if (vjVipPrice == null) {
        break missingId;
      }

      id = R.id.vj_vipPrice2;
      AppCompatTextView vjVipPrice2 = rootView.findViewById(id);
      if (vjVipPrice2 == null) {
        break missingId;
      }

      id = R.id.vj_vipPrice3;
      AppCompatTextView vjVipPrice3 = rootView.findViewById(id);
      if (vjVipPrice3 == null) {
        break missingId;
      }

      id = R.id.vj_vipPrice4;
      AppCompatTextView vjVipPrice4 = rootView.findViewById(id);
      if (vjVipPrice4 == null) {
        break missingId;
      }

      id = R.id.vj_vipRecommend;
      AppCompatTextView vjVipRecommend = rootView.findViewById(id);
      if (vjVipRecommend == null) {
        break missingId;
      }

      id = R.id.vj_vipRecommend2;
      AppCompatTextView vjVipRecommend2 = rootView.findViewById(id);
      if (vjVipRecommend2 == null) {
        break missingId;
      }

      id = R.id.vj_vipRecommend3;
      AppCompatTextView vjVipRecommend3 = rootView.findViewById(id);
      if (vjVipRecommend3 == null) {
        break missingId;
      }

      id = R.id.vj_vipRecommend4;
      AppCompatTextView vjVipRecommend4 = rootView.findViewById(id);
      if (vjVipRecommend4 == null) {
        break missingId;
      }

      id = R.id.vj_vipRl;
      RelativeLayout vjVipRl = rootView.findViewById(id);
      if (vjVipRl == null) {
        break missingId;
      }

      id = R.id.vj_vipRl2;
      RelativeLayout vjVipRl2 = rootView.findViewById(id);
      if (vjVipRl2 == null) {
        break missingId;
      }

      id = R.id.vj_vipRl3;
      RelativeLayout vjVipRl3 = rootView.findViewById(id);
      if (vjVipRl3 == null) {
        break missingId;
      }

      id = R.id.vj_vipRl4;
      RelativeLayout vjVipRl4 = rootView.findViewById(id);
      if (vjVipRl4 == null) {
        break missingId;
      }

      // Last lookup. Views later in this sequence are reported only if every earlier id was
      // present, so at most one missing view is named per call.
      id = R.id.vj_why;
      AppCompatTextView vjWhy = rootView.findViewById(id);
      if (vjWhy == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout. That check happens
      // only after all child lookups have succeeded.
      return new DialogVipJoinBinding((LinearLayout) rootView, vjClose, vjGirlPreferential,
          vjJoinVip, vjPager, vjRadio, vjVipBoyPrice, vjVipBoyPrice2, vjVipBoyPrice3, vjVipBoyPrice4,
          vjVipDescribe, vjVipDescribe2, vjVipDescribe3, vjVipDescribe4, vjVipName, vjVipName2,
          vjVipName3, vjVipName4, vjVipPrice, vjVipPrice2, vjVipPrice3, vjVipPrice4, vjVipRecommend,
          vjVipRecommend2, vjVipRecommend3, vjVipRecommend4, vjVipRl, vjVipRl2, vjVipRl3, vjVipRl4,
          vjWhy);
    }
    // getResourceName turns the numeric id back into its package:type/name form, so the message
    // ends with a name such as id/vj_why rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a required view the layout did not provide. No partial binding is ever returned in
    // this case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
