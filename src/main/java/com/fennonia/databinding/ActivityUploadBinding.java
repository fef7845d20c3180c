/*
 * Wraps an inflated activity_upload tree: a LinearLayout root and three AppCompatButton fields,
 * paizhao, shipin and xiangce. inflate feeds bind, which checks each id in that order. bind throws
 * naming the first missing id, and otherwise creates the binding through the private constructor.
 */
package com.fennonia.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import com.fennonia.R;

public final class ActivityUploadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton paizhao;

  @NonNull
  public final AppCompatButton shipin;

  @NonNull
  public final AppCompatButton xiangce;

  private ActivityUploadBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton paizhao,
      @NonNull AppCompatButton shipin, @NonNull AppCompatButton xiangce) {
    this.rootView = rootView;
    this.paizhao = paizhao;
    this.shipin = shipin;
    this.xiangce = xiangce;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so inflate returns the layout root. Attaching happens in the
    // addView call below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUploadBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported after the block.
    int id;
    missingId: {
      // Each lookup also casts to AppCompatButton, so a view with this id whose class is not
      // AppCompatButton throws ClassCastException instead of being reported as missing.
      id = R.id.paizhao;
      AppCompatButton paizhao = rootView.findViewById(id);
      if (paizhao == null) {
        break missingId;
      }

      id = R.id.shipin;
      AppCompatButton shipin = rootView.findViewById(id);
      if (shipin == null) {
        break missingId;
      }

      id = R.id.xiangce;
      AppCompatButton xiangce = rootView.findViewById(id);
      if (xiangce == null) {
        break missingId;
      }

      // Requires the root given to bind to be a LinearLayout.
      return new ActivityUploadBinding((LinearLayout) rootView, paizhao, shipin, xiangce);
    }
    // For example, a tree with paizhao but no shipin reports shipin, and xiangce is never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
