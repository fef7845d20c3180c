/*
 * Binds the ry_gift_message layout, a ConstraintLayout with two MyImageView children and one
 * MyTextView. inflate loads the layout and calls bind, which resolves leftImg, rightImg and txt in
 * that order and either builds the holder or throws naming the first missing id.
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

public final class RyGiftMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MyImageView leftImg;

  @NonNull
  public final MyImageView rightImg;

  @NonNull
  public final MyTextView txt;

  private RyGiftMessageBinding(@NonNull ConstraintLayout rootView, @NonNull MyImageView leftImg,
      @NonNull MyImageView rightImg, @NonNull MyTextView txt) {
    this.rootView = rootView;
    this.leftImg = leftImg;
    this.rightImg = rightImg;
    this.txt = txt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RyGiftMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RyGiftMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view itself; parent is still used to
    // build its layout params, and addView then attaches it when attachToParent is true, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.ry_gift_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RyGiftMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      id = R.id.txt;
      // findViewById searches the root and its descendants and casts to the declared type, so a
      // view with id txt that is not a MyTextView throws ClassCastException instead of breaking
      // out.
      MyTextView txt = rootView.findViewById(id);
      if (txt == null) {
        break missingId;
      }

      return new RyGiftMessageBinding((ConstraintLayout) rootView, leftImg, rightImg, txt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
