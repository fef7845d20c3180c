/*
 * Holds the views of the black-list layout: a DefaultView, a no-data text view, a
 * SwipeRefreshLayout and the RecyclerView with id swipe_target. inflate builds
 * R.layout.activity_black_list and passes the root to bind. bind looks the four views up in that
 * order and fails with a NullPointerException naming the first id it cannot find. The returned
 * holder keeps the views in final fields.
 */
package com.fennonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.fennonia.R;
import com.fennonia.widget.DefaultView;

public final class ActivityBlackListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DefaultView ppmDefaultView;

  @NonNull
  public final AppCompatTextView ppmNoData;

  /**
   * Bound from the id ppm_swipeRefresh: field names drop the underscores of their ids, so
   * searching the layout needs the id spelling used in bind.
   */
  @NonNull
  public final SwipeRefreshLayout ppmSwipeRefresh;

  @NonNull
  public final RecyclerView swipeTarget;

  private ActivityBlackListBinding(@NonNull RelativeLayout rootView,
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
  public static ActivityBlackListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent. With
    // attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_black_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlackListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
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

      id = R.id.swipe_target;
      RecyclerView swipeTarget = rootView.findViewById(id);
      if (swipeTarget == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast; a root of another type throws
      // ClassCastException even when all four ids are found.
      return new ActivityBlackListBinding((RelativeLayout) rootView, ppmDefaultView, ppmNoData,
          ppmSwipeRefresh, swipeTarget);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
