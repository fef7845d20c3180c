/*
 * Binds the view_receive_gift_guide layout: a RelativeLayout with a content text view, finger and
 * iv image views, and two plain views, leftView and rightView. inflate loads the layout and passes
 * the root to bind, which resolves the five ids in order. It builds the holder only when all are
 * found and otherwise throws a NullPointerException carrying the first missing id's resource name.
 */
package com.fennonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.fennonia.R;

public final class ViewReceiveGiftGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final AppCompatImageView finger;

  @NonNull
  public final AppCompatImageView iv;

  /**
   * leftView and rightView are typed as plain View, so their lookups succeed for any view class
   * carrying those ids.
   */
  @NonNull
  public final View leftView;

  @NonNull
  public final View rightView;

  private ViewReceiveGiftGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView content, @NonNull AppCompatImageView finger,
      @NonNull AppCompatImageView iv, @NonNull View leftView, @NonNull View rightView) {
    this.rootView = rootView;
    this.content = content;
    this.finger = finger;
    this.iv = iv;
    this.leftView = leftView;
    this.rightView = rightView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReceiveGiftGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReceiveGiftGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_receive_gift_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReceiveGiftGuideBinding bind(@NonNull View rootView) {
    int id;
    // Each step reassigns id before its lookup, and after a break the throw uses that id, so with
    // leftView absent the message ends in id/leftView and rightView is never looked up.
    missingId: {
      id = R.id.content;
      AppCompatTextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.finger;
      AppCompatImageView finger = rootView.findViewById(id);
      if (finger == null) {
        break missingId;
      }

      id = R.id.iv;
      AppCompatImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.leftView;
      View leftView = rootView.findViewById(id);
      if (leftView == null) {
        break missingId;
      }

      id = R.id.rightView;
      View rightView = rootView.findViewById(id);
      if (rightView == null) {
        break missingId;
      }

      return new ViewReceiveGiftGuideBinding((RelativeLayout) rootView, content, finger, iv,
          leftView, rightView);
    }
    // getResourceName returns the package:type/entry form of the id; an id unknown to the
    // resources makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
