/*
 * Binds the account dialog layout: a LinearLayout root with a close image and three TextDrawable
 * children. inflate builds the tree and bind looks up the four children in order. The binding is
 * built only when all of them exist; otherwise bind throws, naming the first missing ID.
 */
package com.fennonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.fennonia.R;
import com.fennonia.widget.sys.text.TextDrawable;

public final class DialogAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final TextDrawable facebook;

  @NonNull
  public final TextDrawable qq;

  @NonNull
  public final TextDrawable weChat;

  /**
   * Private so that only bind can create a binding, after all four views are confirmed non-null.
   */
  private DialogAccountBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView close,
      @NonNull TextDrawable facebook, @NonNull TextDrawable qq, @NonNull TextDrawable weChat) {
    this.rootView = rootView;
    this.close = close;
    this.facebook = facebook;
    this.qq = qq;
    this.weChat = weChat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment; the caller, for example a dialog, sets the returned root
    // as its content later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; attaching, if requested, happens next and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAccountBinding bind(@NonNull View rootView) {
    // Set before each lookup so the error path reports the ID that failed.
    int id;
    missingId: {
      id = R.id.close;
      AppCompatImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.facebook;
      TextDrawable facebook = rootView.findViewById(id);
      if (facebook == null) {
        break missingId;
      }

      id = R.id.qq;
      TextDrawable qq = rootView.findViewById(id);
      if (qq == null) {
        break missingId;
      }

      id = R.id.weChat;
      TextDrawable weChat = rootView.findViewById(id);
      if (weChat == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new DialogAccountBinding((LinearLayout) rootView, close, facebook, qq, weChat);
    }
    // Resolves the failed numeric ID to its resource name, so the message identifies the view, for
    // example the close entry if the first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
