/*
 * Builds a typed holder for the fragment_good layout. Both inflate overloads create the view tree
 * and pass its root to bind, which looks up the three required children by ID and either builds
 * the binding or throws, naming the first missing ID. The fields are final and set only through
 * the private constructor, so any binding that exists holds every view.
 */
package com.fennonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.fennonia.R;
import com.fennonia.widget.SwipeToLoadView;

public final class FragmentGoodBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView gNoData;

  @NonNull
  public final AppCompatTextView gRecommendedUsers;

  @NonNull
  public final SwipeToLoadView swipeToLoad;

  private FragmentGoodBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatTextView gNoData,
      @NonNull AppCompatTextView gRecommendedUsers, @NonNull SwipeToLoadView swipeToLoad) {
    this.rootView = rootView;
    this.gNoData = gNoData;
    this.gRecommendedUsers = gRecommendedUsers;
    this.swipeToLoad = swipeToLoad;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGoodBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done below, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_good, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGoodBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id on the view that was not found; if
    // g_recommendedUsers is absent, swipeToLoad is never searched and that ID is reported.
    missingId: {
      id = R.id.g_noData;
      AppCompatTextView gNoData = rootView.findViewById(id);
      if (gNoData == null) {
        break missingId;
      }

      id = R.id.g_recommendedUsers;
      AppCompatTextView gRecommendedUsers = rootView.findViewById(id);
      if (gRecommendedUsers == null) {
        break missingId;
      }

      id = R.id.swipeToLoad;
      SwipeToLoadView swipeToLoad = rootView.findViewById(id);
      if (swipeToLoad == null) {
        break missingId;
      }

      return new FragmentGoodBinding((RelativeLayout) rootView, gNoData, gRecommendedUsers,
          swipeToLoad);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
