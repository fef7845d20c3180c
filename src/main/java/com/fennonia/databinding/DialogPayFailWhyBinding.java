/*
 * Builds the dialog_pay_fail_why layout and exposes its list, submit text and title as typed
 * fields, with a LinearLayout as the root. The inflate path ends in bind, and bind can also be
 * called alone on an already inflated tree. In both cases the binding is constructed only after
 * every required child is found.
 */
package com.fennonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fennonia.R;

public final class DialogPayFailWhyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final AppCompatTextView submit;

  @NonNull
  public final AppCompatTextView title;

  private DialogPayFailWhyBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView list,
      @NonNull AppCompatTextView submit, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.list = list;
    this.submit = submit;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayFailWhyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayFailWhyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater derive layout params from it
    // without adding the view, which leaves a single addView below.
    View root = inflater.inflate(R.layout.dialog_pay_fail_why, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayFailWhyBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order list, submit, title. The first one that returns null breaks out
    // with id still set to that view's ID, so later views are not checked.
    missingId: {
      id = R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.submit;
      AppCompatTextView submit = rootView.findViewById(id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new DialogPayFailWhyBinding((LinearLayout) rootView, list, submit, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
