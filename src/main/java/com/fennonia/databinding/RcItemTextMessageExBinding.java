/*
 * Binds the rc_item_text_message_ex layout, a LinearLayout holding one AutoLinkTextView under the
 * framework id android.R.id.text1. The inflate overloads load the layout and delegate to bind,
 * which finds the text view, casts the root and builds the holder.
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

import io.rong.imkit.widget.AutoLinkTextView;

public final class RcItemTextMessageExBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoLinkTextView text1;

  private RcItemTextMessageExBinding(@NonNull LinearLayout rootView,
      @NonNull AutoLinkTextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RcItemTextMessageExBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RcItemTextMessageExBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching, when asked for, is done by addView and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.rc_item_text_message_ex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RcItemTextMessageExBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id comes from the platform's android.R, not the app's R, so the layout must declare
      // @android:id/text1; if it is missing, getResourceName below yields android:id/text1 for the
      // message.
      id = android.R.id.text1;
      AutoLinkTextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      return new RcItemTextMessageExBinding((LinearLayout) rootView, text1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
