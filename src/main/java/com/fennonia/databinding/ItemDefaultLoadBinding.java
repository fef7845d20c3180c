/*
 * Binds the item_default_load layout, a RelativeLayout root with two required children, so callers
 * get typed references instead of repeated findViewById calls. inflate loads the layout and
 * returns bind's result, which throws if either child is missing.
 */
package com.fennonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fennonia.R;
import com.fennonia.widget.loaderviewlibrary.LoaderImageView;

public final class ItemDefaultLoadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LoaderImageView liv;

  @NonNull
  public final LinearLayout ll;

  private ItemDefaultLoadBinding(@NonNull RelativeLayout rootView, @NonNull LoaderImageView liv,
      @NonNull LinearLayout ll) {
    this.rootView = rootView;
    this.liv = liv;
    this.ll = ll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDefaultLoadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDefaultLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null. addView then attaches the root after
    // inflation, using parent's layout parameters.
    View root = inflater.inflate(R.layout.item_default_load, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDefaultLoadBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order: if liv is absent, id stays R.id.liv and ll is never searched.
    missingId: {
      id = R.id.liv;
      LoaderImageView liv = rootView.findViewById(id);
      if (liv == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = rootView.findViewById(id);
      if (ll == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout root is a RelativeLayout.
      return new ItemDefaultLoadBinding((RelativeLayout) rootView, liv, ll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
