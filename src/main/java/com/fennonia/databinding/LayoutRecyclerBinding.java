/*
 * Binds the view tree of layout_recycler, whose root is a SwipeToLoadLayout holding a footer, a
 * header and a RecyclerView. The footer and header are not kept as plain views: each is wrapped in
 * its own binding by calling that binding's `bind` on the found view. The outer binding therefore
 * exposes those sub-bindings, the list, and the root a second time under the name
 * swipeToLoadLayout.
 */
package com.fennonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.fennonia.R;

public final class LayoutRecyclerBinding implements ViewBinding {
  @NonNull
  private final SwipeToLoadLayout rootView;

  /**
   * Holds a nested binding rather than a view; the footer view itself is reached through its
   * getRoot.
   */
  @NonNull
  public final LayoutRecyclerFooterBinding swipeLoadMoreFooter;

  @NonNull
  public final LayoutSwipeHeaderBinding swipeRefreshHeader;

  @NonNull
  public final RecyclerView swipeTarget;

  /**
   * Set to the same object as rootView, because bind casts rootView for both arguments.
   */
  @NonNull
  public final SwipeToLoadLayout swipeToLoadLayout;

  private LayoutRecyclerBinding(@NonNull SwipeToLoadLayout rootView,
      @NonNull LayoutRecyclerFooterBinding swipeLoadMoreFooter,
      @NonNull LayoutSwipeHeaderBinding swipeRefreshHeader, @NonNull RecyclerView swipeTarget,
      @NonNull SwipeToLoadLayout swipeToLoadLayout) {
    this.rootView = rootView;
    this.swipeLoadMoreFooter = swipeLoadMoreFooter;
    this.swipeRefreshHeader = swipeRefreshHeader;
    this.swipeTarget = swipeTarget;
    this.swipeToLoadLayout = swipeToLoadLayout;
  }

  @Override
  @NonNull
  public SwipeToLoadLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is left to the flag below.
    View root = inflater.inflate(R.layout.layout_recycler, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecyclerBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      id = R.id.swipe_load_more_footer;
      View swipeLoadMoreFooter = rootView.findViewById(id);
      if (swipeLoadMoreFooter == null) {
        break missingId;
      }
      // The nested bind checks the footer's own children right away, so a missing child inside the
      // footer throws from there before the header or list is looked up.
      LayoutRecyclerFooterBinding binding_swipeLoadMoreFooter = LayoutRecyclerFooterBinding.bind(swipeLoadMoreFooter);

      id = R.id.swipe_refresh_header;
      View swipeRefreshHeader = rootView.findViewById(id);
      if (swipeRefreshHeader == null) {
        break missingId;
      }
      // The header's own bind runs here, after the footer has been fully bound and before the list
      // is looked up.
      LayoutSwipeHeaderBinding binding_swipeRefreshHeader = LayoutSwipeHeaderBinding.bind(swipeRefreshHeader);

      id = R.id.swipe_target;
      RecyclerView swipeTarget = rootView.findViewById(id);
      if (swipeTarget == null) {
        break missingId;
      }

      // The root is used directly rather than looked up, so it has no ID check and needs only the
      // cast to succeed.
      SwipeToLoadLayout swipeToLoadLayout = (SwipeToLoadLayout) rootView;

      return new LayoutRecyclerBinding((SwipeToLoadLayout) rootView, binding_swipeLoadMoreFooter,
          binding_swipeRefreshHeader, swipeTarget, swipeToLoadLayout);
    }
    // Only IDs checked in this method reach this point; failures inside a nested bind throw from
    // that nested method instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
