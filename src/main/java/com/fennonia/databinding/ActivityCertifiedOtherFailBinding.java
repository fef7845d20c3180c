/*
 * Holds the single text view failTip of the certified-other-fail layout under a LinearLayout root.
 * inflate builds R.layout.activity_certified_other_fail, and bind finds failTip by id, throwing a
 * NullPointerException that names that id if it is absent.
 */
package com.fennonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fennonia.R;

public final class ActivityCertifiedOtherFailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView failTip;

  private ActivityCertifiedOtherFailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView failTip) {
    this.rootView = rootView;
    this.failTip = failTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCertifiedOtherFailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCertifiedOtherFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent only for its layout params. With attachToParent true, addView is called
    // on parent, which must then be non-null.
    View root = inflater.inflate(R.layout.activity_certified_other_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCertifiedOtherFailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.failTip;
      TextView failTip = rootView.findViewById(id);
      if (failTip == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityCertifiedOtherFailBinding((LinearLayout) rootView, failTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
