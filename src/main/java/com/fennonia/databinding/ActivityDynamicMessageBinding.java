/*
 * Binds activity_dynamic_message: a LinearLayout root and one required SwipeToLoadView with id
 * swipeToLoad. inflate builds the tree from the layout and hands the root to bind. bind resolves
 * the single id and either wraps root and view in a new binding or throws naming the absent id.
 */
package com.fennonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fennonia.R;
import com.fennonia.widget.SwipeToLoadView;

public final class ActivityDynamicMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeToLoadView swipeToLoad;

  private ActivityDynamicMessageBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeToLoadView swipeToLoad) {
    this.rootView = rootView;
    this.swipeToLoad = swipeToLoad;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDynamicMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with a null parent and attachToParent false, so the addView branch is
    // skipped and no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDynamicMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_dynamic_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDynamicMessageBinding bind(@NonNull View rootView) {
    // id is assigned before the lookup so the code after the labeled block can name the view that
    // was not found.
    int id;
    missingId: {
      id = R.id.swipeToLoad;
      SwipeToLoadView swipeToLoad = rootView.findViewById(id);
      if (swipeToLoad == null) {
        break missingId;
      }

      return new ActivityDynamicMessageBinding((LinearLayout) rootView, swipeToLoad);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
