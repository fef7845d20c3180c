/*
 * Wraps an inflated activity_invitation view tree in an object that holds its RelativeLayout root
 * privately and exposes eleven child views as final, typed fields. Both inflate overloads end in
 * bind, and bind is the only caller of the private constructor, so every instance has had each
 * field looked up and found non-null. bind resolves the ids one after another and throws on the
 * first that is not found, naming its resource. Instances hold no other state and are never
 * changed after construction.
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

public final class ActivityInvitationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView iContent;

  @NonNull
  public final AppCompatTextView iGoInvitation;

  @NonNull
  public final AppCompatTextView iInvitationCode;

  @NonNull
  public final AppCompatImageView iInvitationQr;

  @NonNull
  public final AppCompatTextView iInvitationTicket;

  @NonNull
  public final AppCompatImageView iInvitationTicketIv;

  @NonNull
  public final AppCompatTextView iMemberRewards;

  @NonNull
  public final LinearLayout iNoVipLayout;

  @NonNull
  public final AppCompatTextView iNoVipTip;

  @NonNull
  public final AppCompatTextView iTitle;

  @NonNull
  public final LinearLayout iVipLayout;

  /**
   * Private, so instances come only from bind; it stores the references unchanged and does no
   * checks of its own, relying on bind having rejected nulls.
   */
  private ActivityInvitationBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView iContent, @NonNull AppCompatTextView iGoInvitation,
      @NonNull AppCompatTextView iInvitationCode, @NonNull AppCompatImageView iInvitationQr,
      @NonNull AppCompatTextView iInvitationTicket, @NonNull AppCompatImageView iInvitationTicketIv,
      @NonNull AppCompatTextView iMemberRewards, @NonNull LinearLayout iNoVipLayout,
      @NonNull AppCompatTextView iNoVipTip, @NonNull AppCompatTextView iTitle,
      @NonNull LinearLayout iVipLayout) {
    this.rootView = rootView;
    this.iContent = iContent;
    this.iGoInvitation = iGoInvitation;
    this.iInvitationCode = iInvitationCode;
    this.iInvitationQr = iInvitationQr;
    this.iInvitationTicket = iInvitationTicket;
    this.iInvitationTicketIv = iInvitationTicketIv;
    this.iMemberRewards = iMemberRewards;
    this.iNoVipLayout = iNoVipLayout;
    this.iNoVipTip = iNoVipTip;
    this.iTitle = iTitle;
    this.iVipLayout = iVipLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInvitationBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater builds no LayoutParams for the root from its layout_
    // attributes, and false means the root is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // parent. Passing parent still gives the root LayoutParams. Attaching is done by hand below,
    // so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_invitation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a required view is missing the exception comes after the
    // root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityInvitationBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported after the block.
    int id;
    missingId: {
      // findViewById searches rootView and all its descendants and casts the match to the declared
      // type. A view with this id but another class therefore throws ClassCastException at the
      // assignment instead of reaching the missing-id report.
      id = R.id.i_content;
      AppCompatTextView iContent = rootView.findViewById(id);
      if (iContent == null) {
        break missingId;
      }

      id = R.id.i_goInvitation;
      AppCompatTextView iGoInvitation = rootView.findViewById(id);
      if (iGoInvitation == null) {
        break missingId;
      }

      id = R.id.i_invitationCode;
      AppCompatTextView iInvitationCode = rootView.findViewById(id);
      if (iInvitationCode == null) {
        break missingId;
      }

      id = R.id.i_invitationQr;
      AppCompatImageView iInvitationQr = rootView.findViewById(id);
      if (iInvitationQr == null) {
        break missingId;
      }

      id = R.id.i_invitationTicket;
      AppCompatTextView iInvitationTicket = rootView.findViewById(id);
      if (iInvitationTicket == null) {
        break missingId;
      }

      id = R.id.i_invitationTicketIv;
      AppCompatImageView iInvitationTicketIv = rootView.findViewById(id);
      if (iInvitationTicketIv == null) {
        break missingId;
      }

      id = R.id.i_memberRewards;
      AppCompatTextView iMemberRewards = rootView.findViewById(id);
      if (iMemberRewards == null) {
        break missingId;
      }

      id = R.id.i_noVipLayout;
      LinearLayout iNoVipLayout = rootView.findViewById(id);
      if (iNoVipLayout == null) {
        break missingId;
      }

      id = R.id.i_noVipTip;
      AppCompatTextView iNoVipTip = rootView.findViewById(id);
      if (iNoVipTip == null) {
        break missingId;
      }

      id = R.id.i_title;
      AppCompatTextView iTitle = rootView.findViewById(id);
      if (iTitle == null) {
        break missingId;
      }

      id = R.id.i_vipLayout;
      LinearLayout iVipLayout = rootView.findViewById(id);
      if (iVipLayout == null) {
        break missingId;
      }

      // Requires the view given to bind to be a RelativeLayout; any other root class throws
      // ClassCastException even when all eleven children were found.
      return new ActivityInvitationBinding((RelativeLayout) rootView, iContent, iGoInvitation,
          iInvitationCode, iInvitationQr, iInvitationTicket, iInvitationTicketIv, iMemberRewards,
          iNoVipLayout, iNoVipTip, iTitle, iVipLayout);
    }
    // id still holds the value set just before the break, which is the first failed lookup. For
    // example, if i_content is present and i_goInvitation is absent, the message names
    // i_goInvitation and the nine later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
