/*
 * Binds the chat list more popup layout: a LinearLayout root holding two AppCompatTextViews and an
 * AppCompatImageView, each found by id. bind looks up delRecords, readUnMsg and vw_top in that
 * order and throws a NullPointerException naming the first missing id. If all three are found, it
 * passes them to the private constructor. inflate builds the tree, attaches it if asked, then
 * calls bind.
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

public final class PopupChatListMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView delRecords;

  @NonNull
  public final AppCompatTextView readUnMsg;

  /**
   * This field is bound from the layout id vw_top.
   */
  @NonNull
  public final AppCompatImageView vwTop;

  private PopupChatListMoreBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView delRecords, @NonNull AppCompatTextView readUnMsg,
      @NonNull AppCompatImageView vwTop) {
    this.rootView = rootView;
    this.delRecords = delRecords;
    this.readUnMsg = readUnMsg;
    this.vwTop = vwTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupChatListMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupChatListMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root, but the inflater does not attach it.
    // Attaching happens only through addView when attachToParent is true, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.popup_chat_list_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupChatListMoreBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.delRecords;
      AppCompatTextView delRecords = (AppCompatTextView) rootView.findViewById(id);
      if (delRecords == null) {
        break missingId;
      }

      id = R.id.readUnMsg;
      AppCompatTextView readUnMsg = (AppCompatTextView) rootView.findViewById(id);
      if (readUnMsg == null) {
        break missingId;
      }

      id = R.id.vw_top;
      // The view under vw_top must be an AppCompatImageView or a subclass. Any other type makes
      // the cast throw ClassCastException instead of producing the missing-view message.
      AppCompatImageView vwTop = (AppCompatImageView) rootView.findViewById(id);
      if (vwTop == null) {
        break missingId;
      }

      return new PopupChatListMoreBinding((LinearLayout) rootView, delRecords, readUnMsg, vwTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
