/*
 * Binds the rc_item_image_message layout, rooted in the io.rong imkit RCMessageFrameLayout, to
 * typed fields for the app's AsyncImageView and a TextView. inflate creates the views and passes
 * the root to bind. bind finds both children by id, image first, and either returns the wrapper or
 * throws naming the first id that is absent.
 */
package com.fennonia.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.TextView;

import com.fennonia.R;
import com.fennonia.widget.AsyncImageView;

import io.rong.imkit.widget.RCMessageFrameLayout;

public final class RcItemImageMessageBinding implements ViewBinding {
  @NonNull
  private final RCMessageFrameLayout rootView;

  @NonNull
  public final AsyncImageView rcImg;

  @NonNull
  public final TextView rcMsg;

  private RcItemImageMessageBinding(@NonNull RCMessageFrameLayout rootView,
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
  public static RcItemImageMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RcItemImageMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching waits for the step below, and parent only provides layout params, so parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.rc_item_image_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RcItemImageMessageBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's resource id.
    int id;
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

      // The root cast requires the tree's root to be an RCMessageFrameLayout. Any other root class
      // throws ClassCastException even when both children exist.
      return new RcItemImageMessageBinding((RCMessageFrameLayout) rootView, rcImg, rcMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
