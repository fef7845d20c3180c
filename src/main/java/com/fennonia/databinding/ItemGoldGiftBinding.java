/*
 * Binds the item_gold_gift layout, giving typed references to three children that use the app's
 * own widget classes: a TextDrawable, a MyImageView and a MyTextView. bind checks coin, icon and
 * name in that order. The inflate overloads pass their freshly inflated tree to bind.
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

public final class ItemGoldGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextDrawable coin;

  @NonNull
  public final MyImageView icon;

  @NonNull
  public final MyTextView name;

  private ItemGoldGiftBinding(@NonNull ConstraintLayout rootView, @NonNull TextDrawable coin,
      @NonNull MyImageView icon, @NonNull MyTextView name) {
    this.rootView = rootView;
    this.coin = coin;
    this.icon = icon;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoldGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoldGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attachment off, then added to parent only when attachToParent is
    // true. Either way, parent's layout parameters are applied.
    View root = inflater.inflate(R.layout.item_gold_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoldGiftBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.coin;
      // The cast to TextDrawable succeeds only if the layout declares that class or a subclass for
      // this ID. A mismatch throws ClassCastException, not the missing-view error.
      TextDrawable coin = (TextDrawable) rootView.findViewById(id);
      if (coin == null) {
        break missingId;
      }

      id = R.id.icon;
      MyImageView icon = (MyImageView) rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      MyTextView name = (MyTextView) rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      return new ItemGoldGiftBinding((ConstraintLayout) rootView, coin, icon, name);
    }
    // id holds whichever of coin, icon or name was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
