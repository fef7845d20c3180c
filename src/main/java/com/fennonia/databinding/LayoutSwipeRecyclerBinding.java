/*
 * Binds the swipe recycler layout, whose ConstraintLayout root has one required child: a
 * SwipeToLoadView found by id. inflate builds the view tree and hands it to bind, which throws a
 * NullPointerException naming the id when that child is absent.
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

public final class LayoutSwipeRecyclerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwipeToLoadView swipeToLoad;

  private LayoutSwipeRecyclerBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwipeToLoadView swipeToLoad) {
    this.rootView = rootView;
    this.swipeToLoad = swipeToLoad;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSwipeRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSwipeRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params, but the inflater never attaches. The addView
    // below is the only place the root joins the parent, so passing true there needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_swipe_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSwipeRecyclerBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.swipeToLoad;
      SwipeToLoadView swipeToLoad = (SwipeToLoadView) rootView.findViewById(id);
      if (swipeToLoad == null) {
        break missingId;
      }

      return new LayoutSwipeRecyclerBinding((ConstraintLayout) rootView, swipeToLoad);
    }
    // This is reached only through break, when id still holds R.id.swipeToLoad. getResourceName
    // turns that id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
