/*
 * Binds the phone login layout: two edit fields, an area spinner, two state images and three text
 * views. inflate builds R.layout.activity_phone_login and forwards the root to bind. bind resolves
 * the eight required views in a fixed order and throws on the first id that is missing. A binding
 * is built only when all eight are found, so each public field is non-null and is set once.
 */
package com.fennonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.fennonia.R;

public final class ActivityPhoneLoginBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText bpCode;

  @NonNull
  public final AppCompatTextView bpCodeIllegal;

  @NonNull
  public final AppCompatImageView bpCodeState;

  @NonNull
  public final AppCompatTextView bpFinish;

  @NonNull
  public final AppCompatTextView bpGetCode;

  @NonNull
  public final AppCompatEditText bpPhone;

  @NonNull
  public final AppCompatSpinner bpPhoneArea;

  @NonNull
  public final AppCompatImageView bpPhoneState;

  /**
   * Private; callers get an instance only through bind or inflate, after each view has been found.
   */
  private ActivityPhoneLoginBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText bpCode, @NonNull AppCompatTextView bpCodeIllegal,
      @NonNull AppCompatImageView bpCodeState, @NonNull AppCompatTextView bpFinish,
      @NonNull AppCompatTextView bpGetCode, @NonNull AppCompatEditText bpPhone,
      @NonNull AppCompatSpinner bpPhoneArea, @NonNull AppCompatImageView bpPhoneState) {
    this.rootView = rootView;
    this.bpCode = bpCode;
    this.bpCodeIllegal = bpCodeIllegal;
    this.bpCodeState = bpCodeState;
    this.bpFinish = bpFinish;
    this.bpGetCode = bpGetCode;
    this.bpPhone = bpPhone;
    this.bpPhoneArea = bpPhoneArea;
    this.bpPhoneState = bpPhoneState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent params, and the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false here; with true, LayoutInflater returns parent instead of the root, and bind
    // would search the wrong tree.
    View root = inflater.inflate(R.layout.activity_phone_login, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, since addView is called on it
      // unchecked.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneLoginBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The resource ids use underscores, such as bp_codeIllegal, while the fields drop them, such
    // as bpCodeIllegal.
    missingId: {
      // id is set before each lookup, so a break leaves it naming the view that was not found.
      id = R.id.bp_code;
      AppCompatEditText bpCode = rootView.findViewById(id);
      if (bpCode == null) {
        break missingId;
      }

      id = R.id.bp_codeIllegal;
      AppCompatTextView bpCodeIllegal = rootView.findViewById(id);
      if (bpCodeIllegal == null) {
        break missingId;
      }

      id = R.id.bp_codeState;
      AppCompatImageView bpCodeState = rootView.findViewById(id);
      if (bpCodeState == null) {
        break missingId;
      }

      id = R.id.bp_finish;
      AppCompatTextView bpFinish = rootView.findViewById(id);
      if (bpFinish == null) {
        break missingId;
      }

      id = R.id.bp_getCode;
      AppCompatTextView bpGetCode = rootView.findViewById(id);
      if (bpGetCode == null) {
        break missingId;
      }

      id = R.id.bp_phone;
      AppCompatEditText bpPhone = rootView.findViewById(id);
      if (bpPhone == null) {
        break missingId;
      }

      id = R.id.bp_phoneArea;
      AppCompatSpinner bpPhoneArea = rootView.findViewById(id);
      if (bpPhoneArea == null) {
        break missingId;
      }

      id = R.id.bp_phoneState;
      AppCompatImageView bpPhoneState = rootView.findViewById(id);
      if (bpPhoneState == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ActivityPhoneLoginBinding((LinearLayout) rootView, bpCode, bpCodeIllegal,
          bpCodeState, bpFinish, bpGetCode, bpPhone, bpPhoneArea, bpPhoneState);
    }
    // Example: if bp_code through bp_getCode are found but bp_phone is not, id holds R.id.bp_phone
    // and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
