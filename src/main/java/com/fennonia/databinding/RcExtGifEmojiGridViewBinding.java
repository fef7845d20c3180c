/*
 * Wraps the rc_ext_gif_emoji_grid_view layout, whose root is the GridView itself, so this binding
 * has no child fields and only hands back that root. bind does no ID lookups, only a null check
 * and a cast.
 */
package com.fennonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fennonia.R;

public final class RcExtGifEmojiGridViewBinding implements ViewBinding {
  @NonNull
  private final GridView rootView;

  private RcExtGifEmojiGridViewBinding(@NonNull GridView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public GridView getRoot() {
    return rootView;
  }

  @NonNull
  public static RcExtGifEmojiGridViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RcExtGifEmojiGridViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rc_ext_gif_emoji_grid_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RcExtGifEmojiGridViewBinding bind(@NonNull View rootView) {
    // The check throws a NullPointerException with the message "rootView" before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than GridView throws ClassCastException here.
    return new RcExtGifEmojiGridViewBinding((GridView) rootView);
  }
}
