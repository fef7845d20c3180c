/*
 * Holds typed references to the eight children of the item_message_top layout, whose top element
 * is a RelativeLayout. bind searches for them in a fixed order, from certification through
 * i_mt_vip. It builds the holder only when all eight are found; otherwise it throws, naming the
 * first missing one. Both inflate overloads create the tree and hand it to bind, and getRoot
 * returns that same root, so the fields and the root refer to one tree.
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

public final class ItemMessageTopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView certification;

  @NonNull
  public final AppCompatTextView iMtHaveNewPrivatePhoto;

  @NonNull
  public final AppCompatImageView iMtLikedEach;

  @NonNull
  public final AppCompatTextView iMtName;

  @NonNull
  public final AppCompatTextView iMtStay;

  @NonNull
  public final AppCompatTextView iMtUpdateTime;

  @NonNull
  public final AppCompatImageView iMtUserHead;

  @NonNull
  public final AppCompatImageView iMtVip;

  /**
   * Private; its only caller is bind, after every lookup has succeeded, so no field is ever null.
   */
  private ItemMessageTopBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView certification, @NonNull AppCompatTextView iMtHaveNewPrivatePhoto,
      @NonNull AppCompatImageView iMtLikedEach, @NonNull AppCompatTextView iMtName,
      @NonNull AppCompatTextView iMtStay, @NonNull AppCompatTextView iMtUpdateTime,
      @NonNull AppCompatImageView iMtUserHead, @NonNull AppCompatImageView iMtVip) {
    this.rootView = rootView;
    this.certification = certification;
    this.iMtHaveNewPrivatePhoto = iMtHaveNewPrivatePhoto;
    this.iMtLikedEach = iMtLikedEach;
    this.iMtName = iMtName;
    this.iMtStay = iMtStay;
    this.iMtUpdateTime = iMtUpdateTime;
    this.iMtUserHead = iMtUserHead;
    this.iMtVip = iMtVip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is off in the inflater call and handled by addView instead. The root gets
    // parent's layout parameters in both cases and is attached at most once.
    View root = inflater.inflate(R.layout.item_message_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageTopBinding bind(@NonNull View rootView) {
    int id;
    // With eight lookups, the order below decides which ID is reported when several are missing:
    // only the earliest one in this sequence is named.
    missingId: {
      id = R.id.certification;
      AppCompatImageView certification = (AppCompatImageView) rootView.findViewById(id);
      if (certification == null) {
        break missingId;
      }

      // The resource IDs use the i_mt_ prefix with underscores, while the matching Java fields
      // drop them, so iMtHaveNewPrivatePhoto is found under i_mt_haveNewPrivatePhoto.
      id = R.id.i_mt_haveNewPrivatePhoto;
      AppCompatTextView iMtHaveNewPrivatePhoto = (AppCompatTextView) rootView.findViewById(id);
      if (iMtHaveNewPrivatePhoto == null) {
        break missingId;
      }

      id = R.id.i_mt_likedEach;
      AppCompatImageView iMtLikedEach = (AppCompatImageView) rootView.findViewById(id);
      if (iMtLikedEach == null) {
        break missingId;
      }

      id = R.id.i_mt_name;
      AppCompatTextView iMtName = (AppCompatTextView) rootView.findViewById(id);
      if (iMtName == null) {
        break missingId;
      }

      id = R.id.i_mt_stay;
      AppCompatTextView iMtStay = (AppCompatTextView) rootView.findViewById(id);
      if (iMtStay == null) {
        break missingId;
      }

      id = R.id.i_mt_updateTime;
      AppCompatTextView iMtUpdateTime = (AppCompatTextView) rootView.findViewById(id);
      if (iMtUpdateTime == null) {
        break missingId;
      }

      id = R.id.i_mt_userHead;
      AppCompatImageView iMtUserHead = (AppCompatImageView) rootView.findViewById(id);
      if (iMtUserHead == null) {
        break missingId;
      }

      id = R.id.i_mt_vip;
      AppCompatImageView iMtVip = (AppCompatImageView) rootView.findViewById(id);
      if (iMtVip == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout; other root types throw ClassCastException here.
      return new ItemMessageTopBinding((RelativeLayout) rootView, certification,
          iMtHaveNewPrivatePhoto, iMtLikedEach, iMtName, iMtStay, iMtUpdateTime, iMtUserHead,
          iMtVip);
    }
    // getResourceName resolves the failed id, for example i_mt_vip if only the last lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
