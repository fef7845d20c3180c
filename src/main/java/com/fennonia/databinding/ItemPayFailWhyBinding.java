/*
 * Binds the item_pay_fail_why layout, a LinearLayout holding an image view and a text view, to
 * typed fields. Each inflate overload inflates the layout without attaching it, adds it to the
 * parent if asked, then passes the root to bind, which resolves both children by id. A holder is
 * built only if both lookups succeed; otherwise bind throws and names the first id not found.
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

public final class ItemPayFailWhyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView select;

  @NonNull
  public final AppCompatTextView text;

  private ItemPayFailWhyBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView select, @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.select = select;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPayFailWhyBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is given, so the inflated root gets no layout params from a parent at this
    // point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPayFailWhyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pay_fail_why, parent, false);
    // Attaching through addView rather than through the inflater keeps a single inflation path for
    // both cases. attachToParent set to true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPayFailWhyBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is then reported.
    int id;
    // select is looked up before text, so if both are missing only the select id appears in the
    // exception.
    missingId: {
      id = R.id.select;
      AppCompatImageView select = rootView.findViewById(id);
      if (select == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatTextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout.
      return new ItemPayFailWhyBinding((LinearLayout) rootView, select, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
