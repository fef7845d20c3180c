/*
 * Turns an activity_private_photo_manager view tree into a holder of its RelativeLayout root and
 * typed child views. Inflation goes through the three-argument inflate, which inflates without
 * attaching, optionally adds the root to parent, and hands it to bind. bind searches the ids in a
 * set order and either calls the private constructor or throws naming the first id it could not
 * find.
 */
package com.fennonia.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.RelativeLayout;

import com.fennonia.R;
import com.fennonia.widget.DefaultView;

/**
 * Binds R.layout.activity_private_photo_manager. All four views are required, and DefaultView is
 * com.fennonia.widget.DefaultView, so the XML tag must name that class.
 */
public final class ActivityPrivatePhotoManagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DefaultView ppmDefaultView;

  @NonNull
  public final AppCompatTextView ppmNoData;

  @NonNull
  public final SwipeRefreshLayout ppmSwipeRefresh;

  @NonNull
  public final RecyclerView swipeTarget;

  private ActivityPrivatePhotoManagerBinding(@NonNull RelativeLayout rootView,
      @NonNull DefaultView ppmDefaultView, @NonNull AppCompatTextView ppmNoData,
      @NonNull SwipeRefreshLayout ppmSwipeRefresh, @NonNull RecyclerView swipeTarget) {
    this.rootView = rootView;
    this.ppmDefaultView = ppmDefaultView;
    this.ppmNoData = ppmNoData;
    this.ppmSwipeRefresh = ppmSwipeRefresh;
    this.swipeTarget = swipeTarget;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivatePhotoManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the inflater builds no LayoutParams for the root and does not add it
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivatePhotoManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets LayoutParams, and attachToRoot false makes inflate
    // return the layout root. Attaching is done by hand below and needs parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_private_photo_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivatePhotoManagerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported after the block.
    int id;
    missingId: {
      id = R.id.ppm_defaultView;
      DefaultView ppmDefaultView = rootView.findViewById(id);
      if (ppmDefaultView == null) {
        break missingId;
      }

      id = R.id.ppm_noData;
      AppCompatTextView ppmNoData = rootView.findViewById(id);
      if (ppmNoData == null) {
        break missingId;
      }

      id = R.id.ppm_swipeRefresh;
      SwipeRefreshLayout ppmSwipeRefresh = rootView.findViewById(id);
      if (ppmSwipeRefresh == null) {
        break missingId;
      }

      // The search runs over the whole rootView tree, so this RecyclerView is matched whether or
      // not it sits inside the SwipeRefreshLayout found above.
      id = R.id.swipe_target;
      RecyclerView swipeTarget = rootView.findViewById(id);
      if (swipeTarget == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout; any other root class throws ClassCastException here.
      return new ActivityPrivatePhotoManagerBinding((RelativeLayout) rootView, ppmDefaultView,
          ppmNoData, ppmSwipeRefresh, swipeTarget);
    }
    // id is left at the first failed lookup. For example, if ppm_defaultView is found and
    // ppm_noData is not, the message names ppm_noData, whatever the state of the last two ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
