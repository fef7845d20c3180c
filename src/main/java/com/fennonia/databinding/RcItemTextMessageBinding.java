/*
 * Binds the rc_item_text_message layout, rooted in a LinearLayout, to a typed field for its
 * io.rong imkit AutoLinkTextView. inflate builds the tree and passes the root to bind, which finds
 * that single child by id and either returns the wrapper or throws.
 */
package com.fennonia.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import com.fennonia.R;

import io.rong.imkit.widget.AutoLinkTextView;

public final class RcItemTextMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoLinkTextView text1;

  private RcItemTextMessageBinding(@NonNull LinearLayout rootView,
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
  public static RcItemTextMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RcItemTextMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the next step, with parent only giving layout params.
    // attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.rc_item_text_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RcItemTextMessageBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's resource id.
    int id;
    missingId: {
      // The child carries the platform id android.R.id.text1 rather than an app id. The lookup and
      // the error's resource name both resolve in the android package, so a missing view is
      // reported as android:id/text1.
      id = android.R.id.text1;
      AutoLinkTextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      return new RcItemTextMessageBinding((LinearLayout) rootView, text1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
