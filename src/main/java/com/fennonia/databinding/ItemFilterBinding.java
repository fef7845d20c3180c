/*
 * Wraps the item_filter layout, a LinearLayout root holding one checkbox reachable as iFText. The
 * inflate overloads create the tree, and bind checks that the checkbox is present before building
 * the holder.
 */
package com.fennonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import com.fennonia.R;

public final class ItemFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox iFText;

  private ItemFilterBinding(@NonNull LinearLayout rootView, @NonNull AppCompatCheckBox iFText) {
    this.rootView = rootView;
    this.iFText = iFText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root is detached, for callers that add it to a container themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, the error path below can only report i_f_text.
      id = R.id.i_f_text;
      // If the view under i_f_text is not an AppCompatCheckBox, this cast throws
      // ClassCastException instead of the missing-view error.
      AppCompatCheckBox iFText = (AppCompatCheckBox) rootView.findViewById(id);
      if (iFText == null) {
        break missingId;
      }

      return new ItemFilterBinding((LinearLayout) rootView, iFText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
