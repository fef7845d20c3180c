/*
 * Binds the item_paint_color layout, rooted in a FrameLayout, to a typed field for its one
 * ImageView. inflate turns the layout into views and hands the root to bind. bind looks up the
 * ImageView by id and either returns the wrapper or throws, so a returned binding always holds
 * both views.
 */
package com.fennonia.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.fennonia.R;

public final class ItemPaintColorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView paintColorView;

  private ItemPaintColorBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView paintColorView) {
    this.rootView = rootView;
    this.paintColorView = paintColorView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaintColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaintColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false leaves attaching to the step below, and parent, if given, only shapes the layout
    // params. attachToParent true with a null parent fails on addView.
    View root = inflater.inflate(R.layout.item_paint_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaintColorBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's resource id.
    int id;
    missingId: {
      id = R.id.paint_color_view;
      ImageView paintColorView = rootView.findViewById(id);
      if (paintColorView == null) {
        break missingId;
      }

      return new ItemPaintColorBinding((FrameLayout) rootView, paintColorView);
    }
    // Example: a tree lacking paint_color_view leaves id at R.id.paint_color_view, so the message
    // ends with that id's full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
