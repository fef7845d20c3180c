/*
 * Binds the item_black_list layout, whose root is a SwipeMenuLayout, to four text and image
 * children. inflate loads the layout and delegates to bind. bind resolves i_ppm_delete,
 * i_ppm_head, i_ppm_name and i_ppm_time in that order. The binding is built only when all four are
 * found.
 */
package com.fennonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.fennonia.R;
import com.fennonia.widget.SwipeMenuLayout;

public final class ItemBlackListBinding implements ViewBinding {
  /**
   * Typed as SwipeMenuLayout, so getRoot returns that type without a cast at call sites. bind
   * enforces it with a cast that throws ClassCastException for any other root.
   */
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

  private ItemBlackListBinding(@NonNull SwipeMenuLayout rootView,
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
  public static ItemBlackListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBlackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If true were passed, the inflater would return parent rather than the layout root. Passing
    // false keeps root as the inflated SwipeMenuLayout, and addView attaches it when asked.
    View root = inflater.inflate(R.layout.item_black_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlackListBinding bind(@NonNull View rootView) {
    int id;
    // A missing view stops the sequence of lookups early. For example, if i_ppm_head is absent, id
    // stays R.id.i_ppm_head and the name and time views are never searched.
    missingId: {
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

      return new ItemBlackListBinding((SwipeMenuLayout) rootView, iPpmDelete, iPpmHead, iPpmName,
          iPpmTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
