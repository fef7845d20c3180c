/*
 * Binds the activity_feedback layout by looking up five required child views by id and exposing
 * them as final fields. Both inflate overloads go through bind, so a missing view fails when the
 * binding is created rather than at first use.
 */
package com.fennonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fennonia.R;
import com.fennonia.widget.systemView.MyTextView;

/**
 * Binding for activity_feedback.
 */
public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText fbContent;

  @NonNull
  public final AppCompatTextView fbContentNumber;

  @NonNull
  public final AppCompatTextView fbSubmit;

  @NonNull
  public final RecyclerView photoList;

  @NonNull
  public final MyTextView tv;

  private ActivityFeedbackBinding(@NonNull LinearLayout rootView, @NonNull AppCompatEditText fbContent, @NonNull AppCompatTextView fbContentNumber, @NonNull AppCompatTextView fbSubmit, @NonNull RecyclerView photoList, @NonNull MyTextView tv) {
    this.rootView = rootView;
    this.fbContent = fbContent;
    this.fbContentNumber = fbContentNumber;
    this.fbSubmit = fbSubmit;
    this.photoList = photoList;
    this.tv = tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation, so root is the layout's own root rather than
    // the parent. It is added by hand afterwards, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching. When a view is missing, the break leaves id naming
    // that view for the error below.
    missingId: {
      id = R.id.fbContent;
      AppCompatEditText fbContent = rootView.findViewById(id);
      if (fbContent == null) {
        break missingId;
      }

      id = R.id.fbContentNumber;
      AppCompatTextView fbContentNumber = rootView.findViewById(id);
      if (fbContentNumber == null) {
        break missingId;
      }

      id = R.id.fb_submit;
      AppCompatTextView fbSubmit = rootView.findViewById(id);
      if (fbSubmit == null) {
        break missingId;
      }

      id = R.id.photoList;
      RecyclerView photoList = rootView.findViewById(id);
      if (photoList == null) {
        break missingId;
      }

      id = R.id.tv;
      MyTextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view whose root is another type throws
      // ClassCastException.
      return new ActivityFeedbackBinding((LinearLayout) rootView, fbContent, fbContentNumber, fbSubmit, photoList, tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name, such as com.fennonia:id/fb_submit, which tells which
    // view the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
