/*
 * Binds the item_coin_record layout. inflate loads it, and bind locates five required children
 * (four MyTextView, one MyImageView) under a ConstraintLayout root and stores them in public final
 * fields. Each lookup must succeed before the next is tried. The first failure ends binding with
 * an exception naming that ID.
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
import com.fennonia.widget.systemView.MyImageView;
import com.fennonia.widget.systemView.MyTextView;

public final class ItemCoinRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MyTextView coin;

  @NonNull
  public final MyTextView status;

  @NonNull
  public final MyTextView time;

  @NonNull
  public final MyTextView title;

  @NonNull
  public final MyImageView titleIcon;

  private ItemCoinRecordBinding(@NonNull ConstraintLayout rootView, @NonNull MyTextView coin,
      @NonNull MyTextView status, @NonNull MyTextView time, @NonNull MyTextView title,
      @NonNull MyImageView titleIcon) {
    this.rootView = rootView;
    this.coin = coin;
    this.status = status;
    this.time = time;
    this.title = title;
    this.titleIcon = titleIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCoinRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form equal to inflate(inflater, null, false): the tree is built without a parent
    // and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCoinRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_coin_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was attached. A missing view therefore throws
    // after addView has already added root to parent.
    return bind(root);
  }

  @NonNull
  public static ItemCoinRecordBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that, on break, it names the view that returned null.
    // With coin, status and time present but title absent, the exception names title.
    missingId: {
      id = R.id.coin;
      MyTextView coin = rootView.findViewById(id);
      if (coin == null) {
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

      id = R.id.title;
      MyTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleIcon;
      MyImageView titleIcon = rootView.findViewById(id);
      if (titleIcon == null) {
        break missingId;
      }

      return new ItemCoinRecordBinding((ConstraintLayout) rootView, coin, status, time, title,
          titleIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
