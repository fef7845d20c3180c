/*
 * Gives typed access to the views of the dialog_head_select layout: three AppCompatTextViews and a
 * nested LinearLayout inside a LinearLayout root. Both inflate overloads go through the layout
 * inflater and finish in bind, which locates each child by id in declaration order. The result is
 * an immutable holder whose getRoot returns the root to place in a container or dialog.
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

public final class DialogHeadSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView cancel;

  @NonNull
  public final AppCompatTextView photoAlbum;

  @NonNull
  public final LinearLayout standardLl;

  @NonNull
  public final AppCompatTextView takingPictures;

  private DialogHeadSelectBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView cancel, @NonNull AppCompatTextView photoAlbum,
      @NonNull LinearLayout standardLl, @NonNull AppCompatTextView takingPictures) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.photoAlbum = photoAlbum;
    this.standardLl = standardLl;
    this.takingPictures = takingPictures;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHeadSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the returned root is unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHeadSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that attachment is done only by the explicit addView when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_head_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHeadSelectBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookups run cancel, photoAlbum, standardLl, takingPictures. The first null breaks out with
    // id naming it, and later views are never searched.
    missingId: {
      id = R.id.cancel;
      AppCompatTextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.photoAlbum;
      AppCompatTextView photoAlbum = rootView.findViewById(id);
      if (photoAlbum == null) {
        break missingId;
      }

      // findViewById searches the root and all its descendants, so standardLl can be at any depth
      // in the tree.
      id = R.id.standardLl;
      LinearLayout standardLl = rootView.findViewById(id);
      if (standardLl == null) {
        break missingId;
      }

      id = R.id.takingPictures;
      AppCompatTextView takingPictures = rootView.findViewById(id);
      if (takingPictures == null) {
        break missingId;
      }

      // The root passed to bind must itself be a LinearLayout, or the cast throws
      // ClassCastException.
      return new DialogHeadSelectBinding((LinearLayout) rootView, cancel, photoAlbum, standardLl,
          takingPictures);
    }
    // Runs only after a break. getResourceName converts the stored id into a readable resource
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
