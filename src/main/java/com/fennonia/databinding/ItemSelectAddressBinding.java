/*
 * Gives typed access to the item_select_address layout: a LinearLayout root with two text views
 * and an image view. Both inflate overloads inflate the layout, attach it only on request, and
 * pass the root to bind. bind looks up iSaAddress, iSaIv and iSaSelect by id in that order, and
 * returns a holder when all three exist; otherwise it throws with the name of the first id it
 * could not find.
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

public final class ItemSelectAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView iSaAddress;

  @NonNull
  public final AppCompatImageView iSaIv;

  /**
   * Although named for selection, this is bound as a text view, while iSaIv is the image view.
   */
  @NonNull
  public final AppCompatTextView iSaSelect;

  private ItemSelectAddressBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView iSaAddress, @NonNull AppCompatImageView iSaIv,
      @NonNull AppCompatTextView iSaSelect) {
    this.rootView = rootView;
    this.iSaAddress = iSaAddress;
    this.iSaIv = iSaIv;
    this.iSaSelect = iSaSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the inflated root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_select_address, parent, false);
    // The inflater is told not to attach, and attachment happens here instead; a true
    // attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectAddressBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is then reported.
    int id;
    // The address view is checked first. If it is missing, its id is reported and the two later
    // lookups are skipped.
    missingId: {
      id = R.id.i_sa_address;
      AppCompatTextView iSaAddress = rootView.findViewById(id);
      if (iSaAddress == null) {
        break missingId;
      }

      id = R.id.i_sa_iv;
      AppCompatImageView iSaIv = rootView.findViewById(id);
      if (iSaIv == null) {
        break missingId;
      }

      id = R.id.i_sa_select;
      AppCompatTextView iSaSelect = rootView.findViewById(id);
      if (iSaSelect == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; any other root type fails here.
      return new ItemSelectAddressBinding((LinearLayout) rootView, iSaAddress, iSaIv, iSaSelect);
    }
    // Reports the id by its package:type/entry resource name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
