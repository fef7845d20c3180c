/*
 * Binds the item_private_photo_management layout, rooted in the app's SwipeMenuLayout, to typed
 * fields for a delete label, a head image, and name and time labels. inflate creates the views
 * from the layout and passes the root to bind. bind looks up the four children by id in a fixed
 * order and builds the wrapper only once every one is found. Callers then read the public fields
 * rather than searching the tree again.
 */
package com.fennonia.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;

import com.fennonia.R;
import com.fennonia.widget.SwipeMenuLayout;

public final class ItemPrivatePhotoManagementBinding implements ViewBinding {
  @NonNull
  private final SwipeMenuLayout rootView;

  @NonNull
  public final AppCompatTextView iPpmDelete;

  @NonNull
  public final AppCompatImageView iPpmHead;

  @NonNull
  public final AppCompatTextView iPpmName;

  @NonNull
  public final AppCompatTextView iPpmTime;

  private ItemPrivatePhotoManagementBinding(@NonNull SwipeMenuLayout rootView,
      @NonNull AppCompatTextView iPpmDelete, @NonNull AppCompatImageView iPpmHead,
      @NonNull AppCompatTextView iPpmName, @NonNull AppCompatTextView iPpmTime) {
    this.rootView = rootView;
    this.iPpmDelete = iPpmDelete;
    this.iPpmHead = iPpmHead;
    this.iPpmName = iPpmName;
    this.iPpmTime = iPpmTime;
  }

  @Override
  @NonNull
  public SwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrivatePhotoManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrivatePhotoManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the next step. parent only lends layout params here and must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_private_photo_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrivatePhotoManagementBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's resource id.
    int id;
    missingId: {
      // The ids are checked in this order, and id is overwritten before each lookup, so the thrown
      // message names the first view missing. For example, with delete found but head absent, id
      // stays at R.id.i_ppm_head and the lookups for name and time never run.
      id = R.id.i_ppm_delete;
      AppCompatTextView iPpmDelete = rootView.findViewById(id);
      if (iPpmDelete == null) {
        break missingId;
      }

      id = R.id.i_ppm_head;
      AppCompatImageView iPpmHead = rootView.findViewById(id);
      if (iPpmHead == null) {
        break missingId;
      }

      id = R.id.i_ppm_name;
      AppCompatTextView iPpmName = rootView.findViewById(id);
      if (iPpmName == null) {
        break missingId;
      }

      id = R.id.i_ppm_time;
      AppCompatTextView iPpmTime = rootView.findViewById(id);
      if (iPpmTime == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the passed tree's root is not a
      // SwipeMenuLayout.
      return new ItemPrivatePhotoManagementBinding((SwipeMenuLayout) rootView, iPpmDelete, iPpmHead,
          iPpmName, iPpmTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
