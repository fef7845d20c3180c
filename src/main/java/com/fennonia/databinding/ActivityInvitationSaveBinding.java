/*
 * Wraps an inflated activity_invitation_save tree, exposing seven child views as final typed
 * fields and the LinearLayout root through getRoot. Either inflate overload ends in bind, which
 * looks each id up in a fixed order. bind stops at the first id not found and throws with that
 * id's resource name; on success it is the only caller of the private constructor.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.fennonia.R;

public final class ActivityInvitationSaveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView isBg;

  @NonNull
  public final AppCompatTextView isCancel;

  @NonNull
  public final RelativeLayout isCardRl;

  @NonNull
  public final AppCompatTextView isInvitationCode;

  @NonNull
  public final AppCompatImageView isInvitationQr;

  @NonNull
  public final AppCompatTextView isSaveImg;

  @NonNull
  public final AppCompatImageView iv;

  private ActivityInvitationSaveBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView isBg, @NonNull AppCompatTextView isCancel,
      @NonNull RelativeLayout isCardRl, @NonNull AppCompatTextView isInvitationCode,
      @NonNull AppCompatImageView isInvitationQr, @NonNull AppCompatTextView isSaveImg,
      @NonNull AppCompatImageView iv) {
    this.rootView = rootView;
    this.isBg = isBg;
    this.isCancel = isCancel;
    this.isCardRl = isCardRl;
    this.isInvitationCode = isInvitationCode;
    this.isInvitationQr = isInvitationQr;
    this.isSaveImg = isSaveImg;
    this.iv = iv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInvitationSaveBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no LayoutParams for the root, and false means nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInvitationSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return this layout's root, not parent. The
    // addView below is what honours attachToParent, so a true flag with a null parent fails there
    // with NullPointerException.
    View root = inflater.inflate(R.layout.activity_invitation_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInvitationSaveBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported after the block.
    int id;
    missingId: {
      id = R.id.is_bg;
      AppCompatImageView isBg = rootView.findViewById(id);
      if (isBg == null) {
        break missingId;
      }

      id = R.id.is_cancel;
      AppCompatTextView isCancel = rootView.findViewById(id);
      if (isCancel == null) {
        break missingId;
      }

      // Looked up as a RelativeLayout, so the view with this id must be that class or a subclass,
      // or the implicit cast throws ClassCastException.
      id = R.id.is_cardRl;
      RelativeLayout isCardRl = rootView.findViewById(id);
      if (isCardRl == null) {
        break missingId;
      }

      id = R.id.is_invitationCode;
      AppCompatTextView isInvitationCode = rootView.findViewById(id);
      if (isInvitationCode == null) {
        break missingId;
      }

      id = R.id.is_invitationQr;
      AppCompatImageView isInvitationQr = rootView.findViewById(id);
      if (isInvitationQr == null) {
        break missingId;
      }

      id = R.id.is_saveImg;
      AppCompatTextView isSaveImg = rootView.findViewById(id);
      if (isSaveImg == null) {
        break missingId;
      }

      // R.id.iv is also searched for by DialogNewPeopleTipBinding. The search here covers only
      // rootView's own tree, so only a view inside this layout can match.
      id = R.id.iv;
      AppCompatImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      // The root passed to bind must be a LinearLayout for this cast to succeed.
      return new ActivityInvitationSaveBinding((LinearLayout) rootView, isBg, isCancel, isCardRl,
          isInvitationCode, isInvitationQr, isSaveImg, iv);
    }
    // The failed lookup's id is still in id. For example, a tree lacking only is_saveImg reports
    // is_saveImg, the sixth lookup, and iv is never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
