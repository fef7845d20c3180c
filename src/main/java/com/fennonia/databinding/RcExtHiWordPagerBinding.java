/*
 * Binds the rc_ext_hi_word_pager layout, a RelativeLayout root containing one TagFlowLayout with
 * the ID tagLayout. inflate creates the root and passes it to bind. bind either returns a binding
 * holding that view or throws a NullPointerException naming tagLayout.
 */
package com.fennonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fennonia.R;
import com.fennonia.widget.flowlayout.TagFlowLayout;

public final class RcExtHiWordPagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up by ID under the root, so it is a descendant of getRoot(), not the root itself.
   */
  @NonNull
  public final TagFlowLayout tagLayout;

  private RcExtHiWordPagerBinding(@NonNull RelativeLayout rootView,
      @NonNull TagFlowLayout tagLayout) {
    this.rootView = rootView;
    this.tagLayout = tagLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RcExtHiWordPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RcExtHiWordPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is false, the returned root is not in any container. When it is true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.rc_ext_hi_word_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RcExtHiWordPagerBinding bind(@NonNull View rootView) {
    int id;
    // Only one ID is checked, so a failure here always reports tagLayout.
    missingId: {
      id = R.id.tagLayout;
      TagFlowLayout tagLayout = rootView.findViewById(id);
      if (tagLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout.
      return new RcExtHiWordPagerBinding((RelativeLayout) rootView, tagLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
