/*
 * Binds a dialog_vip_insufficient tree: a LinearLayout root and three AppCompatTextView fields.
 * inflate passes the unattached root to bind, which checks vi_cancel, vi_renewalImmediately and
 * vi_title in that order. bind throws naming the first one not found, and otherwise calls the
 * private constructor.
 */
package com.fennonia.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import com.fennonia.R;

public final class DialogVipInsufficientBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView viCancel;

  @NonNull
  public final AppCompatTextView viRenewalImmediately;

  @NonNull
  public final AppCompatTextView viTitle;

  private DialogVipInsufficientBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView viCancel, @NonNull AppCompatTextView viRenewalImmediately,
      @NonNull AppCompatTextView viTitle) {
    this.rootView = rootView;
    this.viCancel = viCancel;
    this.viRenewalImmediately = viRenewalImmediately;
    this.viTitle = viTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipInsufficientBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: no LayoutParams are built for the root, and it is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipInsufficientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root itself. attachToParent is handled by addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_vip_insufficient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipInsufficientBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported after the block.
    int id;
    missingId: {
      // A view with a matching id but a class other than AppCompatTextView fails with
      // ClassCastException at the assignment, not with the missing-id message.
      id = R.id.vi_cancel;
      AppCompatTextView viCancel = rootView.findViewById(id);
      if (viCancel == null) {
        break missingId;
      }

      id = R.id.vi_renewalImmediately;
      AppCompatTextView viRenewalImmediately = rootView.findViewById(id);
      if (viRenewalImmediately == null) {
        break missingId;
      }

      id = R.id.vi_title;
      AppCompatTextView viTitle = rootView.findViewById(id);
      if (viTitle == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other class throws ClassCastException.
      return new DialogVipInsufficientBinding((LinearLayout) rootView, viCancel,
          viRenewalImmediately, viTitle);
    }
    // For example, with only vi_title missing, both earlier lookups succeed and the message names
    // vi_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
