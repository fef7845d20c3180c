/*
 * Binds the five text views of the personal specialty layout, all of them AppCompatTextView.
 * inflate builds the layout and forwards its root to bind. bind resolves drink, hobbySameCount,
 * job, marriage and smoke in that order and throws on the first id it cannot find. It constructs
 * the binding only after all five are found, so no field can be null.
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

public final class ActivityPersonalSpecialtyBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so a layout whose top element is another type fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView drink;

  @NonNull
  public final AppCompatTextView hobbySameCount;

  @NonNull
  public final AppCompatTextView job;

  @NonNull
  public final AppCompatTextView marriage;

  @NonNull
  public final AppCompatTextView smoke;

  private ActivityPersonalSpecialtyBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView drink, @NonNull AppCompatTextView hobbySameCount,
      @NonNull AppCompatTextView job, @NonNull AppCompatTextView marriage,
      @NonNull AppCompatTextView smoke) {
    this.rootView = rootView;
    this.drink = drink;
    this.hobbySameCount = hobbySameCount;
    this.job = job;
    this.marriage = marriage;
    this.smoke = smoke;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalSpecialtyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalSpecialtyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the new root itself; attaching separately below keeps
    // bind pointed at that root rather than at parent.
    View root = inflater.inflate(R.layout.activity_personal_specialty, parent, false);
    // attachToParent true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalSpecialtyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookup order decides which id is reported: with both job and smoke absent, only job is
    // named.
    missingId: {
      id = R.id.drink;
      AppCompatTextView drink = rootView.findViewById(id);
      if (drink == null) {
        break missingId;
      }

      id = R.id.hobbySameCount;
      AppCompatTextView hobbySameCount = rootView.findViewById(id);
      if (hobbySameCount == null) {
        break missingId;
      }

      id = R.id.job;
      AppCompatTextView job = rootView.findViewById(id);
      if (job == null) {
        break missingId;
      }

      id = R.id.marriage;
      AppCompatTextView marriage = rootView.findViewById(id);
      if (marriage == null) {
        break missingId;
      }

      id = R.id.smoke;
      AppCompatTextView smoke = rootView.findViewById(id);
      if (smoke == null) {
        break missingId;
      }

      // All five lookups passed; the same root is both searched and stored.
      return new ActivityPersonalSpecialtyBinding((LinearLayout) rootView, drink, hobbySameCount,
          job, marriage, smoke);
    }
    // getResourceName turns the numeric id back into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
