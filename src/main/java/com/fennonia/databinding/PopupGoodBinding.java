/*
 * Binds the popup_good layout: a LinearLayout root with two AppCompatTextViews and a plain View,
 * each found by id. bind looks up g_joinBlacklisting, g_line and g_reportUser in that order and
 * stops at the first missing one, throwing a NullPointerException that names it. inflate builds
 * the tree and hands it to bind, so both routes share the same checks.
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

public final class PopupGoodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView gJoinBlacklisting;

  @NonNull
  public final View gLine;

  @NonNull
  public final AppCompatTextView gReportUser;

  private PopupGoodBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView gJoinBlacklisting, @NonNull View gLine,
      @NonNull AppCompatTextView gReportUser) {
    this.rootView = rootView;
    this.gJoinBlacklisting = gJoinBlacklisting;
    this.gLine = gLine;
    this.gReportUser = gReportUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupGoodBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupGoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_good, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupGoodBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.g_joinBlacklisting;
      AppCompatTextView gJoinBlacklisting = (AppCompatTextView) rootView.findViewById(id);
      if (gJoinBlacklisting == null) {
        break missingId;
      }

      id = R.id.g_line;
      // gLine is typed as plain View, so no cast is involved and any view with this id is
      // accepted.
      View gLine = rootView.findViewById(id);
      if (gLine == null) {
        break missingId;
      }

      id = R.id.g_reportUser;
      AppCompatTextView gReportUser = (AppCompatTextView) rootView.findViewById(id);
      if (gReportUser == null) {
        break missingId;
      }

      return new PopupGoodBinding((LinearLayout) rootView, gJoinBlacklisting, gLine, gReportUser);
    }
    // This is reached only by break. getResourceName turns the id left by the failing lookup into
    // its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
