/*
 * Gives typed access to the views of the dialog_dynamic_activity_account layout: two
 * AppCompatTextViews and one AppCompatImageView under a ConstraintLayout root. The inflate
 * overloads create the tree and delegate to bind, which resolves each child by id in a fixed
 * order. All fields are final and set once in the private constructor, so an instance always holds
 * the same views it was bound with.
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

public final class DialogDynamicActivityAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView account;

  @NonNull
  public final AppCompatTextView copy;

  @NonNull
  public final AppCompatImageView iv;

  private DialogDynamicActivityAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView account, @NonNull AppCompatTextView copy,
      @NonNull AppCompatImageView iv) {
    this.rootView = rootView;
    this.account = account;
    this.copy = copy;
    this.iv = iv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDynamicActivityAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach, so the root's layout params are not
    // derived from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDynamicActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attachment happens through addView below, and only when
    // the caller asks for it.
    View root = inflater.inflate(R.layout.dialog_dynamic_activity_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDynamicActivityAccountBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The lookups run in the order account, copy, iv. Each null result breaks out of this block,
    // skipping the return.
    missingId: {
      id = R.id.account;
      AppCompatTextView account = rootView.findViewById(id);
      if (account == null) {
        break missingId;
      }

      id = R.id.copy;
      AppCompatTextView copy = rootView.findViewById(id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.iv;
      AppCompatImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      // The root must actually be a ConstraintLayout; otherwise the cast throws
      // ClassCastException.
      return new DialogDynamicActivityAccountBinding((ConstraintLayout) rootView, account, copy,
          iv);
    }
    // id still holds the lookup that failed. For example, if account and copy are found but iv is
    // not, id is R.id.iv and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
