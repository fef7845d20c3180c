/*
 * Wraps the rc_item_private_photo_ex layout so callers reach its five child views through typed
 * final fields instead of repeated lookups. Either inflate overload loads the layout and passes
 * the new root to bind, and bind can also be called on a view inflated elsewhere. bind resolves
 * each child by id and only then builds the holder. The root must be a RelativeLayout, because
 * bind casts it, and every listed id must exist under it, or bind throws before any instance is
 * created.
 */
package com.fennonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.fennonia.R;

public final class RcItemPrivatePhotoExBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout iPpBg;

  @NonNull
  public final AppCompatTextView iPpNo;

  @NonNull
  public final AppCompatTextView iPpOk;

  @NonNull
  public final AppCompatTextView iPpText;

  @NonNull
  public final AppCompatTextView iPpTip;

  private RcItemPrivatePhotoExBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout iPpBg, @NonNull AppCompatTextView iPpNo,
      @NonNull AppCompatTextView iPpOk, @NonNull AppCompatTextView iPpText,
      @NonNull AppCompatTextView iPpTip) {
    this.rootView = rootView;
    this.iPpBg = iPpBg;
    this.iPpNo = iPpNo;
    this.iPpOk = iPpOk;
    this.iPpText = iPpText;
    this.iPpTip = iPpTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RcItemPrivatePhotoExBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RcItemPrivatePhotoExBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so the inflater uses parent only to
    // build layout params and addView below does the attaching; a true flag with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.rc_item_private_photo_ex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RcItemPrivatePhotoExBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding that lookup's id, so only
    // the first missing view is reported and the views after it are not looked up; if i_pp_ok is
    // absent, the message ends with id/i_pp_ok.
    missingId: {
      id = R.id.i_pp_bg;
      LinearLayout iPpBg = rootView.findViewById(id);
      if (iPpBg == null) {
        break missingId;
      }

      id = R.id.i_pp_no;
      AppCompatTextView iPpNo = rootView.findViewById(id);
      if (iPpNo == null) {
        break missingId;
      }

      id = R.id.i_pp_ok;
      AppCompatTextView iPpOk = rootView.findViewById(id);
      if (iPpOk == null) {
        break missingId;
      }

      id = R.id.i_pp_text;
      AppCompatTextView iPpText = rootView.findViewById(id);
      if (iPpText == null) {
        break missingId;
      }

      id = R.id.i_pp_tip;
      AppCompatTextView iPpTip = rootView.findViewById(id);
      if (iPpTip == null) {
        break missingId;
      }

      return new RcItemPrivatePhotoExBinding((RelativeLayout) rootView, iPpBg, iPpNo, iPpOk,
          iPpText, iPpTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
