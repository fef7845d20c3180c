/*
 * Binds the item_select_address2 layout, a LinearLayout with two text views and an image view, to
 * typed fields. Each inflate overload inflates without attaching, adds the root to the parent if
 * asked, and then calls bind. bind resolves address, name and sel by id in that order and builds
 * the holder only when all three are present; otherwise it throws and names the first missing id.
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

public final class ItemSelectAddress2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Never null on a constructed holder, because bind passes only views it has checked.
   */
  @NonNull
  public final AppCompatTextView address;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatImageView sel;

  private ItemSelectAddress2Binding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView address, @NonNull AppCompatTextView name,
      @NonNull AppCompatImageView sel) {
    this.rootView = rootView;
    this.address = address;
    this.name = name;
    this.sel = sel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectAddress2Binding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout attributes get no params from a container during
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectAddress2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_select_address2, parent, false);
    // addView is called on parent itself, so attaching requires a non-null parent; otherwise
    // parent only informs layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectAddress2Binding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is then reported.
    int id;
    // If address and name are found but sel is not, id holds R.id.sel on exit and that name is
    // reported.
    missingId: {
      id = R.id.address;
      AppCompatTextView address = rootView.findViewById(id);
      if (address == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.sel;
      AppCompatImageView sel = rootView.findViewById(id);
      if (sel == null) {
        break missingId;
      }

      // Only reached when all three lookups succeed; the root has to be a LinearLayout for the
      // cast.
      return new ItemSelectAddress2Binding((LinearLayout) rootView, address, name, sel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
