/*
 * Binds the item_report_reasons layout, a LinearLayout with an image view and a text view, to
 * typed fields. Each inflate overload inflates without attaching, optionally adds the root to the
 * parent, then calls bind. bind resolves iRrSelect and then iRrText by id, and returns a holder
 * only when both are present; otherwise it throws with the name of the first missing id.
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

public final class ItemReportReasonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set only from a null-checked lookup in bind, so it is always present on a constructed holder.
   */
  @NonNull
  public final AppCompatImageView iRrSelect;

  @NonNull
  public final AppCompatTextView iRrText;

  private ItemReportReasonsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView iRrSelect, @NonNull AppCompatTextView iRrText) {
    this.rootView = rootView;
    this.iRrSelect = iRrSelect;
    this.iRrText = iRrText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReportReasonsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without container layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportReasonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_report_reasons, parent, false);
    // Attachment happens here rather than in the inflater; a parent is required when
    // attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportReasonsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is then reported.
    int id;
    // iRrSelect is looked up first, so a layout lacking both views reports only the select id.
    missingId: {
      id = R.id.i_rr_select;
      AppCompatImageView iRrSelect = rootView.findViewById(id);
      if (iRrSelect == null) {
        break missingId;
      }

      id = R.id.i_rr_text;
      AppCompatTextView iRrText = rootView.findViewById(id);
      if (iRrText == null) {
        break missingId;
      }

      // Reached only when both views exist; the root must be a LinearLayout for this cast.
      return new ItemReportReasonsBinding((LinearLayout) rootView, iRrSelect, iRrText);
    }
    // The resource name, not the raw number, goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
