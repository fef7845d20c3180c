/*
 * Binds layout dialog_web, whose LinearLayout root must contain the views btn, btn22 and webView,
 * and exposes them as final fields. inflate builds the tree and calls bind. bind looks up the
 * three ids in that order and throws, naming the first one that is absent.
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
import com.fennonia.widget.language.AppTextView;
import com.fennonia.widget.sys.webview.AndroidWebView;

public final class DialogWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppTextView btn;

  @NonNull
  public final AppTextView btn22;

  @NonNull
  public final AndroidWebView webView;

  private DialogWebBinding(@NonNull LinearLayout rootView, @NonNull AppTextView btn,
      @NonNull AppTextView btn22, @NonNull AndroidWebView webView) {
    this.rootView = rootView;
    this.btn = btn;
    this.btn22 = btn22;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so root remains the layout's own root for bind. parent only
    // supplies layout parameters, and attaching is done by addView, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWebBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks here with id still holding that view's id, so the message below
    // names it.
    missingId: {
      id = R.id.btn;
      AppTextView btn = rootView.findViewById(id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.btn22;
      AppTextView btn22 = rootView.findViewById(id);
      if (btn22 == null) {
        break missingId;
      }

      id = R.id.webView;
      // Typed as AndroidWebView, so a different class at this id makes the assignment throw
      // ClassCastException instead of reaching the missing-view path.
      AndroidWebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      return new DialogWebBinding((LinearLayout) rootView, btn, btn22, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
