package com.fennonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.fennonia.R;

/**
 * Binds the rc_item_look_user_ex layout, a LinearLayout root with two AppCompatTextView children,
 * i_lu_look and i_lu_text. Instances come only from bind, reached directly or through either
 * inflate overload. bind checks i_lu_look and then i_lu_text, and throws a NullPointerException
 * with the first missing resource's name, so a returned binding always has both text views.
 */
public final class RcItemLookUserExBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView iLuLook;

  @NonNull
  public final AppCompatTextView iLuText;

  private RcItemLookUserExBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView iLuLook, @NonNull AppCompatTextView iLuText) {
    this.rootView = rootView;
    this.iLuLook = iLuLook;
    this.iLuText = iLuText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RcItemLookUserExBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RcItemLookUserExBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. A true attachToParent with a null parent makes
    // addView throw.
    View root = inflater.inflate(R.layout.rc_item_look_user_ex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RcItemLookUserExBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the failed lookup. If i_lu_look is found and i_lu_text is not, the
    // message names i_lu_text.
    missingId: {
      id = R.id.i_lu_look;
      AppCompatTextView iLuLook = rootView.findViewById(id);
      if (iLuLook == null) {
        break missingId;
      }

      id = R.id.i_lu_text;
      AppCompatTextView iLuText = rootView.findViewById(id);
      if (iLuText == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new RcItemLookUserExBinding((LinearLayout) rootView, iLuLook, iLuText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
