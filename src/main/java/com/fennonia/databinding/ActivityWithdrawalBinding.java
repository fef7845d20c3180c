/*
 * Binds the withdrawal layout, whose root is a custom MyScrollView, to fourteen typed child views,
 * three of which are MyEditText fields. inflate creates the tree from the layout resource and
 * defers to bind. bind checks each ID in declaration order and builds the binding only when every
 * view is present. The private constructor stores each reference once, and getRoot returns the
 * scroll view, so callers reach children through the public final fields rather than through
 * further lookups.
 */
package com.fennonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fennonia.R;
import com.fennonia.widget.sys.text.TextDrawable;
import com.fennonia.widget.systemView.MyEditText;
import com.fennonia.widget.systemView.MyImageView;
import com.fennonia.widget.systemView.MyScrollView;
import com.fennonia.widget.systemView.MyTextView;

public final class ActivityWithdrawalBinding implements ViewBinding {
  @NonNull
  private final MyScrollView rootView;

  @NonNull
  public final MyTextView amount;

  @NonNull
  public final MyImageView iv;

  @NonNull
  public final MyTextView minAmount;

  @NonNull
  public final MyEditText price;

  @NonNull
  public final MyTextView proportion;

  @NonNull
  public final MyTextView tip;

  @NonNull
  public final MyTextView tv;

  @NonNull
  public final MyTextView tv2;

  @NonNull
  public final MyTextView tv3;

  @NonNull
  public final MyTextView tv4;

  @NonNull
  public final MyTextView withdrawal;

  @NonNull
  public final TextDrawable zfb;

  @NonNull
  public final MyEditText zfbAccount;

  @NonNull
  public final MyEditText zfbName;

  /**
   * Arguments follow the lookup order in bind; there are fourteen child views plus the root.
   */
  private ActivityWithdrawalBinding(@NonNull MyScrollView rootView, @NonNull MyTextView amount,
      @NonNull MyImageView iv, @NonNull MyTextView minAmount, @NonNull MyEditText price,
      @NonNull MyTextView proportion, @NonNull MyTextView tip, @NonNull MyTextView tv,
      @NonNull MyTextView tv2, @NonNull MyTextView tv3, @NonNull MyTextView tv4,
      @NonNull MyTextView withdrawal, @NonNull TextDrawable zfb, @NonNull MyEditText zfbAccount,
      @NonNull MyEditText zfbName) {
    this.rootView = rootView;
    this.amount = amount;
    this.iv = iv;
    this.minAmount = minAmount;
    this.price = price;
    this.proportion = proportion;
    this.tip = tip;
    this.tv = tv;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.withdrawal = withdrawal;
    this.zfb = zfb;
    this.zfbAccount = zfbAccount;
    this.zfbName = zfbName;
  }

  @Override
  @NonNull
  public MyScrollView getRoot() {
    // Typed as MyScrollView rather than View because the binding stores the root with its concrete
    // type.
    return rootView;
  }

  @NonNull
  public static ActivityWithdrawalBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so the root is neither given parent layout
    // parameters nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching is done below with addView, so a
    // null parent combined with true would fail at that call.
    View root = inflater.inflate(R.layout.activity_withdrawal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawalBinding bind(@NonNull View rootView) {
    // Tracks the most recently attempted ID so the error path can name it.
    int id;
    // Any break leaves the block before the constructor call, so a binding with a null field
    // cannot be created.
    missingId: {
      id = R.id.amount;
      MyTextView amount = rootView.findViewById(id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.iv;
      MyImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.minAmount;
      MyTextView minAmount = rootView.findViewById(id);
      if (minAmount == null) {
        break missingId;
      }

      id = R.id.price;
      // The assignment casts the found view to MyEditText, so a view of another class under this
      // ID throws a ClassCastException instead of breaking to the error path.
      MyEditText price = rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      id = R.id.proportion;
      MyTextView proportion = rootView.findViewById(id);
      if (proportion == null) {
        break missingId;
      }

      id = R.id.tip;
      MyTextView tip = rootView.findViewById(id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.tv;
      MyTextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv2;
      MyTextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      MyTextView tv3 = rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      MyTextView tv4 = rootView.findViewById(id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.withdrawal;
      MyTextView withdrawal = rootView.findViewById(id);
      if (withdrawal == null) {
        break missingId;
      }

      id = R.id.zfb;
      TextDrawable zfb = rootView.findViewById(id);
      if (zfb == null) {
        break missingId;
      }

      id = R.id.zfbAccount;
      MyEditText zfbAccount = rootView.findViewById(id);
      if (zfbAccount == null) {
        break missingId;
      }

      id = R.id.zfbName;
      MyEditText zfbName = rootView.findViewById(id);
      if (zfbName == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a MyScrollView; a different root type
      // fails here.
      return new ActivityWithdrawalBinding((MyScrollView) rootView, amount, iv, minAmount, price,
          proportion, tip, tv, tv2, tv3, tv4, withdrawal, zfb, zfbAccount, zfbName);
    }
    // Example: if amount through zfbAccount are found but zfbName is not, id still equals
    // R.id.zfbName, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
