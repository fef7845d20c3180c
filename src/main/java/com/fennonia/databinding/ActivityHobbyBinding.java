/*
 * Binds the activity_hobby layout, whose root must be a LinearLayout containing a LinearLayout
 * with id linear. bind throws if that child is missing.
 */
package com.fennonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fennonia.R;

/**
 * Binding for activity_hobby.
 */
public final class ActivityHobbyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linear;

  private ActivityHobbyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linear) {
    this.rootView = rootView;
    this.linear = linear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHobbyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHobbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach, so bind receives the layout root. Attaching is done by hand and
    // then requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_hobby, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHobbyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before the lookup so the exception below can name the view that was not
      // found.
      id = R.id.linear;
      LinearLayout linear = rootView.findViewById(id);
      if (linear == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout fails this cast with ClassCastException.
      return new ActivityHobbyBinding((LinearLayout) rootView, linear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
