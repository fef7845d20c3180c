/*
 * Provides typed access to the item_hobby2 layout: an image view and a TagFlowLayout under a
 * LinearLayout root. bind verifies that both children exist, img first, before creating the
 * holder, and both inflate overloads route through it.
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

public final class ItemHobby2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView img;

  @NonNull
  public final TagFlowLayout tab;

  private ItemHobby2Binding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView img,
      @NonNull TagFlowLayout tab) {
    this.rootView = rootView;
    this.img = img;
    this.tab = tab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHobby2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHobby2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachment off lets the root use that parent's layout parameters while
    // leaving attachment to the addView below.
    View root = inflater.inflate(R.layout.item_hobby2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHobby2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img;
      AppCompatImageView img = (AppCompatImageView) rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.tab;
      // tab is cast to the app's TagFlowLayout, so the view with this ID must be of that class or
      // a subclass.
      TagFlowLayout tab = (TagFlowLayout) rootView.findViewById(id);
      if (tab == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout top element in the layout.
      return new ItemHobby2Binding((LinearLayout) rootView, img, tab);
    }
    // Names img or tab, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
