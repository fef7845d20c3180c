/*
 * Gives typed access to the nineteen required child views of the VIP certification layout, whose
 * root is a LinearLayout. Both inflate methods build the tree from the layout resource and
 * delegate to bind. bind looks up every child ID in field order and either returns a fully
 * populated binding or throws on the first ID it cannot find. A binding therefore never holds a
 * null view reference, and each of its fields is set once in the private constructor.
 */
package com.fennonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.fennonia.R;
import com.fennonia.widget.sys.text.TextDrawable;

public final class ActivityVipCertificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView bg;

  @NonNull
  public final AppCompatTextView bottomTv;

  @NonNull
  public final AppCompatTextView bottomTv2;

  @NonNull
  public final AppCompatImageView iv;

  @NonNull
  public final AppCompatImageView iv2;

  @NonNull
  public final AppCompatImageView iv3;

  @NonNull
  public final AppCompatImageView iv4;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final AppCompatTextView open;

  @NonNull
  public final AppCompatTextView originalPrice;

  @NonNull
  public final AppCompatTextView people;

  @NonNull
  public final AppCompatTextView preferentialPrice;

  @NonNull
  public final AppCompatTextView tv;

  @NonNull
  public final AppCompatTextView tv2;

  @NonNull
  public final AppCompatTextView tv4;

  @NonNull
  public final AppCompatTextView tv5;

  @NonNull
  public final AppCompatTextView tv6;

  @NonNull
  public final AppCompatTextView tv7;

  @NonNull
  public final TextDrawable whyPay;

  /**
   * Private, so instances come only from bind, after all nineteen lookups have succeeded; the
   * arguments are in the same order as the lookups.
   */
  private ActivityVipCertificationBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView bg, @NonNull AppCompatTextView bottomTv,
      @NonNull AppCompatTextView bottomTv2, @NonNull AppCompatImageView iv,
      @NonNull AppCompatImageView iv2, @NonNull AppCompatImageView iv3,
      @NonNull AppCompatImageView iv4, @NonNull LinearLayout ll, @NonNull AppCompatTextView open,
      @NonNull AppCompatTextView originalPrice, @NonNull AppCompatTextView people,
      @NonNull AppCompatTextView preferentialPrice, @NonNull AppCompatTextView tv,
      @NonNull AppCompatTextView tv2, @NonNull AppCompatTextView tv4,
      @NonNull AppCompatTextView tv5, @NonNull AppCompatTextView tv6,
      @NonNull AppCompatTextView tv7, @NonNull TextDrawable whyPay) {
    this.rootView = rootView;
    this.bg = bg;
    this.bottomTv = bottomTv;
    this.bottomTv2 = bottomTv2;
    this.iv = iv;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.iv4 = iv4;
    this.ll = ll;
    this.open = open;
    this.originalPrice = originalPrice;
    this.people = people;
    this.preferentialPrice = preferentialPrice;
    this.tv = tv;
    this.tv2 = tv2;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
    this.tv7 = tv7;
    this.whyPay = whyPay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received, so it is the view to hand to
    // setContentView or to add to a container.
    return rootView;
  }

  @NonNull
  public static ActivityVipCertificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout parameters from a
    // parent until the caller places it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipCertificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The root is added to the parent manually
    // afterwards, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_vip_certification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipCertificationBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it still holds the ID that failed.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with a single break
    // instead of nesting nineteen null checks. Because lookups run top to bottom, only the
    // earliest missing ID is reported even if several are absent.
    missingId: {
      id = R.id.bg;
      AppCompatImageView bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.bottomTv;
      AppCompatTextView bottomTv = rootView.findViewById(id);
      if (bottomTv == null) {
        break missingId;
      }

      id = R.id.bottomTv2;
      AppCompatTextView bottomTv2 = rootView.findViewById(id);
      if (bottomTv2 == null) {
        break missingId;
      }

      id = R.id.iv;
      AppCompatImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.iv2;
      AppCompatImageView iv2 = rootView.findViewById(id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv3;
      AppCompatImageView iv3 = rootView.findViewById(id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.iv4;
      AppCompatImageView iv4 = rootView.findViewById(id);
      if (iv4 == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = rootView.findViewById(id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.open;
      AppCompatTextView open = rootView.findViewById(id);
      if (open == null) {
        break missingId;
      }

      id = R.id.originalPrice;
      AppCompatTextView originalPrice = rootView.findViewById(id);
      if (originalPrice == null) {
        break missingId;
      }

      id = R.id.people;
      AppCompatTextView people = rootView.findViewById(id);
      if (people == null) {
        break missingId;
      }

      id = R.id.preferentialPrice;
      AppCompatTextView preferentialPrice = rootView.findViewById(id);
      if (preferentialPrice == null) {
        break missingId;
      }

      id = R.id.tv;
      AppCompatTextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv2;
      AppCompatTextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv4;
      AppCompatTextView tv4 = rootView.findViewById(id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv5;
      AppCompatTextView tv5 = rootView.findViewById(id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tv6;
      AppCompatTextView tv6 = rootView.findViewById(id);
      if (tv6 == null) {
        break missingId;
      }

      id = R.id.tv7;
      AppCompatTextView tv7 = rootView.findViewById(id);
      if (tv7 == null) {
        break missingId;
      }

      id = R.id.whyPay;
      // findViewById is generic, so its result is cast to TextDrawable at assignment. A view of a
      // different type under this ID raises a ClassCastException here rather than taking the null
      // path.
      TextDrawable whyPay = rootView.findViewById(id);
      if (whyPay == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout, matching the type of getRoot.
      return new ActivityVipCertificationBinding((LinearLayout) rootView, bg, bottomTv, bottomTv2,
          iv, iv2, iv3, iv4, ll, open, originalPrice, people, preferentialPrice, tv, tv2, tv4, tv5,
          tv6, tv7, whyPay);
    }
    // getResourceName turns the numeric ID into its package-qualified resource name, so the
    // exception names the view that is missing instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
