/*
 * Binds the rc_item_location_message layout, rooted in a LinearLayout, to typed fields for a text
 * view, an AsyncImageView and the layout container. inflate builds the tree and hands its root to
 * bind, which looks up the text and image children by id and throws on the first one missing. The
 * container needs no lookup because it is the root itself.
 */
package com.fennonia.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennonia.R;
import com.fennonia.widget.AsyncImageView;

public final class RcItemLocationMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView rcContent;

  @NonNull
  public final AsyncImageView rcImg;

  /**
   * Holds the same object that getRoot returns, exposed here as a public field.
   */
  @NonNull
  public final LinearLayout rcLayout;

  private RcItemLocationMessageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView rcContent, @NonNull AsyncImageView rcImg,
      @NonNull LinearLayout rcLayout) {
    this.rootView = rootView;
    this.rcContent = rcContent;
    this.rcImg = rcImg;
    this.rcLayout = rcLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RcItemLocationMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RcItemLocationMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached by the inflater. parent only lends layout params, and attaching
    // happens below only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.rc_item_location_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RcItemLocationMessageBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's resource id.
    int id;
    missingId: {
      id = R.id.rc_content;
      TextView rcContent = rootView.findViewById(id);
      if (rcContent == null) {
        break missingId;
      }

      id = R.id.rc_img;
      AsyncImageView rcImg = rootView.findViewById(id);
      if (rcImg == null) {
        break missingId;
      }

      // No findViewById or null check is needed because rcLayout is the root itself. A root that
      // is not a LinearLayout throws ClassCastException on this line.
      LinearLayout rcLayout = (LinearLayout) rootView;

      return new RcItemLocationMessageBinding((LinearLayout) rootView, rcContent, rcImg, rcLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
