/*
 * Maps the item_say_hello layout, a LinearLayout root with two image views and four text views,
 * onto typed fields. Both inflate overloads inflate the layout, attach it only on request, and
 * pass the root to bind. bind looks up the six children in a fixed order and builds the holder
 * only when every one is found. The first missing child ends the lookups, and its resource name
 * goes into the exception.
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

public final class ItemSayHelloBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like the other five view fields, this is set only from a lookup bind has checked for null, so
   * none are null on a constructed holder.
   */
  @NonNull
  public final AppCompatTextView iShAddress;

  @NonNull
  public final AppCompatImageView iShSelect;

  @NonNull
  public final AppCompatImageView iShUserHead;

  @NonNull
  public final AppCompatTextView iShUserHeight;

  @NonNull
  public final AppCompatTextView iShUserName;

  @NonNull
  public final AppCompatTextView iShUserYear;

  private ItemSayHelloBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView iShAddress, @NonNull AppCompatImageView iShSelect,
      @NonNull AppCompatImageView iShUserHead, @NonNull AppCompatTextView iShUserHeight,
      @NonNull AppCompatTextView iShUserName, @NonNull AppCompatTextView iShUserYear) {
    this.rootView = rootView;
    this.iShAddress = iShAddress;
    this.iShSelect = iShSelect;
    this.iShUserHead = iShUserHead;
    this.iShUserHeight = iShUserHeight;
    this.iShUserName = iShUserName;
    this.iShUserYear = iShUserYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSayHelloBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes from the XML have no container to produce
    // layout params for it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSayHelloBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_say_hello, parent, false);
    // The inflater never attaches; the parent only supplies layout params, and it is added to
    // here. A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSayHelloBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is then reported.
    int id;
    // Order is address, select, userHead, userHeight, userName, userYear. If the first three exist
    // but userHeight does not, id is R.id.i_sh_userHeight on exit and userName and userYear are
    // never looked up.
    missingId: {
      id = R.id.i_sh_address;
      AppCompatTextView iShAddress = rootView.findViewById(id);
      if (iShAddress == null) {
        break missingId;
      }

      id = R.id.i_sh_select;
      AppCompatImageView iShSelect = rootView.findViewById(id);
      if (iShSelect == null) {
        break missingId;
      }

      // The id names mix underscores with camel case, and the field names come from them, as with
      // iShUserHead.
      id = R.id.i_sh_userHead;
      AppCompatImageView iShUserHead = rootView.findViewById(id);
      if (iShUserHead == null) {
        break missingId;
      }

      id = R.id.i_sh_userHeight;
      AppCompatTextView iShUserHeight = rootView.findViewById(id);
      if (iShUserHeight == null) {
        break missingId;
      }

      id = R.id.i_sh_userName;
      AppCompatTextView iShUserName = rootView.findViewById(id);
      if (iShUserName == null) {
        break missingId;
      }

      id = R.id.i_sh_userYear;
      AppCompatTextView iShUserYear = rootView.findViewById(id);
      if (iShUserYear == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the root must be a LinearLayout or the cast
      // throws.
      return new ItemSayHelloBinding((LinearLayout) rootView, iShAddress, iShSelect, iShUserHead,
          iShUserHeight, iShUserName, iShUserYear);
    }
    // getResourceName gives the package:type/entry form of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
