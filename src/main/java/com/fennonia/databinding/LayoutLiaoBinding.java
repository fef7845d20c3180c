/*
 * Binds the view tree of layout_liao to five typed children: three text views for content, name
 * and time, an image view named head, and a text view named send, all inside a ConstraintLayout
 * root. `inflate` creates the tree and delegates to `bind`. `bind` resolves each child by ID and
 * returns a binding only once all five are found.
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

public final class LayoutLiaoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final AppCompatImageView head;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView send;

  @NonNull
  public final AppCompatTextView time;

  private LayoutLiaoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView content, @NonNull AppCompatImageView head,
      @NonNull AppCompatTextView name, @NonNull AppCompatTextView send,
      @NonNull AppCompatTextView time) {
    this.rootView = rootView;
    this.content = content;
    this.head = head;
    this.name = name;
    this.send = send;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiaoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching it keeps the parent's layout params while
    // leaving the decision to attach to the flag below.
    View root = inflater.inflate(R.layout.layout_liao, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiaoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      // Lookups run in declaration order (content, head, name, send, time), so the first absent ID
      // in that sequence is the one reported.
      id = R.id.content;
      AppCompatTextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.head;
      AppCompatImageView head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.send;
      AppCompatTextView send = rootView.findViewById(id);
      if (send == null) {
        break missingId;
      }

      id = R.id.time;
      AppCompatTextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, and the fields are assigned in the same order in
      // which they were looked up.
      return new LayoutLiaoBinding((ConstraintLayout) rootView, content, head, name, send, time);
    }
    // id still holds the ID that failed, because the assignment comes before each findViewById.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
