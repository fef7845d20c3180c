/*
 * Binds the action-sheet dialog layout, exposing a cancel text view and a LinearLayout container
 * under a LinearLayout root. The inflate methods create the tree and pass it to bind, which
 * resolves both children or throws a NullPointerException naming the first missing ID.
 */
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

public final class DialogActionSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView asCancel;

  @NonNull
  public final LinearLayout asSelectLl;

  private DialogActionSheetBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView asCancel, @NonNull LinearLayout asSelectLl) {
    this.rootView = rootView;
    this.asCancel = asCancel;
    this.asSelectLl = asSelectLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActionSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the root has no parent layout parameters until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActionSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled manually below rather than by the inflater, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_action_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActionSheetBinding bind(@NonNull View rootView) {
    // Holds the ID of the last attempted lookup, which after a break is the one that failed.
    int id;
    missingId: {
      id = R.id.as_cancel;
      AppCompatTextView asCancel = rootView.findViewById(id);
      if (asCancel == null) {
        break missingId;
      }

      id = R.id.as_selectLl;
      LinearLayout asSelectLl = rootView.findViewById(id);
      if (asSelectLl == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The cast requires the layout's root to be a
      // LinearLayout.
      return new DialogActionSheetBinding((LinearLayout) rootView, asCancel, asSelectLl);
    }
    // For example, if as_cancel is found but as_selectLl is not, the message names the as_selectLl
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
