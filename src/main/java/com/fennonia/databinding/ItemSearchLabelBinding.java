/*
 * Holds typed references for the item_search_label layout, a ConstraintLayout root with three text
 * views and one image view. The inflate overloads create the view tree and delegate to bind, which
 * looks up content, crateLabel, sel and tv in that order. A holder is created only if all four are
 * found; otherwise bind throws with the resource name of the first missing id.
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

public final class ItemSearchLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set from a lookup bind has already checked, so it is never null once the holder exists.
   */
  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final AppCompatTextView crateLabel;

  @NonNull
  public final AppCompatImageView sel;

  @NonNull
  public final AppCompatTextView tv;

  private ItemSearchLabelBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView content, @NonNull AppCompatTextView crateLabel,
      @NonNull AppCompatImageView sel, @NonNull AppCompatTextView tv) {
    this.rootView = rootView;
    this.content = content;
    this.crateLabel = crateLabel;
    this.sel = sel;
    this.tv = tv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent means no container builds layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_label, parent, false);
    // The parent is used for layout params during inflation and attached to explicitly here;
    // attachToParent set to true must come with a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchLabelBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is then reported.
    int id;
    // With content found but crateLabel missing, id is R.id.crateLabel when the block exits, so
    // that name is reported and sel and tv are skipped.
    missingId: {
      id = R.id.content;
      AppCompatTextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.crateLabel;
      AppCompatTextView crateLabel = rootView.findViewById(id);
      if (crateLabel == null) {
        break missingId;
      }

      id = R.id.sel;
      AppCompatImageView sel = rootView.findViewById(id);
      if (sel == null) {
        break missingId;
      }

      id = R.id.tv;
      AppCompatTextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; a different root type throws here.
      return new ItemSearchLabelBinding((ConstraintLayout) rootView, content, crateLabel, sel, tv);
    }
    // The numeric id is turned into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
