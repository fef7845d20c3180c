/*
 * Binds the ry_gift_cardiac_message layout, a ConstraintLayout with six required children: a plain
 * View, two MyImageView and three MyTextView. inflate loads the layout and passes the root to
 * bind, which looks the children up in a fixed order and stops at the first missing one, reporting
 * its resource name in a NullPointerException. All six fields are set only when every lookup
 * succeeds, so a returned instance never holds a null view.
 */
package com.fennonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fennonia.R;
import com.fennonia.widget.systemView.MyImageView;
import com.fennonia.widget.systemView.MyTextView;

public final class RyGiftCardiacMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so any view class carrying the id bg satisfies the lookup.
   */
  @NonNull
  public final View bg;

  @NonNull
  public final MyImageView leftImg;

  @NonNull
  public final MyImageView rightImg;

  @NonNull
  public final MyTextView status;

  @NonNull
  public final MyTextView tag;

  @NonNull
  public final MyTextView txt;

  private RyGiftCardiacMessageBinding(@NonNull ConstraintLayout rootView, @NonNull View bg,
      @NonNull MyImageView leftImg, @NonNull MyImageView rightImg, @NonNull MyTextView status,
      @NonNull MyTextView tag, @NonNull MyTextView txt) {
    this.rootView = rootView;
    this.bg = bg;
    this.leftImg = leftImg;
    this.rightImg = rightImg;
    this.status = status;
    this.tag = tag;
    this.txt = txt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RyGiftCardiacMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RyGiftCardiacMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ry_gift_cardiac_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RyGiftCardiacMessageBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that a break leaves it pointing at the failed one;
    // with leftImg present but rightImg absent, the throw names id/rightImg and status, tag and
    // txt are never looked up.
    missingId: {
      id = R.id.bg;
      View bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.leftImg;
      MyImageView leftImg = rootView.findViewById(id);
      if (leftImg == null) {
        break missingId;
      }

      id = R.id.rightImg;
      MyImageView rightImg = rootView.findViewById(id);
      if (rightImg == null) {
        break missingId;
      }

      id = R.id.status;
      MyTextView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = R.id.tag;
      MyTextView tag = rootView.findViewById(id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.txt;
      MyTextView txt = rootView.findViewById(id);
      if (txt == null) {
        break missingId;
      }

      // The root cast happens only after all children are found; a root that is not a
      // ConstraintLayout throws ClassCastException here rather than the missing-view message.
      return new RyGiftCardiacMessageBinding((ConstraintLayout) rootView, bg, leftImg, rightImg,
          status, tag, txt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
