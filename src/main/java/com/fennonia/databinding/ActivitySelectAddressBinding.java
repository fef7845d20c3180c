/*
 * Binds the activity_select_address layout, a LinearLayout root with one required child, the
 * RecyclerView as_list. inflate creates the tree, and bind looks up that single child, returning
 * the binding or throwing if it is absent.
 */
package com.fennonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fennonia.R;

public final class ActivitySelectAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child reference; the field is camel case while the layout ID is as_list.
   */
  @NonNull
  public final RecyclerView asList;

  private ActivitySelectAddressBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView asList) {
    this.rootView = rootView;
    this.asList = asList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root as the return value so bind receives it; parent is used only for
    // the root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_select_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectAddressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.as_list;
      RecyclerView asList = rootView.findViewById(id);
      if (asList == null) {
        break missingId;
      }

      return new ActivitySelectAddressBinding((LinearLayout) rootView, asList);
    }
    // With one lookup, id here is always R.id.as_list, so the message always ends in id/as_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
