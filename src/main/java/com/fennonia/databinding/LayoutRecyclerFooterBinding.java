/*
 * Binds the view tree of layout_recycler_footer, whose root is a LoadMoreFooterView holding a
 * success image, a progress bar and a load-more text view. `inflate` builds the tree, and `bind`
 * resolves the three children. The layout_recycler binding also calls `bind` directly on its
 * included footer view, so the same checks run whether the footer is inflated alone or bound as
 * part of that larger tree.
 */
package com.fennonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fennonia.R;
import com.fennonia.widget.sys.recycler.LoadMoreFooterView;

public final class LayoutRecyclerFooterBinding implements ViewBinding {
  @NonNull
  private final LoadMoreFooterView rootView;

  @NonNull
  public final ImageView ivSuccess;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TextView tvLoadMore;

  private LayoutRecyclerFooterBinding(@NonNull LoadMoreFooterView rootView,
      @NonNull ImageView ivSuccess, @NonNull ProgressBar progressbar,
      @NonNull TextView tvLoadMore) {
    this.rootView = rootView;
    this.ivSuccess = ivSuccess;
    this.progressbar = progressbar;
    this.tvLoadMore = tvLoadMore;
  }

  @Override
  @NonNull
  public LoadMoreFooterView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecyclerFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecyclerFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params without attaching; attachment is done below only when
    // asked for.
    View root = inflater.inflate(R.layout.layout_recycler_footer, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecyclerFooterBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      // The order ivSuccess, progressbar, tvLoadMore decides which ID is reported when several are
      // missing.
      id = R.id.ivSuccess;
      ImageView ivSuccess = rootView.findViewById(id);
      if (ivSuccess == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = rootView.findViewById(id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.tvLoadMore;
      TextView tvLoadMore = rootView.findViewById(id);
      if (tvLoadMore == null) {
        break missingId;
      }

      // The root must be a LoadMoreFooterView, so a footer layout with another root type fails at
      // this cast, even when it is bound from the layout_recycler binding.
      return new LayoutRecyclerFooterBinding((LoadMoreFooterView) rootView, ivSuccess, progressbar,
          tvLoadMore);
    }
    // The message names the single missing view found first, not every missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
