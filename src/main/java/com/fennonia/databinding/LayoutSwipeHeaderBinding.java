/*
 * Holds typed references to the views of the swipe header layout, whose root is a
 * RefreshHeaderView. Both inflate overloads end in bind, which looks up six child views by id and
 * either builds the binding or throws a NullPointerException naming the first id it cannot find.
 * The fields are final and set once in the private constructor, so a binding can only come from
 * bind, either directly or through inflate.
 */
package com.fennonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fennonia.R;
import com.fennonia.widget.sys.recycler.RefreshHeaderView;

public final class LayoutSwipeHeaderBinding implements ViewBinding {
  @NonNull
  private final RefreshHeaderView rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivSuccess;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TextView tvRefresh;

  @NonNull
  public final TextView tvRefreshTime;

  private LayoutSwipeHeaderBinding(@NonNull RefreshHeaderView rootView, @NonNull ImageView ivArrow,
      @NonNull ImageView ivSuccess, @NonNull LinearLayout ll, @NonNull ProgressBar progressbar,
      @NonNull TextView tvRefresh, @NonNull TextView tvRefreshTime) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivSuccess = ivSuccess;
    this.ll = ll;
    this.progressbar = progressbar;
    this.tvRefresh = tvRefresh;
    this.tvRefreshTime = tvRefreshTime;
  }

  @Override
  @NonNull
  public RefreshHeaderView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSwipeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSwipeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root from its
    // layout attributes, while attaching is left to addView. When attachToParent is true, parent
    // must be non-null for addView to be called on it.
    View root = inflater.inflate(R.layout.layout_swipe_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSwipeHeaderBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.ivArrow;
      // findViewById searches the root and its descendants. The lookups run in this order, so when
      // several ids are missing the exception names the earliest one.
      ImageView ivArrow = (ImageView) rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivSuccess;
      ImageView ivSuccess = (ImageView) rootView.findViewById(id);
      if (ivSuccess == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = (LinearLayout) rootView.findViewById(id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = (ProgressBar) rootView.findViewById(id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.tvRefresh;
      TextView tvRefresh = (TextView) rootView.findViewById(id);
      if (tvRefresh == null) {
        break missingId;
      }

      id = R.id.tvRefreshTime;
      TextView tvRefreshTime = (TextView) rootView.findViewById(id);
      if (tvRefreshTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a RefreshHeaderView, for
      // example a view inflated from a different layout.
      return new LayoutSwipeHeaderBinding((RefreshHeaderView) rootView, ivArrow, ivSuccess, ll,
          progressbar, tvRefresh, tvRefreshTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
