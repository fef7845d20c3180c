/*
 * Inflates dialog_receive_gift and keeps typed handles to its children, which use the app's own
 * widget classes rather than the platform ones. Inflation flows into bind. bind checks each child
 * under the ConstraintLayout root before it builds an immutable binding.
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

public final class DialogReceiveGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MyTextView btn;

  @NonNull
  public final TextDrawable coin;

  @NonNull
  public final MyImageView cover;

  @NonNull
  public final MyImageView iv;

  private DialogReceiveGiftBinding(@NonNull ConstraintLayout rootView, @NonNull MyTextView btn,
      @NonNull TextDrawable coin, @NonNull MyImageView cover, @NonNull MyImageView iv) {
    this.rootView = rootView;
    this.btn = btn;
    this.coin = coin;
    this.cover = cover;
    this.iv = iv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReceiveGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReceiveGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is created detached and attached only when asked. This lets the same code serve a
    // standalone root and one embedded in parent.
    View root = inflater.inflate(R.layout.dialog_receive_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReceiveGiftBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn;
      // findViewById's generic result is cast to MyTextView here. A view with this ID but a
      // different class fails with ClassCastException, not with the missing-view error.
      MyTextView btn = rootView.findViewById(id);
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

      id = R.id.iv;
      MyImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      return new DialogReceiveGiftBinding((ConstraintLayout) rootView, btn, coin, cover, iv);
    }
    // Reached only through a break, with id naming whichever of the four lookups came back empty.
    // For example, a layout that lacks the cover view reports that ID even though btn and coin
    // were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
