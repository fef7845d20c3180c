/*
 * Binds the fragment_dynamic_child layout to typed fields for an editable comment field, its
 * RelativeLayout container, a send image, a TextDrawable and the project's SwipeToLoadView. Either
 * inflate overload builds the ConstraintLayout root and passes it to bind. bind checks the five
 * child IDs in order and returns a complete binding or throws a NullPointerException naming the
 * first one absent.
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
import com.fennonia.widget.sys.text.TextDrawable;

public final class FragmentDynamicChildBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only editable field; its text changes with user input while the binding keeps the same
   * reference.
   */
  @NonNull
  public final AppCompatEditText comment;

  @NonNull
  public final RelativeLayout commentLayout;

  @NonNull
  public final TextDrawable release;

  @NonNull
  public final AppCompatImageView send;

  @NonNull
  public final SwipeToLoadView swipeToLoad;

  /**
   * Private, so bind is the only path to an instance and each field is non-null.
   */
  private FragmentDynamicChildBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText comment, @NonNull RelativeLayout commentLayout,
      @NonNull TextDrawable release, @NonNull AppCompatImageView send,
      @NonNull SwipeToLoadView swipeToLoad) {
    this.rootView = rootView;
    this.comment = comment;
    this.commentLayout = commentLayout;
    this.release = release;
    this.send = send;
    this.swipeToLoad = swipeToLoad;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDynamicChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDynamicChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root for bind; parent, when given, only supplies
    // LayoutParams unless addView follows.
    View root = inflater.inflate(R.layout.fragment_dynamic_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDynamicChildBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out
    // of the block and its ID is reported.
    int id;
    missingId: {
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

      // R.id values are shared across the app's layouts, so this ID also appears in
      // FragmentDynamicBinding, but findViewById searches only this root's subtree, so the two do
      // not mix.
      id = R.id.release;
      TextDrawable release = rootView.findViewById(id);
      if (release == null) {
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

      // The cast runs last, so a root that is not a ConstraintLayout throws ClassCastException
      // after all five lookups succeed.
      return new FragmentDynamicChildBinding((ConstraintLayout) rootView, comment, commentLayout,
          release, send, swipeToLoad);
    }
    // id still holds the ID of the lookup that returned null, which becomes the readable name in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
