/*
 * Wraps the item_sign_up_user layout, a ConstraintLayout root with three image views and two text
 * views, in a holder with typed fields. The inflate overloads inflate the layout, attach it only
 * when asked, and hand the root to bind. bind resolves bottomTv, certification, head, name and vip
 * in that order, building the holder only when all five are found. Otherwise the first missing
 * child stops binding, and its resource name goes into the exception.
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

public final class ItemSignUpUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every view field here, set only from a lookup bind has checked, so none is null on an
   * existing holder.
   */
  @NonNull
  public final AppCompatTextView bottomTv;

  @NonNull
  public final AppCompatImageView certification;

  @NonNull
  public final AppCompatImageView head;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatImageView vip;

  private ItemSignUpUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView bottomTv, @NonNull AppCompatImageView certification,
      @NonNull AppCompatImageView head, @NonNull AppCompatTextView name,
      @NonNull AppCompatImageView vip) {
    this.rootView = rootView;
    this.bottomTv = bottomTv;
    this.certification = certification;
    this.head = head;
    this.name = name;
    this.vip = vip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignUpUserBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout attributes from the XML have no container to turn
    // them into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignUpUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sign_up_user, parent, false);
    // The parent only supplies layout params during inflation and is attached to explicitly here;
    // when attachToParent is true the parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignUpUserBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is then reported.
    int id;
    // With bottomTv and certification present but head missing, id equals R.id.head when the block
    // exits, so head is reported and name and vip are never searched.
    missingId: {
      id = R.id.bottomTv;
      AppCompatTextView bottomTv = rootView.findViewById(id);
      if (bottomTv == null) {
        break missingId;
      }

      id = R.id.certification;
      AppCompatImageView certification = rootView.findViewById(id);
      if (certification == null) {
        break missingId;
      }

      id = R.id.head;
      AppCompatImageView head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.vip;
      AppCompatImageView vip = rootView.findViewById(id);
      if (vip == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the root must be a ConstraintLayout or the
      // cast throws.
      return new ItemSignUpUserBinding((ConstraintLayout) rootView, bottomTv, certification, head,
          name, vip);
    }
    // getResourceName turns the failing id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
