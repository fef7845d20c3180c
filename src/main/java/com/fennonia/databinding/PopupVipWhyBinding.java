/*
 * Holds the popup_vip_why layout's LinearLayout root and its three children, vw_bottom, vw_content
 * and vw_top. inflate produces the root and hands it to bind. bind checks those three IDs in that
 * order and either returns a full binding or throws naming the first absent one.
 */
package com.fennonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.fennonia.R;

public final class PopupVipWhyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView vwBottom;

  @NonNull
  public final AppCompatTextView vwContent;

  @NonNull
  public final AppCompatImageView vwTop;

  private PopupVipWhyBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView vwBottom,
      @NonNull AppCompatTextView vwContent, @NonNull AppCompatImageView vwTop) {
    this.rootView = rootView;
    this.vwBottom = vwBottom;
    this.vwContent = vwContent;
    this.vwTop = vwTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupVipWhyBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupVipWhyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is false, the caller must add getRoot() to a container itself. When it
    // is true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.popup_vip_why, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupVipWhyBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id unchanged. If vw_content is missing, for instance, the
    // message names vw_content and vw_top is never looked up.
    missingId: {
      id = R.id.vw_bottom;
      AppCompatImageView vwBottom = rootView.findViewById(id);
      if (vwBottom == null) {
        break missingId;
      }

      id = R.id.vw_content;
      AppCompatTextView vwContent = rootView.findViewById(id);
      if (vwContent == null) {
        break missingId;
      }

      id = R.id.vw_top;
      AppCompatImageView vwTop = rootView.findViewById(id);
      if (vwTop == null) {
        break missingId;
      }

      // The layout's root is required to be a LinearLayout, or this cast throws.
      return new PopupVipWhyBinding((LinearLayout) rootView, vwBottom, vwContent, vwTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
