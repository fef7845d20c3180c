/*
 * Wraps the item_user_label layout, whose root is a single MyTextView reachable only through
 * getRoot; both inflate overloads end in bind, which null-checks and casts it.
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

public final class ItemUserLabelBinding implements ViewBinding {
  @NonNull
  private final MyTextView rootView;

  private ItemUserLabelBinding(@NonNull MyTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MyTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_user_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserLabelBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a binding holding a null root could be
    // built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any class other than MyTextView throws ClassCastException.
    return new ItemUserLabelBinding((MyTextView) rootView);
  }
}
