/*
 * Inflates the activity_liao_liao layout, or wraps a view already inflated from it, and holds its
 * ConstraintLayout root plus six required child views as final fields. Both inflate overloads end
 * in bind, which looks up each child by ID and builds the holder only when every lookup succeeds.
 * If a lookup fails, bind throws and the message names the first ID that was not found.
 */
package com.fennonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fennonia.R;

public final class ActivityLiaoLiaoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView change;

  @NonNull
  public final AppCompatImageView head;

  @NonNull
  public final AppCompatTextView msg;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView other;

  @NonNull
  public final AppCompatTextView send;

  private ActivityLiaoLiaoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView change, @NonNull AppCompatImageView head,
      @NonNull AppCompatTextView msg, @NonNull AppCompatTextView name,
      @NonNull AppCompatTextView other, @NonNull AppCompatTextView send) {
    this.rootView = rootView;
    this.change = change;
    this.head = head;
    this.msg = msg;
    this.name = name;
    this.other = other;
    this.send = send;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiaoLiaoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent layout params are generated for the root, and the root is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiaoLiaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes inflate return the layout's own root rather than parent,
    // which bind needs. A non-null parent still supplies layout params. When attachToParent is
    // true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_liao_liao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiaoLiaoBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block while id still holds the ID just
    // searched, so the exception below names exactly the first missing view.
    missingId: {
      id = R.id.change;
      AppCompatTextView change = rootView.findViewById(id);
      if (change == null) {
        break missingId;
      }

      id = R.id.head;
      AppCompatImageView head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }

      id = R.id.msg;
      AppCompatTextView msg = rootView.findViewById(id);
      if (msg == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.other;
      AppCompatTextView other = rootView.findViewById(id);
      if (other == null) {
        break missingId;
      }

      id = R.id.send;
      AppCompatTextView send = rootView.findViewById(id);
      if (send == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given view is not a ConstraintLayout.
      return new ActivityLiaoLiaoBinding((ConstraintLayout) rootView, change, head, msg, name,
          other, send);
    }
    // For example, if change and msg are found but head is not, lookups stop at head and the
    // message ends with R.id.head's resource name, in package:id/head form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
