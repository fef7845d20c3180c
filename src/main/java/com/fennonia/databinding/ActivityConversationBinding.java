/*
 * Binds activity_conversation: inflate or bind yields one object holding the RelativeLayout root
 * and five required children, which are two image views, a nested RelativeLayout, a FrameLayout
 * and a text view. bind checks the five ids in field order and stops at the first one that
 * findViewById cannot resolve. The binding is built only once all five are present.
 */
package com.fennonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fennonia.R;

public final class ActivityConversationBinding implements ViewBinding {
  /**
   * Cast from the view given to bind; a root of any other type makes bind fail with
   * ClassCastException rather than with the missing-view error, because the cast runs after the
   * lookups.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAnnounce;

  @NonNull
  public final ImageView ivAnnounceArrow;

  @NonNull
  public final RelativeLayout llAnnouce;

  @NonNull
  public final FrameLayout rongContent;

  @NonNull
  public final TextView tvAnnounceMsg;

  private ActivityConversationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAnnounce, @NonNull ImageView ivAnnounceArrow,
      @NonNull RelativeLayout llAnnouce, @NonNull FrameLayout rongContent,
      @NonNull TextView tvAnnounceMsg) {
    this.rootView = rootView;
    this.ivAnnounce = ivAnnounce;
    this.ivAnnounceArrow = ivAnnounceArrow;
    this.llAnnouce = llAnnouce;
    this.rongContent = rongContent;
    this.tvAnnounceMsg = tvAnnounceMsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_conversation, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConversationBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in `id`.
    int id;
    missingId: {
      // If iv_announce and iv_announce_arrow resolve but ll_annouce does not, id holds
      // R.id.ll_annouce at the break, so the exception names that entry and the last two ids are
      // never looked up.
      id = R.id.iv_announce;
      ImageView ivAnnounce = rootView.findViewById(id);
      if (ivAnnounce == null) {
        break missingId;
      }

      id = R.id.iv_announce_arrow;
      ImageView ivAnnounceArrow = rootView.findViewById(id);
      if (ivAnnounceArrow == null) {
        break missingId;
      }

      id = R.id.ll_annouce;
      RelativeLayout llAnnouce = rootView.findViewById(id);
      if (llAnnouce == null) {
        break missingId;
      }

      id = R.id.rong_content;
      FrameLayout rongContent = rootView.findViewById(id);
      if (rongContent == null) {
        break missingId;
      }

      id = R.id.tv_announce_msg;
      TextView tvAnnounceMsg = rootView.findViewById(id);
      if (tvAnnounceMsg == null) {
        break missingId;
      }

      return new ActivityConversationBinding((RelativeLayout) rootView, ivAnnounce, ivAnnounceArrow,
          llAnnouce, rongContent, tvAnnounceMsg);
    }
    // getResourceName returns the full package:type/entry name, which is the text the message
    // reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
