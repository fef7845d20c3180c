/*
 * Wraps the item_find_sugar_cubers layout, whose whole tree is a single AppCompatTextView, so the
 * root itself is the only view exposed. inflate builds the view from the layout and passes it to
 * bind, which checks it and casts it.
 */
package com.fennonia.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;

import com.fennonia.R;

public final class ItemFindSugarCubersBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  private ItemFindSugarCubersBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFindSugarCubersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFindSugarCubersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_find_sugar_cubers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFindSugarCubersBinding bind(@NonNull View rootView) {
    // With no child views to look up, this null test on the root is the only check. A root of any
    // other view type fails on the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemFindSugarCubersBinding((AppCompatTextView) rootView);
  }
}
