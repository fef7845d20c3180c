/*
 * Binds activity_dynamic_detail, giving a ConstraintLayout root plus four required views: an
 * AppCompat edit text, a RelativeLayout, an AppCompat image view and a SwipeToLoadView. bind
 * accepts an already inflated tree, while the inflate overloads create the tree first and then
 * delegate to it. Either way, the same id checks decide between a finished binding and an
 * exception.
 */
package com.fennonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fennonia.R;
import com.fennonia.widget.SwipeToLoadView;

public final class ActivityDynamicDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText comment;

  @NonNull
  public final RelativeLayout commentLayout;

  @NonNull
  public final AppCompatImageView send;

  @NonNull
  public final SwipeToLoadView swipeToLoad;

  private ActivityDynamicDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText comment, @NonNull RelativeLayout commentLayout,
      @NonNull AppCompatImageView send, @NonNull SwipeToLoadView swipeToLoad) {
    this.rootView = rootView;
    this.comment = comment;
    this.commentLayout = commentLayout;
    this.send = send;
    this.swipeToLoad = swipeToLoad;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDynamicDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDynamicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_dynamic_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDynamicDetailBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in `id`.
    int id;
    missingId: {
      // comment is checked first and swipeToLoad last; a layout lacking both reports only
      // R.id.comment, since the break happens before the later lookups.
      id = R.id.comment;
      AppCompatEditText comment = rootView.findViewById(id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.commentLayout;
      RelativeLayout commentLayout = rootView.findViewById(id);
      if (commentLayout == null) {
        break missingId;
      }

      id = R.id.send;
      AppCompatImageView send = rootView.findViewById(id);
      if (send == null) {
        break missingId;
      }

      id = R.id.swipeToLoad;
      SwipeToLoadView swipeToLoad = rootView.findViewById(id);
      if (swipeToLoad == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs after every lookup succeeds, so a wrong root type surfaces
      // as ClassCastException, not as the missing-view message.
      return new ActivityDynamicDetailBinding((ConstraintLayout) rootView, comment, commentLayout,
          send, swipeToLoad);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Any absent required view reaches the caller as this NullPointerException, with the resource
    // name appended to the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
