/*
 * Binds the item_hobby layout: an image view, a plain view named line and a TagFlowLayout under a
 * LinearLayout root. bind looks up img, line and tab in order and fails on the first one that is
 * missing. The inflate overloads create the tree and delegate to bind.
 */
package com.fennonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.fennonia.R;
import com.fennonia.widget.flowlayout.TagFlowLayout;

public final class ItemHobbyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView img;

  /**
   * Typed only as View, so any widget class used for line in the layout is accepted.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TagFlowLayout tab;

  private ItemHobbyBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView img,
      @NonNull View line, @NonNull TagFlowLayout tab) {
    this.rootView = rootView;
    this.img = img;
    this.line = line;
    this.tab = tab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHobbyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHobbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_hobby, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHobbyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img;
      AppCompatImageView img = (AppCompatImageView) rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.line;
      // No cast is applied here, so this lookup can fail only by returning null, unlike the casts
      // for img and tab.
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tab;
      TagFlowLayout tab = (TagFlowLayout) rootView.findViewById(id);
      if (tab == null) {
        break missingId;
      }

      return new ItemHobbyBinding((LinearLayout) rootView, img, line, tab);
    }
    // Reports img, line or tab, depending on which lookup broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
