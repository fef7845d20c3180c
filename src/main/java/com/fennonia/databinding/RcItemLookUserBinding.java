/*
 * Binds the rc_item_look_user layout, rooted in a LinearLayout, to typed fields for two
 * AppCompatTextView children. inflate creates the tree from the layout and passes the root to
 * bind. bind finds i_lu_look and then i_lu_text by id and returns the wrapper only when both are
 * found.
 */
package com.fennonia.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import com.fennonia.R;

public final class RcItemLookUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView iLuLook;

  @NonNull
  public final AppCompatTextView iLuText;

  private RcItemLookUserBinding(@NonNull LinearLayout rootView,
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
  public static RcItemLookUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RcItemLookUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the step below. parent, when given, only sets layout params and must
    // not be null if attachToParent is true.
    View root = inflater.inflate(R.layout.rc_item_look_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RcItemLookUserBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's resource id.
    int id;
    missingId: {
      id = R.id.i_lu_look;
      AppCompatTextView iLuLook = rootView.findViewById(id);
      if (iLuLook == null) {
        break missingId;
      }

      // Runs only after i_lu_look was found. If i_lu_text is absent, id keeps R.id.i_lu_text and
      // the exception names it.
      id = R.id.i_lu_text;
      AppCompatTextView iLuText = rootView.findViewById(id);
      if (iLuText == null) {
        break missingId;
      }

      return new RcItemLookUserBinding((LinearLayout) rootView, iLuLook, iLuText);
    }
    // getResourceName turns the int id into its full resource name so the message is readable. id
    // always holds one of the two R.id values set above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
