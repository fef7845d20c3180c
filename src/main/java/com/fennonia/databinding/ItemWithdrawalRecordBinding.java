/*
 * Binds the item_withdrawal_record layout: a ConstraintLayout root with three MyTextView children,
 * price, status and time, found by id. bind checks them in that order and exits the labelled block
 * at the first null, so the NullPointerException names only the earliest absent id. inflate always
 * ends in bind, and the constructor is reached only when every lookup has succeeded.
 */
package com.fennonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fennonia.R;
import com.fennonia.widget.systemView.MyTextView;

public final class ItemWithdrawalRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MyTextView price;

  @NonNull
  public final MyTextView status;

  @NonNull
  public final MyTextView time;

  private ItemWithdrawalRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull MyTextView price, @NonNull MyTextView status, @NonNull MyTextView time) {
    this.rootView = rootView;
    this.price = price;
    this.status = status;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWithdrawalRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWithdrawalRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent's params shape the root, but the root is added to the parent only when
    // attachToParent is true, and then the parent must be non-null.
    View root = inflater.inflate(R.layout.item_withdrawal_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWithdrawalRecordBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.price;
      MyTextView price = rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      id = R.id.status;
      MyTextView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = R.id.time;
      MyTextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      // All three fields share the MyTextView type, so the constructor's parameter order is the
      // only thing tying each view to its field; a swap would compile.
      return new ItemWithdrawalRecordBinding((ConstraintLayout) rootView, price, status, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
