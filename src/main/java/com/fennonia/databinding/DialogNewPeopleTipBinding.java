/*
 * Wraps a dialog_new_people_tip view tree: a RelativeLayout root and seven child views held in
 * final fields. The inflate overloads inflate the layout, optionally add it to a parent, and then
 * call bind. bind looks up every id in order and either builds the binding or throws with the
 * first missing id's resource name.
 */
package com.fennonia.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.RelativeLayout;

import com.fennonia.R;

public final class DialogNewPeopleTipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView iv;

  @NonNull
  public final AppCompatTextView nptCancel;

  @NonNull
  public final AppCompatTextView nptOpenVip;

  @NonNull
  public final AppCompatTextView nptPerfectInformation;

  @NonNull
  public final AppCompatTextView tv;

  @NonNull
  public final AppCompatTextView tv2;

  @NonNull
  public final View v;

  /**
   * Only bind calls this, after checking every argument non-null; it copies the references without
   * further checks.
   */
  private DialogNewPeopleTipBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView iv,
      @NonNull AppCompatTextView nptCancel, @NonNull AppCompatTextView nptOpenVip,
      @NonNull AppCompatTextView nptPerfectInformation, @NonNull AppCompatTextView tv,
      @NonNull AppCompatTextView tv2, @NonNull View v) {
    this.rootView = rootView;
    this.iv = iv;
    this.nptCancel = nptCancel;
    this.nptOpenVip = nptOpenVip;
    this.nptPerfectInformation = nptPerfectInformation;
    this.tv = tv;
    this.tv2 = tv2;
    this.v = v;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewPeopleTipBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no LayoutParams from a parent, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewPeopleTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return this layout's root instead of parent. The manual
    // addView below needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_new_people_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewPeopleTipBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported after the block.
    int id;
    missingId: {
      // R.id.iv is also searched for by ActivityInvitationSaveBinding. This search covers only
      // rootView's tree, so only a view in this layout can match.
      id = R.id.iv;
      AppCompatImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.npt_cancel;
      AppCompatTextView nptCancel = rootView.findViewById(id);
      if (nptCancel == null) {
        break missingId;
      }

      id = R.id.npt_openVip;
      AppCompatTextView nptOpenVip = rootView.findViewById(id);
      if (nptOpenVip == null) {
        break missingId;
      }

      id = R.id.npt_perfectInformation;
      AppCompatTextView nptPerfectInformation = rootView.findViewById(id);
      if (nptPerfectInformation == null) {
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

      id = R.id.v;
      // Declared as View, so any view class with this id passes, and only its absence can stop the
      // bind.
      View v = rootView.findViewById(id);
      if (v == null) {
        break missingId;
      }

      // The root handed to bind must be a RelativeLayout, or this cast throws ClassCastException.
      return new DialogNewPeopleTipBinding((RelativeLayout) rootView, iv, nptCancel, nptOpenVip,
          nptPerfectInformation, tv, tv2, v);
    }
    // For example, with npt_cancel missing, the message names npt_cancel and the five later
    // lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
