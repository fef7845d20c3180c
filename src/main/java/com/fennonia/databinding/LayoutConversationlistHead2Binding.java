/*
 * Binds the layout_conversationlist_head2 layout, a ConstraintLayout root with one LiaoView child
 * under the id liaoView. inflate builds the tree and passes it to bind, which looks that id up and
 * either builds the binding or throws a NullPointerException naming the id.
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
import com.fennonia.widget.LiaoView;

public final class LayoutConversationlistHead2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LiaoView liaoView;

  private LayoutConversationlistHead2Binding(@NonNull ConstraintLayout rootView,
      @NonNull LiaoView liaoView) {
    this.rootView = rootView;
    this.liaoView = liaoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutConversationlistHead2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutConversationlistHead2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params only; addView below attaches the root when asked, and needs
    // a non-null parent to do so.
    View root = inflater.inflate(R.layout.layout_conversationlist_head2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutConversationlistHead2Binding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.liaoView;
      LiaoView liaoView = rootView.findViewById(id);
      if (liaoView == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a ConstraintLayout throws ClassCastException
      // after liaoView was found.
      return new LayoutConversationlistHead2Binding((ConstraintLayout) rootView, liaoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
