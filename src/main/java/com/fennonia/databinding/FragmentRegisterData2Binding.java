/*
 * Binds the fragment_register_data2 layout, rooted at a NestedScrollView, to five
 * AppCompatTextView fields. Both inflate overloads end in bind, which fetches the five views in
 * order. It either returns a new binding or throws for the first id it cannot find.
 */
package com.fennonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.fennonia.R;

public final class FragmentRegisterData2Binding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatTextView rdAddressTv;

  @NonNull
  public final AppCompatTextView rdBirthdayTv;

  @NonNull
  public final AppCompatTextView rdHeightTv;

  @NonNull
  public final AppCompatTextView rdIncomeTv;

  @NonNull
  public final AppCompatTextView rdWeight;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private FragmentRegisterData2Binding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatTextView rdAddressTv, @NonNull AppCompatTextView rdBirthdayTv,
      @NonNull AppCompatTextView rdHeightTv, @NonNull AppCompatTextView rdIncomeTv,
      @NonNull AppCompatTextView rdWeight) {
    this.rootView = rootView;
    this.rdAddressTv = rdAddressTv;
    this.rdBirthdayTv = rdBirthdayTv;
    this.rdHeightTv = rdHeightTv;
    this.rdIncomeTv = rdIncomeTv;
    this.rdWeight = rdWeight;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterData2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes null and false, so the returned root has no parent and no container layout params
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterData2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached. When attachToParent is true, the root is added
    // afterwards with parent.addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_register_data2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterData2Binding bind(@NonNull View rootView) {
    // Each lookup leaves the block on a missing view; id then names the missing one.
    int id;
    missingId: {
      id = R.id.rd_addressTv;
      AppCompatTextView rdAddressTv = rootView.findViewById(id);
      if (rdAddressTv == null) {
        break missingId;
      }

      id = R.id.rd_birthdayTv;
      AppCompatTextView rdBirthdayTv = rootView.findViewById(id);
      if (rdBirthdayTv == null) {
        break missingId;
      }

      id = R.id.rd_heightTv;
      AppCompatTextView rdHeightTv = rootView.findViewById(id);
      if (rdHeightTv == null) {
        break missingId;
      }

      id = R.id.rd_incomeTv;
      AppCompatTextView rdIncomeTv = rootView.findViewById(id);
      if (rdIncomeTv == null) {
        break missingId;
      }

      // This id is rd_weight, without the Tv suffix the other four ids carry. The id in the layout
      // must keep this exact name or bind throws below.
      id = R.id.rd_weight;
      AppCompatTextView rdWeight = rootView.findViewById(id);
      if (rdWeight == null) {
        break missingId;
      }

      // The cast needs the layout's top-level view to be a NestedScrollView.
      return new FragmentRegisterData2Binding((NestedScrollView) rootView, rdAddressTv,
          rdBirthdayTv, rdHeightTv, rdIncomeTv, rdWeight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If rd_heightTv and rd_weight are both absent, the search stops at rd_heightTv, so only that
    // name appears in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
