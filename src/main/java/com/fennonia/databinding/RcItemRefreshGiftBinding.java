/*
 * Wraps the rc_item_refresh_gift layout, whose root is itself a MyTextView, so the txt field and
 * getRoot return the same view; inflate loads the layout and hands the root to bind, which checks
 * it for null and casts it.
 */
package com.fennonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fennonia.R;
import com.fennonia.widget.systemView.MyTextView;

public final class RcItemRefreshGiftBinding implements ViewBinding {
  @NonNull
  private final MyTextView rootView;

  @NonNull
  public final MyTextView txt;

  private RcItemRefreshGiftBinding(@NonNull MyTextView rootView, @NonNull MyTextView txt) {
    this.rootView = rootView;
    this.txt = txt;
  }

  @Override
  @NonNull
  public MyTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RcItemRefreshGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RcItemRefreshGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rc_item_refresh_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RcItemRefreshGiftBinding bind(@NonNull View rootView) {
    // No child lookup happens here, so a null root is the only failure given its own message; a
    // root of another type fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    MyTextView txt = (MyTextView) rootView;

    return new RcItemRefreshGiftBinding((MyTextView) rootView, txt);
  }
}
