/*
 * Binds the rc_fr_conversation_ex layout, rooted in a RelativeLayout, to typed fields. These cover
 * three views with c_noVip ids (a RelativeLayout and two text views), the RongExtension panel from
 * the io.rong imkit library, a view at rc_layout_msg_list and a RelativeLayout at rl. inflate
 * creates the tree from the layout and hands its root to bind. bind looks up all six children by
 * id in a fixed order and throws on the first one missing, so the wrapper is built only when all
 * six are found.
 */
package com.fennonia.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.RelativeLayout;

import com.fennonia.R;

import io.rong.imkit.RongExtension;

public final class RcFrConversationExBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView cNoVipBtn;

  @NonNull
  public final RelativeLayout cNoVipRl;

  @NonNull
  public final AppCompatTextView cNoVipTv;

  @NonNull
  public final RongExtension rcExtension;

  /**
   * Typed as plain View, so the binding fixes no subclass for this child, and callers must cast to
   * use anything beyond View.
   */
  @NonNull
  public final View rcLayoutMsgList;

  @NonNull
  public final RelativeLayout rl;

  private RcFrConversationExBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView cNoVipBtn, @NonNull RelativeLayout cNoVipRl,
      @NonNull AppCompatTextView cNoVipTv, @NonNull RongExtension rcExtension,
      @NonNull View rcLayoutMsgList, @NonNull RelativeLayout rl) {
    this.rootView = rootView;
    this.cNoVipBtn = cNoVipBtn;
    this.cNoVipRl = cNoVipRl;
    this.cNoVipTv = cNoVipTv;
    this.rcExtension = rcExtension;
    this.rcLayoutMsgList = rcLayoutMsgList;
    this.rl = rl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RcFrConversationExBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RcFrConversationExBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false defers attaching to the next step, with parent only supplying layout params. A null
    // parent with attachToParent true fails on addView.
    View root = inflater.inflate(R.layout.rc_fr_conversation_ex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RcFrConversationExBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's resource id.
    int id;
    missingId: {
      id = R.id.c_noVipBtn;
      AppCompatTextView cNoVipBtn = rootView.findViewById(id);
      if (cNoVipBtn == null) {
        break missingId;
      }

      id = R.id.c_noVipRl;
      RelativeLayout cNoVipRl = rootView.findViewById(id);
      if (cNoVipRl == null) {
        break missingId;
      }

      id = R.id.c_noVipTv;
      AppCompatTextView cNoVipTv = rootView.findViewById(id);
      if (cNoVipTv == null) {
        break missingId;
      }

      // findViewById is generic, so assigning its result to RongExtension adds a cast. A view of
      // another class at rc_extension throws ClassCastException here instead of yielding null.
      id = R.id.rc_extension;
      RongExtension rcExtension = rootView.findViewById(id);
      if (rcExtension == null) {
        break missingId;
      }

      id = R.id.rc_layout_msg_list;
      View rcLayoutMsgList = rootView.findViewById(id);
      if (rcLayoutMsgList == null) {
        break missingId;
      }

      // Last of the six lookups, so reaching the constructor means every id resolved.
      id = R.id.rl;
      RelativeLayout rl = rootView.findViewById(id);
      if (rl == null) {
        break missingId;
      }

      return new RcFrConversationExBinding((RelativeLayout) rootView, cNoVipBtn, cNoVipRl, cNoVipTv,
          rcExtension, rcLayoutMsgList, rl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
