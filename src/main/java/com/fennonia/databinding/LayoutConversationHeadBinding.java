/*
 * Binds the layout_conversation_head layout: a RelativeLayout root with thirteen children found by
 * id, among them image and text views, the LinearLayouts ll and ll2, the RelativeLayout rl and the
 * TagFlowLayout pbPlateTab. Both inflate overloads end in bind, which looks the ids up one by one
 * in a fixed order inside a labelled block. The first lookup that returns null breaks out, and the
 * id it left behind is turned into a resource name for the NullPointerException. Only a pass in
 * which every lookup succeeds reaches the constructor, so no public field of a built instance is
 * null.
 */
package com.fennonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.fennonia.R;
import com.fennonia.widget.flowlayout.TagFlowLayout;

public final class LayoutConversationHeadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView chPlateAddress;

  @NonNull
  public final AppCompatTextView chPlateConstellation;

  @NonNull
  public final AppCompatTextView chPlateDistance;

  @NonNull
  public final AppCompatImageView chPlateHead;

  @NonNull
  public final AppCompatTextView chPlateHeight;

  @NonNull
  public final AppCompatTextView chPlateLookPersonal;

  @NonNull
  public final AppCompatImageView chPlateVipLevel;

  @NonNull
  public final AppCompatTextView chPlateYear;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final AppCompatTextView pbPlateIntroduce;

  @NonNull
  public final TagFlowLayout pbPlateTab;

  @NonNull
  public final RelativeLayout rl;

  private LayoutConversationHeadBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView chPlateAddress,
      @NonNull AppCompatTextView chPlateConstellation,
      @NonNull AppCompatTextView chPlateDistance, @NonNull AppCompatImageView chPlateHead,
      @NonNull AppCompatTextView chPlateHeight, @NonNull AppCompatTextView chPlateLookPersonal,
      @NonNull AppCompatImageView chPlateVipLevel, @NonNull AppCompatTextView chPlateYear,
      @NonNull LinearLayout ll, @NonNull LinearLayout ll2,
      @NonNull AppCompatTextView pbPlateIntroduce, @NonNull TagFlowLayout pbPlateTab,
      @NonNull RelativeLayout rl) {
    this.rootView = rootView;
    this.chPlateAddress = chPlateAddress;
    this.chPlateConstellation = chPlateConstellation;
    this.chPlateDistance = chPlateDistance;
    this.chPlateHead = chPlateHead;
    this.chPlateHeight = chPlateHeight;
    this.chPlateLookPersonal = chPlateLookPersonal;
    this.chPlateVipLevel = chPlateVipLevel;
    this.chPlateYear = chPlateYear;
    this.ll = ll;
    this.ll2 = ll2;
    this.pbPlateIntroduce = pbPlateIntroduce;
    this.pbPlateTab = pbPlateTab;
    this.rl = rl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutConversationHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned unattached and without a parent, so the caller must add it to a view
    // tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutConversationHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params; the root joins the parent only through the
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_conversation_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutConversationHeadBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.ch_plateAddress;
      // Lookups run in declaration order; if both ch_plateAddress and rl are absent, the message
      // names ch_plateAddress, since the walk stops at the first failure.
      AppCompatTextView chPlateAddress = rootView.findViewById(id);
      if (chPlateAddress == null) {
        break missingId;
      }

      id = R.id.ch_plateConstellation;
      AppCompatTextView chPlateConstellation = rootView.findViewById(id);
      if (chPlateConstellation == null) {
        break missingId;
      }

      id = R.id.ch_plateDistance;
      AppCompatTextView chPlateDistance = rootView.findViewById(id);
      if (chPlateDistance == null) {
        break missingId;
      }

      id = R.id.ch_plateHead;
      AppCompatImageView chPlateHead = rootView.findViewById(id);
      if (chPlateHead == null) {
        break missingId;
      }

      id = R.id.ch_plateHeight;
      AppCompatTextView chPlateHeight = rootView.findViewById(id);
      if (chPlateHeight == null) {
        break missingId;
      }

      id = R.id.ch_plateLookPersonal;
      AppCompatTextView chPlateLookPersonal = rootView.findViewById(id);
      if (chPlateLookPersonal == null) {
        break missingId;
      }

      id = R.id.ch_plateVipLevel;
      AppCompatImageView chPlateVipLevel = rootView.findViewById(id);
      if (chPlateVipLevel == null) {
        break missingId;
      }

      id = R.id.ch_plateYear;
      AppCompatTextView chPlateYear = rootView.findViewById(id);
      if (chPlateYear == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = rootView.findViewById(id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.ll2;
      LinearLayout ll2 = rootView.findViewById(id);
      if (ll2 == null) {
        break missingId;
      }

      id = R.id.pb_plateIntroduce;
      AppCompatTextView pbPlateIntroduce = rootView.findViewById(id);
      if (pbPlateIntroduce == null) {
        break missingId;
      }

      id = R.id.pb_plateTab;
      // pbPlateTab is cast to TagFlowLayout; a view with this id of another class throws
      // ClassCastException rather than the missing-id message.
      TagFlowLayout pbPlateTab = rootView.findViewById(id);
      if (pbPlateTab == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rl = rootView.findViewById(id);
      if (rl == null) {
        break missingId;
      }

      // Many parameters share AppCompatTextView, so the arguments must match the constructor order
      // exactly; a swap would compile and bind the wrong view to a field.
      return new LayoutConversationHeadBinding((RelativeLayout) rootView, chPlateAddress,
          chPlateConstellation, chPlateDistance, chPlateHead, chPlateHeight, chPlateLookPersonal,
          chPlateVipLevel, chPlateYear, ll, ll2, pbPlateIntroduce, pbPlateTab, rl);
    }
    // Reached only by a break; getResourceName turns the int id into its full package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
