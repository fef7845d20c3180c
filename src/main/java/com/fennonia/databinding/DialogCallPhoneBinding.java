/*
 * Binds the dialog_call_phone layout. bind checks seven child views in a fixed order and stops at
 * the first one absent. The private constructor only stores them, so every instance holds all
 * views non-null. The inflate overloads create the layout and hand it to bind.
 */
package com.fennonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.fennonia.R;

/**
 * Binding for dialog_call_phone.
 */
public final class DialogCallPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView answer;

  @NonNull
  public final AppCompatImageView hangUp;

  @NonNull
  public final AppCompatImageView head;

  @NonNull
  public final AppCompatTextView info;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView tv1;

  /**
   * This field is declared as a plain View, so the layout element with id view may be of any View
   * type.
   */
  @NonNull
  public final View view;

  private DialogCallPhoneBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView answer, @NonNull AppCompatImageView hangUp, @NonNull AppCompatImageView head, @NonNull AppCompatTextView info, @NonNull AppCompatTextView name, @NonNull AppCompatTextView tv1, @NonNull View view) {
    this.rootView = rootView;
    this.answer = answer;
    this.hangUp = hangUp;
    this.head = head;
    this.info = info;
    this.name = name;
    this.tv1 = tv1;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCallPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCallPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned root is the layout root that bind expects. When
    // attachToParent is true, the view is then added to parent, which must not be null.
    View root = inflater.inflate(R.layout.dialog_call_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCallPhoneBinding bind(@NonNull View rootView) {
    int id;
    // Reaching the end of this labeled block means a view was missing, and id still holds the id
    // of the lookup that failed.
    missingId: {
      id = R.id.answer;
      AppCompatImageView answer = rootView.findViewById(id);
      if (answer == null) {
        break missingId;
      }

      id = R.id.hangUp;
      AppCompatImageView hangUp = rootView.findViewById(id);
      if (hangUp == null) {
        break missingId;
      }

      id = R.id.head;
      AppCompatImageView head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }

      id = R.id.info;
      AppCompatTextView info = rootView.findViewById(id);
      if (info == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tv1;
      AppCompatTextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout; any other root type throws ClassCastException at
      // this cast.
      return new DialogCallPhoneBinding((LinearLayout) rootView, answer, hangUp, head, info, name, tv1, view);
    }
    // getResourceName turns the failing id into a readable name, such as com.fennonia:id/hangUp,
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
