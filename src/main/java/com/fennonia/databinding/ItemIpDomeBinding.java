/*
 * Wraps the item_ip_dome layout, a LinearLayout root with a platform ImageView and TextView. The
 * inflate overloads inflate the tree and pass it to bind. bind finds i_id_close and then
 * i_id_title, and builds the holder only when both are present.
 */
package com.fennonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fennonia.R;

public final class ItemIpDomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the platform ImageView, so any subclass placed under this ID, including
   * AppCompatImageView, passes the cast.
   */
  @NonNull
  public final ImageView iIdClose;

  @NonNull
  public final TextView iIdTitle;

  private ItemIpDomeBinding(@NonNull LinearLayout rootView, @NonNull ImageView iIdClose,
      @NonNull TextView iIdTitle) {
    this.rootView = rootView;
    this.iIdClose = iIdClose;
    this.iIdTitle = iIdTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIpDomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIpDomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ip_dome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIpDomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.i_id_close;
      ImageView iIdClose = (ImageView) rootView.findViewById(id);
      if (iIdClose == null) {
        break missingId;
      }

      id = R.id.i_id_title;
      TextView iIdTitle = (TextView) rootView.findViewById(id);
      if (iIdTitle == null) {
        break missingId;
      }

      return new ItemIpDomeBinding((LinearLayout) rootView, iIdClose, iIdTitle);
    }
    // Only reached if one of the two lookups returned null; the message carries that ID's resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
