/*
 * Binds the picker base layout: a FrameLayout root with a FrameLayout child found by the
 * content_container id. outmostContainer is not looked up, because bind reuses the root view for
 * it, so getRoot and outmostContainer return the same object. Only the content container lookup
 * can send bind to the exception.
 */
package com.fennonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fennonia.R;

public final class PickerviewBaseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final FrameLayout outmostContainer;

  private PickerviewBaseBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentContainer, @NonNull FrameLayout outmostContainer) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.outmostContainer = outmostContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickerviewBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes produce no layout params until some container
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickerviewBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pickerview_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickerviewBaseBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.content_container;
      FrameLayout contentContainer = (FrameLayout) rootView.findViewById(id);
      if (contentContainer == null) {
        break missingId;
      }

      // There is no findViewById or null check here, so id stays at R.id.content_container. The
      // cast relies on the root being a FrameLayout, the same cast used for rootView below.
      FrameLayout outmostContainer = (FrameLayout) rootView;

      return new PickerviewBaseBinding((FrameLayout) rootView, contentContainer, outmostContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
