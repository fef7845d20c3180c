/*
 * Binds the item_appointment layout to four typed children (btn, coin, cover, name) under a
 * ConstraintLayout root. inflate loads the layout and returns bind's result. bind looks up each
 * child by ID in that order and either builds the binding or throws an exception naming the first
 * missing ID.
 */
package com.fennonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fennonia.R;
import com.fennonia.widget.sys.text.TextDrawable;
import com.fennonia.widget.systemView.MyImageView;
import com.fennonia.widget.systemView.MyTextView;

public final class ItemAppointmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MyImageView btn;

  /**
   * Typed as TextDrawable, so the view with ID coin must be that class or a subclass.
   * findViewById's generic return is cast at the assignment in bind, and a mismatch fails there
   * with ClassCastException.
   */
  @NonNull
  public final TextDrawable coin;

  @NonNull
  public final MyImageView cover;

  @NonNull
  public final MyTextView name;

  private ItemAppointmentBinding(@NonNull ConstraintLayout rootView, @NonNull MyImageView btn,
      @NonNull TextDrawable coin, @NonNull MyImageView cover, @NonNull MyTextView name) {
    this.rootView = rootView;
    this.btn = btn;
    this.coin = coin;
    this.cover = cover;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters here; attachment happens through addView when
    // requested.
    View root = inflater.inflate(R.layout.item_appointment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppointmentBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup so the code after this block can report which view was absent.
    missingId: {
      id = R.id.btn;
      MyImageView btn = rootView.findViewById(id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.coin;
      TextDrawable coin = rootView.findViewById(id);
      if (coin == null) {
        break missingId;
      }

      id = R.id.cover;
      MyImageView cover = rootView.findViewById(id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.name;
      MyTextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      return new ItemAppointmentBinding((ConstraintLayout) rootView, btn, coin, cover, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
