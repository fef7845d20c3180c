/*
 * Holds typed references to the root and two views of the activity_coin_record layout, so callers
 * need no lookups of their own. The inflate overloads turn the layout into a view tree and hand
 * its root to bind. bind finds each required child by id and either returns a binding holding all
 * of them or throws, naming the first id it could not find.
 */
package com.fennonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fennonia.R;
import com.fennonia.widget.SwipeToLoadView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityCoinRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwipeToLoadView swipeToLoad;

  @NonNull
  public final MagicIndicator tabLayout;

  private ActivityCoinRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwipeToLoadView swipeToLoad, @NonNull MagicIndicator tabLayout) {
    this.rootView = rootView;
    this.swipeToLoad = swipeToLoad;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCoinRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoinRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes inflate return the layout's own root rather than the
    // parent, while a given parent still supplies layout params; attaching is then done by hand,
    // so bind receives the layout root in both branches.
    View root = inflater.inflate(R.layout.activity_coin_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCoinRecordBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in `id`.
    int id;
    missingId: {
      id = R.id.swipeToLoad;
      SwipeToLoadView swipeToLoad = rootView.findViewById(id);
      if (swipeToLoad == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      MagicIndicator tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      // The ConstraintLayout cast throws ClassCastException if the view given to bind has another
      // type, even when both children were found.
      return new ActivityCoinRecordBinding((ConstraintLayout) rootView, swipeToLoad, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
