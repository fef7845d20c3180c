/*
 * Maps the view tree of layout_conversationlist_head to sixteen typed child fields and its
 * LinearLayout root. `inflate` builds the tree from the layout resource and hands the root to
 * `bind`. `bind` looks up each child by ID in a fixed order and creates the binding only when
 * every lookup succeeds. All fields are final and set once in the private constructor, so a
 * binding keeps pointing at the exact view objects that were found during bind.
 */
package com.fennonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.fennonia.R;

public final class LayoutConversationlistHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox chCheck;

  @NonNull
  public final ImageView likeMeIv;

  @NonNull
  public final LinearLayout likeMeLl;

  @NonNull
  public final TextView likeMeTv;

  @NonNull
  public final TextView likeMeUnreadTv;

  @NonNull
  public final ImageView lookMeIv;

  @NonNull
  public final LinearLayout lookMeLl;

  @NonNull
  public final TextView lookMeTv;

  @NonNull
  public final TextView lookMeUnreadTv;

  /**
   * Declared as a plain View, so only View methods can be called on it without a cast.
   */
  @NonNull
  public final View mStatus;

  @NonNull
  public final LinearLayout meLikeLl;

  @NonNull
  public final TextView meLikeTv;

  @NonNull
  public final AppCompatImageView more;

  @NonNull
  public final AppCompatTextView notificationBtn;

  @NonNull
  public final LinearLayout notificationRl;

  @NonNull
  public final AppCompatImageView sayHello;

  /**
   * The constructor is private, so an instance can only come from `bind` (directly or through
   * `inflate`), which checks every argument for null first.
   */
  private LayoutConversationlistHeadBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox chCheck, @NonNull ImageView likeMeIv, @NonNull LinearLayout likeMeLl,
      @NonNull TextView likeMeTv, @NonNull TextView likeMeUnreadTv, @NonNull ImageView lookMeIv,
      @NonNull LinearLayout lookMeLl, @NonNull TextView lookMeTv, @NonNull TextView lookMeUnreadTv,
      @NonNull View mStatus, @NonNull LinearLayout meLikeLl, @NonNull TextView meLikeTv,
      @NonNull AppCompatImageView more, @NonNull AppCompatTextView notificationBtn,
      @NonNull LinearLayout notificationRl, @NonNull AppCompatImageView sayHello) {
    this.rootView = rootView;
    this.chCheck = chCheck;
    this.likeMeIv = likeMeIv;
    this.likeMeLl = likeMeLl;
    this.likeMeTv = likeMeTv;
    this.likeMeUnreadTv = likeMeUnreadTv;
    this.lookMeIv = lookMeIv;
    this.lookMeLl = lookMeLl;
    this.lookMeTv = lookMeTv;
    this.lookMeUnreadTv = lookMeUnreadTv;
    this.mStatus = mStatus;
    this.meLikeLl = meLikeLl;
    this.meLikeTv = meLikeTv;
    this.more = more;
    this.notificationBtn = notificationBtn;
    this.notificationRl = notificationRl;
    this.sayHello = sayHello;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutConversationlistHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no parent type to be resolved against,
    // and the returned tree is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutConversationlistHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that matching layout params are generated; the view is added to
    // the parent separately below.
    View root = inflater.inflate(R.layout.layout_conversationlist_head, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutConversationlistHeadBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out and is reported by ID.
    int id;
    // The lookup order decides which ID appears in the error when several are missing. For
    // example, if both likeMeTv and sayHello are absent, only likeMeTv is reported, because it is
    // checked first.
    missingId: {
      id = R.id.ch_check;
      CheckBox chCheck = rootView.findViewById(id);
      if (chCheck == null) {
        break missingId;
      }

      id = R.id.likeMeIv;
      ImageView likeMeIv = rootView.findViewById(id);
      if (likeMeIv == null) {
        break missingId;
      }

      id = R.id.likeMeLl;
      LinearLayout likeMeLl = rootView.findViewById(id);
      if (likeMeLl == null) {
        break missingId;
      }

      id = R.id.likeMeTv;
      TextView likeMeTv = rootView.findViewById(id);
      if (likeMeTv == null) {
        break missingId;
      }

      id = R.id.likeMeUnreadTv;
      TextView likeMeUnreadTv = rootView.findViewById(id);
      if (likeMeUnreadTv == null) {
        break missingId;
      }

      id = R.id.lookMeIv;
      ImageView lookMeIv = rootView.findViewById(id);
      if (lookMeIv == null) {
        break missingId;
      }

      id = R.id.lookMeLl;
      LinearLayout lookMeLl = rootView.findViewById(id);
      if (lookMeLl == null) {
        break missingId;
      }

      id = R.id.lookMeTv;
      TextView lookMeTv = rootView.findViewById(id);
      if (lookMeTv == null) {
        break missingId;
      }

      id = R.id.lookMeUnreadTv;
      TextView lookMeUnreadTv = rootView.findViewById(id);
      if (lookMeUnreadTv == null) {
        break missingId;
      }

      id = R.id.m_status;
      View mStatus = rootView.findViewById(id);
      if (mStatus == null) {
        break missingId;
      }

      id = R.id.meLikeLl;
      LinearLayout meLikeLl = rootView.findViewById(id);
      if (meLikeLl == null) {
        break missingId;
      }

      id = R.id.meLikeTv;
      TextView meLikeTv = rootView.findViewById(id);
      if (meLikeTv == null) {
        break missingId;
      }

      id = R.id.more;
      AppCompatImageView more = rootView.findViewById(id);
      if (more == null) {
        break missingId;
      }

      id = R.id.notificationBtn;
      AppCompatTextView notificationBtn = rootView.findViewById(id);
      if (notificationBtn == null) {
        break missingId;
      }

      id = R.id.notificationRl;
      LinearLayout notificationRl = rootView.findViewById(id);
      if (notificationRl == null) {
        break missingId;
      }

      id = R.id.sayHello;
      AppCompatImageView sayHello = rootView.findViewById(id);
      if (sayHello == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type throws ClassCastException even
      // after every child was found.
      return new LayoutConversationlistHeadBinding((LinearLayout) rootView, chCheck, likeMeIv,
          likeMeLl, likeMeTv, likeMeUnreadTv, lookMeIv, lookMeLl, lookMeTv, lookMeUnreadTv, mStatus,
          meLikeLl, meLikeTv, more, notificationBtn, notificationRl, sayHello);
    }
    // At this point id still holds the ID of the failed lookup. getResourceName turns it into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
