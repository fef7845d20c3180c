/*
 * Wraps the rc_ext_hi_word_item layout, whose root is a single TextView, so the binding has no
 * child fields and getRoot is the text view itself.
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

public final class RcExtHiWordItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private RcExtHiWordItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RcExtHiWordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RcExtHiWordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated TextView is attached by hand only when attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.rc_ext_hi_word_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RcExtHiWordItemBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a TextView, or this cast throws.
    return new RcExtHiWordItemBinding((TextView) rootView);
  }
}
