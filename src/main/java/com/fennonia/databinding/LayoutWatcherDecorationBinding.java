/*
 * Binds the watcher decoration layout: a FrameLayout holding a TextView and an ImageView, each
 * found by id. inflate creates the tree, attaches it if asked, then delegates to bind. bind checks
 * both children in turn before calling the private constructor, so a binding is only produced when
 * every lookup succeeds.
 */
package com.fennonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fennonia.R;

public final class LayoutWatcherDecorationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView vDisplayOrigin;

  @NonNull
  public final ImageView vDownload;

  private LayoutWatcherDecorationBinding(@NonNull FrameLayout rootView,
      @NonNull TextView vDisplayOrigin, @NonNull ImageView vDownload) {
    this.rootView = rootView;
    this.vDisplayOrigin = vDisplayOrigin;
    this.vDownload = vDownload;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWatcherDecorationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWatcherDecorationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_watcher_decoration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWatcherDecorationBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // Each lookup sets id before searching. If vDisplayOrigin is missing, the message names it and
    // vDownload is never searched for.
    missingId: {
      id = R.id.vDisplayOrigin;
      TextView vDisplayOrigin = (TextView) rootView.findViewById(id);
      if (vDisplayOrigin == null) {
        break missingId;
      }

      id = R.id.vDownload;
      ImageView vDownload = (ImageView) rootView.findViewById(id);
      if (vDownload == null) {
        break missingId;
      }

      return new LayoutWatcherDecorationBinding((FrameLayout) rootView, vDisplayOrigin, vDownload);
    }
    // Example: if vDisplayOrigin is found but vDownload is not, id equals R.id.vDownload here and
    // the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
