/*
 * Binds the view tree of layout_notificaty_view to typed fields for its content and title text
 * views and its image and logo image views, under a LinearLayout root. `inflate` builds the tree
 * and passes it to `bind`. `bind` looks up the four children in order and throws a
 * NullPointerException naming the first one it cannot find.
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

public final class LayoutNotificatyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView notificatyContent;

  @NonNull
  public final ImageView notificatyImage;

  @NonNull
  public final ImageView notificatyLogo;

  @NonNull
  public final TextView notificatyTitle;

  private LayoutNotificatyViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView notificatyContent, @NonNull ImageView notificatyImage,
      @NonNull ImageView notificatyLogo, @NonNull TextView notificatyTitle) {
    this.rootView = rootView;
    this.notificatyContent = notificatyContent;
    this.notificatyImage = notificatyImage;
    this.notificatyLogo = notificatyLogo;
    this.notificatyTitle = notificatyTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotificatyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotificatyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to generate layout params here; attaching is handled separately.
    View root = inflater.inflate(R.layout.layout_notificaty_view, parent, false);
    // Calling with attachToParent true and a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotificatyViewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      // If more than one child is missing, the order content, image, logo, title decides which ID
      // goes into the error message.
      id = R.id.notificaty_content;
      TextView notificatyContent = rootView.findViewById(id);
      if (notificatyContent == null) {
        break missingId;
      }

      id = R.id.notificaty_image;
      ImageView notificatyImage = rootView.findViewById(id);
      if (notificatyImage == null) {
        break missingId;
      }

      id = R.id.notificaty_logo;
      ImageView notificatyLogo = rootView.findViewById(id);
      if (notificatyLogo == null) {
        break missingId;
      }

      id = R.id.notificaty_title;
      TextView notificatyTitle = rootView.findViewById(id);
      if (notificatyTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast even when all four children were found.
      return new LayoutNotificatyViewBinding((LinearLayout) rootView, notificatyContent,
          notificatyImage, notificatyLogo, notificatyTitle);
    }
    // getResourceName formats the failing ID as a package:type/entry string for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
