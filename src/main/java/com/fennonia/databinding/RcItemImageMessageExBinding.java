/*
 * Binds the rc_item_image_message_ex layout, whose root is an RCMessageFrameLayout holding an
 * AsyncImageView, rc_img, and a TextView, rc_msg. Both inflate overloads inflate the layout and
 * then call bind. bind finds rc_img before rc_msg, and on the first miss it throws a
 * NullPointerException naming that resource, so a returned binding always has both fields.
 */
package com.fennonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fennonia.R;
import com.fennonia.widget.AsyncImageView;

import io.rong.imkit.widget.RCMessageFrameLayout;

public final class RcItemImageMessageExBinding implements ViewBinding {
  /**
   * Kept as the exact RCMessageFrameLayout type, so getRoot needs no cast by callers.
   */
  @NonNull
  private final RCMessageFrameLayout rootView;

  @NonNull
  public final AsyncImageView rcImg;

  @NonNull
  public final TextView rcMsg;

  private RcItemImageMessageExBinding(@NonNull RCMessageFrameLayout rootView,
      @NonNull AsyncImageView rcImg, @NonNull TextView rcMsg) {
    this.rootView = rootView;
    this.rcImg = rcImg;
    this.rcMsg = rcMsg;
  }

  @Override
  @NonNull
  public RCMessageFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RcItemImageMessageExBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RcItemImageMessageExBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only. The manual addView below needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.rc_item_image_message_ex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RcItemImageMessageExBinding bind(@NonNull View rootView) {
    int id;
    // If rc_img is absent, the exception names rc_img and rc_msg is never checked. If only rc_msg
    // is absent, it names rc_msg.
    missingId: {
      id = R.id.rc_img;
      AsyncImageView rcImg = rootView.findViewById(id);
      if (rcImg == null) {
        break missingId;
      }

      id = R.id.rc_msg;
      TextView rcMsg = rootView.findViewById(id);
      if (rcMsg == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is an RCMessageFrameLayout.
      return new RcItemImageMessageExBinding((RCMessageFrameLayout) rootView, rcImg, rcMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
