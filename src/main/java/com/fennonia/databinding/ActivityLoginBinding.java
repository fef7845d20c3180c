/*
 * Builds a typed holder for the activity_login layout, whose root is a RelativeLayout, with seven
 * required children: two AppTextView, three TextDrawable, one AppCompatTextView and a
 * LinearLayout. The inflate overloads create the view tree and hand its root to bind. bind
 * resolves every child by ID in a fixed order and throws a NullPointerException naming the first
 * ID it cannot find, so a returned binding never holds a null field.
 */
package com.fennonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.fennonia.R;
import com.fennonia.widget.language.AppTextView;
import com.fennonia.widget.sys.text.TextDrawable;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppTextView lAgreement;

  @NonNull
  public final AppTextView lAgreement2;

  @NonNull
  public final TextDrawable lAgreementCheck;

  @NonNull
  public final TextDrawable lEmail;

  @NonNull
  public final AppCompatTextView lLanguageSpinner;

  @NonNull
  public final TextDrawable lPhone;

  @NonNull
  public final LinearLayout ll;

  private ActivityLoginBinding(@NonNull RelativeLayout rootView, @NonNull AppTextView lAgreement,
      @NonNull AppTextView lAgreement2, @NonNull TextDrawable lAgreementCheck,
      @NonNull TextDrawable lEmail, @NonNull AppCompatTextView lLanguageSpinner,
      @NonNull TextDrawable lPhone, @NonNull LinearLayout ll) {
    this.rootView = rootView;
    this.lAgreement = lAgreement;
    this.lAgreement2 = lAgreement2;
    this.lAgreementCheck = lAgreementCheck;
    this.lEmail = lEmail;
    this.lLanguageSpinner = lLanguageSpinner;
    this.lPhone = lPhone;
    this.ll = ll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation so the view returned is the layout root,
    // not parent. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. When several views are absent, only the earliest one in this
    // sequence is reported.
    missingId: {
      id = R.id.l_agreement;
      AppTextView lAgreement = rootView.findViewById(id);
      if (lAgreement == null) {
        break missingId;
      }

      id = R.id.l_agreement2;
      AppTextView lAgreement2 = rootView.findViewById(id);
      if (lAgreement2 == null) {
        break missingId;
      }

      id = R.id.l_agreementCheck;
      TextDrawable lAgreementCheck = rootView.findViewById(id);
      if (lAgreementCheck == null) {
        break missingId;
      }

      id = R.id.l_email;
      TextDrawable lEmail = rootView.findViewById(id);
      if (lEmail == null) {
        break missingId;
      }

      id = R.id.l_languageSpinner;
      AppCompatTextView lLanguageSpinner = rootView.findViewById(id);
      if (lLanguageSpinner == null) {
        break missingId;
      }

      id = R.id.l_phone;
      TextDrawable lPhone = rootView.findViewById(id);
      if (lPhone == null) {
        break missingId;
      }

      // ll is the last required view. Reaching the constructor means all seven IDs resolved under
      // rootView.
      id = R.id.ll;
      LinearLayout ll = rootView.findViewById(id);
      if (ll == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout here; a view of another root type fails with
      // ClassCastException rather than the missing-view error.
      return new ActivityLoginBinding((RelativeLayout) rootView, lAgreement, lAgreement2,
          lAgreementCheck, lEmail, lLanguageSpinner, lPhone, ll);
    }
    // id still holds the failing lookup. If l_email is absent, for instance, the message names
    // l_email's resource even when later views are present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
