/*
 * Binds activity_email_login to typed fields: a LinearLayout root with five required children,
 * which are an AppCompat edit text, a TextView, two AppCompat text views and a Material
 * TextInputEditText. The inflate overloads create the tree and pass its root to bind. bind
 * resolves the five ids in field order and either returns a binding in which none is null or
 * throws, naming the first id not found.
 */
package com.fennonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.fennonia.R;

public final class ActivityEmailLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText email;

  @NonNull
  public final TextView forgotPassword;

  @NonNull
  public final AppCompatTextView login;

  /**
   * A Material TextInputEditText, unlike the AppCompat edit text used for email; bind looks both
   * up the same way.
   */
  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final AppCompatTextView passwordTv;

  /**
   * Private; bind is the only caller and supplies views already checked to be non-null.
   */
  private ActivityEmailLoginBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText email, @NonNull TextView forgotPassword,
      @NonNull AppCompatTextView login, @NonNull TextInputEditText password,
      @NonNull AppCompatTextView passwordTv) {
    this.rootView = rootView;
    this.email = email;
    this.forgotPassword = forgotPassword;
    this.login = login;
    this.password = password;
    this.passwordTv = passwordTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmailLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmailLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root comes back unattached; when attachToParent is true it is added to parent, which
    // must then be non-null.
    View root = inflater.inflate(R.layout.activity_email_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmailLoginBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in `id`.
    int id;
    missingId: {
      id = R.id.email;
      AppCompatEditText email = rootView.findViewById(id);
      if (email == null) {
        break missingId;
      }

      id = R.id.forgotPassword;
      TextView forgotPassword = rootView.findViewById(id);
      if (forgotPassword == null) {
        break missingId;
      }

      id = R.id.login;
      AppCompatTextView login = rootView.findViewById(id);
      if (login == null) {
        break missingId;
      }

      // If email, forgotPassword and login resolve but password does not, id is R.id.password at
      // the break and passwordTv is never searched.
      id = R.id.password;
      TextInputEditText password = rootView.findViewById(id);
      if (password == null) {
        break missingId;
      }

      id = R.id.passwordTv;
      AppCompatTextView passwordTv = rootView.findViewById(id);
      if (passwordTv == null) {
        break missingId;
      }

      return new ActivityEmailLoginBinding((LinearLayout) rootView, email, forgotPassword, login,
          password, passwordTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
