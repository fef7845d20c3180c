/*
 * Gives typed access to the three image views of the item_dynamic_photo layout, whose top element
 * is a RelativeLayout. Inflating goes through bind, which checks close, image and play in that
 * order and fails on the first one absent from the tree.
 */
package com.fennonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.fennonia.R;

public final class ItemDynamicPhotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatImageView play;

  private ItemDynamicPhotoBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView close, @NonNull AppCompatImageView image,
      @NonNull AppCompatImageView play) {
    this.rootView = rootView;
    this.close = close;
    this.image = image;
    this.play = play;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDynamicPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDynamicPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attachment is false lets the inflated root take layout parameters
    // from it without being added twice when addView runs below.
    View root = inflater.inflate(R.layout.item_dynamic_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDynamicPhotoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close;
      AppCompatImageView close = (AppCompatImageView) rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = (AppCompatImageView) rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.play;
      AppCompatImageView play = (AppCompatImageView) rootView.findViewById(id);
      if (play == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout; any other root type throws
      // ClassCastException rather than the missing-view error.
      return new ItemDynamicPhotoBinding((RelativeLayout) rootView, close, image, play);
    }
    // Only reached after a break, when id names a child that findViewById did not find within
    // rootView or its descendants.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
