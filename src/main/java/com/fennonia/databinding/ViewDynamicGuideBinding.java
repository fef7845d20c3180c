/*
 * Binds the view_dynamic_guide layout, a RelativeLayout with content and know text views and
 * finger and iv image views. It has the same fields as the chat room guide holder plus know, and
 * its content, finger and iv lookups use the same R.id constants. inflate loads the layout and
 * delegates to bind, which checks the four ids in order and throws on the first missing one.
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

public final class ViewDynamicGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final AppCompatImageView finger;

  @NonNull
  public final AppCompatImageView iv;

  @NonNull
  public final AppCompatTextView know;

  private ViewDynamicGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView content, @NonNull AppCompatImageView finger,
      @NonNull AppCompatImageView iv, @NonNull AppCompatTextView know) {
    this.rootView = rootView;
    this.content = content;
    this.finger = finger;
    this.iv = iv;
    this.know = know;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDynamicGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDynamicGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_dynamic_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDynamicGuideBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides which id is reported when several are missing: with both iv and know
    // absent, the message names only id/iv.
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

      id = R.id.know;
      AppCompatTextView know = rootView.findViewById(id);
      if (know == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null views; the root cast fails with
      // ClassCastException if the layout root is not a RelativeLayout.
      return new ViewDynamicGuideBinding((RelativeLayout) rootView, content, finger, iv, know);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
