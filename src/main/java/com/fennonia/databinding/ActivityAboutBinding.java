/*
 * Binds the about-screen layout. inflate builds the tree from R.layout.activity_about and hands
 * its root to bind, which looks up the single text view aVersion and wraps it with the root in a
 * holder whose fields are final. A caller that already has the tree can call bind directly, and
 * both paths end in the same lookup.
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

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView aVersion;

  private ActivityAboutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView aVersion) {
    this.rootView = rootView;
    this.aVersion = aVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot stays false lets the inflater give the root layout params
    // from the parent without adding it. Attaching is left to the check below, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.a_version;
      AppCompatTextView aVersion = rootView.findViewById(id);
      if (aVersion == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException even though
      // aVersion was found.
      return new ActivityAboutBinding((LinearLayout) rootView, aVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
