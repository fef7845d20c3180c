/*
 * Holds the views of the appointment layout. inflate builds R.layout.activity_appointment and
 * passes its root to bind, which finds iv, iv2, list and title in that order. bind then returns a
 * holder whose fields never change after construction. A caller that already has the tree may call
 * bind directly; both paths end in the same lookups.
 */
package com.fennonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fennonia.R;
import com.fennonia.widget.systemView.MyImageView;

public final class ActivityAppointmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MyImageView iv;

  @NonNull
  public final MyImageView iv2;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final MyImageView title;

  private ActivityAppointmentBinding(@NonNull ConstraintLayout rootView, @NonNull MyImageView iv,
      @NonNull MyImageView iv2, @NonNull RecyclerView list, @NonNull MyImageView title) {
    this.rootView = rootView;
    this.iv = iv;
    this.iv2 = iv2;
    this.list = list;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_appointment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppointmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run in field order and stop at the first miss. For example, if iv is found but iv2
    // is not, id still holds R.id.iv2 when the block is left, so the exception names iv2 and title
    // is never searched.
    missingId: {
      id = R.id.iv;
      MyImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.iv2;
      MyImageView iv2 = rootView.findViewById(id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.title;
      MyImageView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, otherwise this cast throws ClassCastException
      // after all four views were found.
      return new ActivityAppointmentBinding((ConstraintLayout) rootView, iv, iv2, list, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
