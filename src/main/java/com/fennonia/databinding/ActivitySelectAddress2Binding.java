/*
 * Binds the activity_select_address2 layout, rooted in a LinearLayout, to its search text view and
 * SwipeToLoadView. inflate passes the inflated root to bind, which finds both children by ID and
 * throws a NullPointerException naming the first missing one.
 */
package com.fennonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.fennonia.R;
import com.fennonia.widget.SwipeToLoadView;

public final class ActivitySelectAddress2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView search;

  @NonNull
  public final SwipeToLoadView swipeToLoad;

  private ActivitySelectAddress2Binding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView search, @NonNull SwipeToLoadView swipeToLoad) {
    this.rootView = rootView;
    this.search = search;
    this.swipeToLoad = swipeToLoad;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectAddress2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectAddress2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the root as the return value; when attachToParent is true,
    // the caller must supply a parent for addView.
    View root = inflater.inflate(R.layout.activity_select_address2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectAddress2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.search;
      AppCompatTextView search = rootView.findViewById(id);
      if (search == null) {
        break missingId;
      }

      id = R.id.swipeToLoad;
      SwipeToLoadView swipeToLoad = rootView.findViewById(id);
      if (swipeToLoad == null) {
        break missingId;
      }

      // The cast to LinearLayout happens last, so a missing child is reported before a root of the
      // wrong type would be.
      return new ActivitySelectAddress2Binding((LinearLayout) rootView, search, swipeToLoad);
    }
    // If search is absent, swipeToLoad is never looked up and the message names only search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
