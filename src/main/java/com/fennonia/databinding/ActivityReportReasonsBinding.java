/*
 * Binds the activity_report_reasons layout, whose root is a RelativeLayout, to typed fields for
 * its six child views. inflate builds the view tree and passes its root to bind. bind finds each
 * child by ID in field order and builds the binding only if all six exist; otherwise it throws,
 * naming the first missing ID.
 */
package com.fennonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fennonia.R;

public final class ActivityReportReasonsBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the root to it; getRoot hands it back unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView photos;

  @NonNull
  public final AppCompatEditText rrDescribe;

  @NonNull
  public final RecyclerView rrList;

  @NonNull
  public final AppCompatTextView rrSure;

  @NonNull
  public final AppCompatTextView rrTitle;

  @NonNull
  public final AppCompatTextView tip;

  private ActivityReportReasonsBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView photos, @NonNull AppCompatEditText rrDescribe,
      @NonNull RecyclerView rrList, @NonNull AppCompatTextView rrSure,
      @NonNull AppCompatTextView rrTitle, @NonNull AppCompatTextView tip) {
    this.rootView = rootView;
    this.photos = photos;
    this.rrDescribe = rrDescribe;
    this.rrList = rrList;
    this.rrSure = rrSure;
    this.rrTitle = rrTitle;
    this.tip = tip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportReasonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportReasonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to inflate only for the root's layout params; attaching is done separately
    // by addView, so the returned view is the layout root, not parent.
    View root = inflater.inflate(R.layout.activity_report_reasons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportReasonsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.photos;
      RecyclerView photos = rootView.findViewById(id);
      if (photos == null) {
        break missingId;
      }

      // The layout IDs use underscores (rr_describe) while the fields are camel case (rrDescribe);
      // a renamed ID in the layout must be matched here.
      id = R.id.rr_describe;
      AppCompatEditText rrDescribe = rootView.findViewById(id);
      if (rrDescribe == null) {
        break missingId;
      }

      id = R.id.rr_list;
      RecyclerView rrList = rootView.findViewById(id);
      if (rrList == null) {
        break missingId;
      }

      id = R.id.rr_sure;
      AppCompatTextView rrSure = rootView.findViewById(id);
      if (rrSure == null) {
        break missingId;
      }

      id = R.id.rr_title;
      AppCompatTextView rrTitle = rootView.findViewById(id);
      if (rrTitle == null) {
        break missingId;
      }

      id = R.id.tip;
      AppCompatTextView tip = rootView.findViewById(id);
      if (tip == null) {
        break missingId;
      }

      return new ActivityReportReasonsBinding((RelativeLayout) rootView, photos, rrDescribe,
          rrList, rrSure, rrTitle, tip);
    }
    // Example: if rr_sure is absent, photos, rrDescribe and rrList are already found, id equals
    // R.id.rr_sure, and the message names rr_sure; rr_title and tip are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
