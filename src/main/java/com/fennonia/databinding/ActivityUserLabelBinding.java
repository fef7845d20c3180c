/*
 * Binds R.layout.activity_user_label, which combines plain views, a TagFlowLayout, a
 * SwipeToLoadLayout, and two included sub-layouts that are exposed as their own binding objects.
 * bind checks ids in field order. For each included layout it finds the sub-layout's root by id
 * and then hands that view to the sub-binding's bind, so the lookups inside the sub-layout are
 * made by that class rather than here. Any missing id on this level raises a NullPointerException
 * naming it.
 */
package com.fennonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.fennonia.R;
import com.fennonia.widget.flowlayout.TagFlowLayout;
import com.fennonia.widget.systemView.MyImageView;
import com.fennonia.widget.systemView.MyTextView;

public final class ActivityUserLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MyImageView nullIv;

  @NonNull
  public final MyTextView nullTxt;

  @NonNull
  public final MyTextView sameLabel;

  /**
   * A nested binding rather than a view, so callers reach the included layout's children through
   * it.
   */
  @NonNull
  public final LayoutRecyclerFooterBinding swipeLoadMoreFooter;

  /**
   * Nested binding for the second included layout, built the same way from the view carrying
   * swipe_refresh_header.
   */
  @NonNull
  public final LayoutSwipeHeaderBinding swipeRefreshHeader;

  @NonNull
  public final TagFlowLayout swipeTarget;

  @NonNull
  public final SwipeToLoadLayout swipeToLoadLayout;

  /**
   * Private; bind is the only caller, and it supplies the nested bindings already built.
   */
  private ActivityUserLabelBinding(@NonNull ConstraintLayout rootView,
      @NonNull MyImageView nullIv, @NonNull MyTextView nullTxt, @NonNull MyTextView sameLabel,
      @NonNull LayoutRecyclerFooterBinding swipeLoadMoreFooter,
      @NonNull LayoutSwipeHeaderBinding swipeRefreshHeader, @NonNull TagFlowLayout swipeTarget,
      @NonNull SwipeToLoadLayout swipeToLoadLayout) {
    this.rootView = rootView;
    this.nullIv = nullIv;
    this.nullTxt = nullTxt;
    this.sameLabel = sameLabel;
    this.swipeLoadMoreFooter = swipeLoadMoreFooter;
    this.swipeRefreshHeader = swipeRefreshHeader;
    this.swipeTarget = swipeTarget;
    this.swipeToLoadLayout = swipeToLoadLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflated layout root, not the parent, is what bind
    // receives.
    View root = inflater.inflate(R.layout.activity_user_label, parent, false);
    // Attaching with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserLabelBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    missingId: {
      id = R.id.nullIv;
      MyImageView nullIv = rootView.findViewById(id);
      if (nullIv == null) {
        break missingId;
      }

      id = R.id.nullTxt;
      MyTextView nullTxt = rootView.findViewById(id);
      if (nullTxt == null) {
        break missingId;
      }

      id = R.id.sameLabel;
      MyTextView sameLabel = rootView.findViewById(id);
      if (sameLabel == null) {
        break missingId;
      }

      id = R.id.swipe_load_more_footer;
      // Looked up as plain View because only its existence is checked here; its contents are
      // resolved by the nested bind that follows.
      View swipeLoadMoreFooter = rootView.findViewById(id);
      if (swipeLoadMoreFooter == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always receives a real view.
      LayoutRecyclerFooterBinding binding_swipeLoadMoreFooter = LayoutRecyclerFooterBinding.bind(swipeLoadMoreFooter);

      id = R.id.swipe_refresh_header;
      View swipeRefreshHeader = rootView.findViewById(id);
      if (swipeRefreshHeader == null) {
        break missingId;
      }
      // Any failure inside this nested bind propagates from here unchanged, before the remaining
      // ids are checked.
      LayoutSwipeHeaderBinding binding_swipeRefreshHeader = LayoutSwipeHeaderBinding.bind(swipeRefreshHeader);

      id = R.id.swipe_target;
      TagFlowLayout swipeTarget = rootView.findViewById(id);
      if (swipeTarget == null) {
        break missingId;
      }

      // Checked last, so it is reported only when every earlier id, including both included
      // layouts, was found.
      id = R.id.swipeToLoadLayout;
      SwipeToLoadLayout swipeToLoadLayout = rootView.findViewById(id);
      if (swipeToLoadLayout == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws ClassCastException.
      return new ActivityUserLabelBinding((ConstraintLayout) rootView, nullIv, nullTxt, sameLabel,
          binding_swipeLoadMoreFooter, binding_swipeRefreshHeader, swipeTarget, swipeToLoadLayout);
    }
    // This names only ids missing on this level; the nested binds handle their own views.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
