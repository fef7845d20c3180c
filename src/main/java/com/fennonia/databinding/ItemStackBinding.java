/*
 * Binds the item_stack layout: a RelativeLayout root that also serves as iSContent, plus eleven
 * children found by id and held in public final fields. Both inflate overloads end in bind, which
 * looks the ids up in a fixed order inside a labelled block. The first lookup that returns null
 * breaks out, and the id left in the local variable becomes a resource name for the thrown
 * NullPointerException. The constructor is reached only when every lookup succeeds, so no public
 * field of a built instance is null.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fennonia.R;

public final class ItemStackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView address;

  @NonNull
  public final AppCompatImageView certification;

  @NonNull
  public final ConstraintLayout iSBottom;

  @NonNull
  public final RelativeLayout iSContent;

  @NonNull
  public final AppCompatImageView iSImg;

  @NonNull
  public final AppCompatImageView iSStateCenter;

  @NonNull
  public final AppCompatTextView iSUserPhotoNum;

  @NonNull
  public final AppCompatImageView iv;

  @NonNull
  public final AppCompatTextView otherInfo;

  @NonNull
  public final AppCompatTextView userName;

  @NonNull
  public final AppCompatImageView vip;

  @NonNull
  public final AppCompatTextView year;

  private ItemStackBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatTextView address,
      @NonNull AppCompatImageView certification, @NonNull ConstraintLayout iSBottom,
      @NonNull RelativeLayout iSContent, @NonNull AppCompatImageView iSImg,
      @NonNull AppCompatImageView iSStateCenter, @NonNull AppCompatTextView iSUserPhotoNum,
      @NonNull AppCompatImageView iv, @NonNull AppCompatTextView otherInfo,
      @NonNull AppCompatTextView userName, @NonNull AppCompatImageView vip,
      @NonNull AppCompatTextView year) {
    this.rootView = rootView;
    this.address = address;
    this.certification = certification;
    this.iSBottom = iSBottom;
    this.iSContent = iSContent;
    this.iSImg = iSImg;
    this.iSStateCenter = iSStateCenter;
    this.iSUserPhotoNum = iSUserPhotoNum;
    this.iv = iv;
    this.otherInfo = otherInfo;
    this.userName = userName;
    this.vip = vip;
    this.year = year;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStackBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root is unattached and carries no layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_stack, parent, false);
    // A true flag with a null parent throws NullPointerException from addView, so attaching
    // requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStackBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.address;
      // findViewById searches rootView and its descendants and casts the hit to the declared type;
      // a view with this id but another class throws ClassCastException instead of taking the
      // missing-id path.
      AppCompatTextView address = rootView.findViewById(id);
      if (address == null) {
        break missingId;
      }

      id = R.id.certification;
      AppCompatImageView certification = rootView.findViewById(id);
      if (certification == null) {
        break missingId;
      }

      id = R.id.i_s_bottom;
      ConstraintLayout iSBottom = rootView.findViewById(id);
      if (iSBottom == null) {
        break missingId;
      }

      // iSContent is not looked up: it is the root cast to RelativeLayout, so it and getRoot() are
      // one object. id is not updated because this step cannot produce a null; a root of another
      // class fails here with ClassCastException.
      RelativeLayout iSContent = (RelativeLayout) rootView;

      id = R.id.i_s_img;
      AppCompatImageView iSImg = rootView.findViewById(id);
      if (iSImg == null) {
        break missingId;
      }

      id = R.id.i_s_stateCenter;
      AppCompatImageView iSStateCenter = rootView.findViewById(id);
      if (iSStateCenter == null) {
        break missingId;
      }

      id = R.id.i_s_userPhotoNum;
      AppCompatTextView iSUserPhotoNum = rootView.findViewById(id);
      if (iSUserPhotoNum == null) {
        break missingId;
      }

      id = R.id.iv;
      AppCompatImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.otherInfo;
      AppCompatTextView otherInfo = rootView.findViewById(id);
      if (otherInfo == null) {
        break missingId;
      }

      id = R.id.userName;
      AppCompatTextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.vip;
      AppCompatImageView vip = rootView.findViewById(id);
      if (vip == null) {
        break missingId;
      }

      id = R.id.year;
      AppCompatTextView year = rootView.findViewById(id);
      if (year == null) {
        break missingId;
      }

      // Several parameters share a type, so the arguments must follow the constructor's parameter
      // order exactly; swapping two of the same type would still compile.
      return new ItemStackBinding((RelativeLayout) rootView, address, certification, iSBottom,
          iSContent, iSImg, iSStateCenter, iSUserPhotoNum, iv, otherInfo, userName, vip, year);
    }
    // Reached only through a break, with id holding the first id whose lookup returned null; for
    // example, if address and certification are found but i_s_bottom is not, the message carries
    // the full resource name of i_s_bottom.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
