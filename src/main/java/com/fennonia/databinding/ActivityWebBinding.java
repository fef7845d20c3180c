/*
 * Binds the web layout: a LinearLayout root holding an AndroidWebView and a ProgressBar. The
 * inflate methods produce the view tree and bind resolves both children. A missing child fails
 * fast with a NullPointerException naming the resource, so a returned binding always holds both
 * views.
 */
package com.fennonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fennonia.R;
import com.fennonia.widget.sys.webview.AndroidWebView;

public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AndroidWebView aContent;

  @NonNull
  public final ProgressBar webProgress;

  private ActivityWebBinding(@NonNull LinearLayout rootView, @NonNull AndroidWebView aContent,
      @NonNull ProgressBar webProgress) {
    this.rootView = rootView;
    this.aContent = aContent;
    this.webProgress = webProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still uses the parent for layout parameters; the manual
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    // After a break this holds whichever of the two IDs failed; the web view's ID is checked
    // first.
    int id;
    missingId: {
      id = R.id.a_content;
      AndroidWebView aContent = rootView.findViewById(id);
      if (aContent == null) {
        break missingId;
      }

      id = R.id.web_progress;
      ProgressBar webProgress = rootView.findViewById(id);
      if (webProgress == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ActivityWebBinding((LinearLayout) rootView, aContent, webProgress);
    }
    // Builds the error message from the resource name of the failed ID, for example the
    // web_progress entry when only the progress bar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
