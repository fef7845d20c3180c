/*
 * Binds the rc_item_private_photo layout, rooted in a RelativeLayout, to typed fields for a
 * LinearLayout container and four AppCompatTextView children. inflate builds the view tree from
 * the layout and passes the root to bind. bind looks up the five children by id in a fixed order
 * and builds the wrapper only when all five exist, so no field of a returned binding is null.
 */
package com.fennonia.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.fennonia.R;

public final class RcItemPrivatePhotoBinding implements ViewBinding {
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

  private RcItemPrivatePhotoBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout iPpBg,
      @NonNull AppCompatTextView iPpNo, @NonNull AppCompatTextView iPpOk,
      @NonNull AppCompatTextView iPpText, @NonNull AppCompatTextView iPpTip) {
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
  public static RcItemPrivatePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RcItemPrivatePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching. parent, if given, only supplies layout params, and
    // the attach below needs it non-null.
    View root = inflater.inflate(R.layout.rc_item_private_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RcItemPrivatePhotoBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's resource id.
    int id;
    missingId: {
      // Each step overwrites id before its lookup and breaks out on null, so only the first absent
      // view is reported. For example, with i_pp_bg and i_pp_no present but i_pp_ok absent, id
      // ends at R.id.i_pp_ok and the text and tip lookups are skipped.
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

      // The root cast throws ClassCastException when the passed tree's root is not a
      // RelativeLayout.
      return new RcItemPrivatePhotoBinding((RelativeLayout) rootView, iPpBg, iPpNo, iPpOk, iPpText,
          iPpTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
