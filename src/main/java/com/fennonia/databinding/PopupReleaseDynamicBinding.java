/*
 * Wraps the popup_release_dynamic layout, exposing four TextDrawable views and three plain View
 * fields named line, line2 and line3 after bind has checked that every one of them is present.
 * Both inflate overloads inflate the layout and then call bind, and bind can also be given a root
 * inflated elsewhere. A lookup that fails stops bind at once with a NullPointerException naming
 * that view's resource.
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
import com.fennonia.widget.sys.text.TextDrawable;

public final class PopupReleaseDynamicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextDrawable activity;

  /**
   * Typed only as View, so the layout may use any view class with this ID without a cast failing
   * here.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final TextDrawable normal;

  @NonNull
  public final TextDrawable privatePhoto;

  @NonNull
  public final TextDrawable privateVideo;

  private PopupReleaseDynamicBinding(@NonNull LinearLayout rootView,
      @NonNull TextDrawable activity, @NonNull View line, @NonNull View line2, @NonNull View line3,
      @NonNull TextDrawable normal, @NonNull TextDrawable privatePhoto,
      @NonNull TextDrawable privateVideo) {
    this.rootView = rootView;
    this.activity = activity;
    this.line = line;
    this.line2 = line2;
    this.line3 = line3;
    this.normal = normal;
    this.privatePhoto = privatePhoto;
    this.privateVideo = privateVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupReleaseDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root that has no parent and no layout params taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupReleaseDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to create layout params, and attaching is done by hand just below.
    // attachToParent set to true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.popup_release_dynamic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupReleaseDynamicBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in declaration order, activity first and privateVideo last. A break jumps
    // straight to the error path with id still set to the view that failed, so at most one missing
    // view is reported per call.
    missingId: {
      id = R.id.activity;
      TextDrawable activity = rootView.findViewById(id);
      if (activity == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = rootView.findViewById(id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.normal;
      TextDrawable normal = rootView.findViewById(id);
      if (normal == null) {
        break missingId;
      }

      id = R.id.privatePhoto;
      TextDrawable privatePhoto = rootView.findViewById(id);
      if (privatePhoto == null) {
        break missingId;
      }

      id = R.id.privateVideo;
      TextDrawable privateVideo = rootView.findViewById(id);
      if (privateVideo == null) {
        break missingId;
      }

      // A ClassCastException follows if the layout's root is not a LinearLayout.
      return new PopupReleaseDynamicBinding((LinearLayout) rootView, activity, line, line2, line3,
          normal, privatePhoto, privateVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
