/*
 * Binds the activity_payment_method layout to four typed text fields. inflate builds the view tree
 * and passes it to bind, or bind can be called on a tree that already exists. bind looks up each
 * child by ID in a fixed order and creates an instance only when all four are found. Otherwise it
 * throws, naming the first ID it could not find.
 */
package com.fennonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.fennonia.R;

public final class ActivityPaymentMethodBinding implements ViewBinding {
  /**
   * The root view.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Name "pm_ali"
   */
  @NonNull
  public final AppCompatTextView pmAli;

  /**
   * Name "pm_price"
   */
  @NonNull
  public final AppCompatTextView pmPrice;

  /**
   * Name "pm_title"
   */
  @NonNull
  public final AppCompatTextView pmTitle;

  /**
   * Name "pm_wechat"
   */
  @NonNull
  public final AppCompatTextView pmWechat;

  private ActivityPaymentMethodBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView pmAli, @NonNull AppCompatTextView pmPrice,
      @NonNull AppCompatTextView pmTitle, @NonNull AppCompatTextView pmWechat) {
    this.rootView = rootView;
    this.pmAli = pmAli;
    this.pmPrice = pmPrice;
    this.pmTitle = pmTitle;
    this.pmWechat = pmWechat;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is not attached to any container and gets no layout params from
    // one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards means the parent only supplies layout
    // params during inflation. When attachToParent is true, parent must be non-null, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.activity_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentMethodBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID left in id.
    int id;
    missingId: {
      id = R.id.pm_ali;
      AppCompatTextView pmAli = rootView.findViewById(id);
      if (pmAli == null) {
        break missingId;
      }

      id = R.id.pm_price;
      AppCompatTextView pmPrice = rootView.findViewById(id);
      if (pmPrice == null) {
        break missingId;
      }

      id = R.id.pm_title;
      AppCompatTextView pmTitle = rootView.findViewById(id);
      if (pmTitle == null) {
        break missingId;
      }

      id = R.id.pm_wechat;
      AppCompatTextView pmWechat = rootView.findViewById(id);
      if (pmWechat == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout, even when all
      // four children were found.
      return new ActivityPaymentMethodBinding((LinearLayout) rootView, pmAli, pmPrice, pmTitle,
          pmWechat);
    }
    // getResourceName turns the int ID into a readable package:type/name string for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
