/*
 * Binds the item_my_coin layout, a ConstraintLayout root whose five children include a
 * TextDrawable, a LinearLayout, a text view and two image views. The inflate overloads build the
 * tree and pass it to bind. bind checks coin, ll, money, recommend and sel in that order before
 * constructing the holder.
 */
package com.fennonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fennonia.R;
import com.fennonia.widget.sys.text.TextDrawable;

public final class ItemMyCoinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextDrawable coin;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final AppCompatTextView money;

  @NonNull
  public final AppCompatImageView recommend;

  @NonNull
  public final AppCompatImageView sel;

  private ItemMyCoinBinding(@NonNull ConstraintLayout rootView, @NonNull TextDrawable coin,
      @NonNull LinearLayout ll, @NonNull AppCompatTextView money,
      @NonNull AppCompatImageView recommend, @NonNull AppCompatImageView sel) {
    this.rootView = rootView;
    this.coin = coin;
    this.ll = ll;
    this.money = money;
    this.recommend = recommend;
    this.sel = sel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyCoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters during inflation, but the root joins it only through
    // addView when attachToParent is true.
    View root = inflater.inflate(R.layout.item_my_coin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyCoinBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.coin;
      // coin must be declared as the app's TextDrawable in the layout; a different class under
      // this ID throws ClassCastException before the null check.
      TextDrawable coin = (TextDrawable) rootView.findViewById(id);
      if (coin == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = (LinearLayout) rootView.findViewById(id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.money;
      AppCompatTextView money = (AppCompatTextView) rootView.findViewById(id);
      if (money == null) {
        break missingId;
      }

      id = R.id.recommend;
      AppCompatImageView recommend = (AppCompatImageView) rootView.findViewById(id);
      if (recommend == null) {
        break missingId;
      }

      id = R.id.sel;
      AppCompatImageView sel = (AppCompatImageView) rootView.findViewById(id);
      if (sel == null) {
        break missingId;
      }

      // All five references are non-null at this point, matching the NonNull fields; the root cast
      // requires a ConstraintLayout top element.
      return new ItemMyCoinBinding((ConstraintLayout) rootView, coin, ll, money, recommend, sel);
    }
    // Reached by any of the five breaks; the resource name of the last assigned id goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
