/*
 * Binds the activity_my_coin layout, whose root is a NestedScrollView, to eight required children:
 * a RecyclerView, a TextDrawable, a Space, an image view and four text views. inflate builds the
 * tree and hands the root to bind. bind looks up each child by ID and throws on the first one
 * absent, so every public field of a returned binding is non-null.
 */
package com.fennonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fennonia.R;
import com.fennonia.widget.sys.text.TextDrawable;

public final class ActivityMyCoinBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatImageView iv;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextDrawable myCoins;

  @NonNull
  public final Space space;

  @NonNull
  public final AppCompatTextView topUp;

  @NonNull
  public final AppCompatTextView topUpAgreement;

  @NonNull
  public final AppCompatTextView tv;

  @NonNull
  public final AppCompatTextView withdrawal;

  private ActivityMyCoinBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatImageView iv, @NonNull RecyclerView list, @NonNull TextDrawable myCoins,
      @NonNull Space space, @NonNull AppCompatTextView topUp,
      @NonNull AppCompatTextView topUpAgreement, @NonNull AppCompatTextView tv,
      @NonNull AppCompatTextView withdrawal) {
    this.rootView = rootView;
    this.iv = iv;
    this.list = list;
    this.myCoins = myCoins;
    this.space = space;
    this.topUp = topUp;
    this.topUpAgreement = topUpAgreement;
    this.tv = tv;
    this.withdrawal = withdrawal;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyCoinBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached and added afterwards so the view given to bind is the layout's
    // root, not parent. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_my_coin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyCoinBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out here with id set to that lookup's ID, and later IDs are never
    // searched.
    missingId: {
      id = R.id.iv;
      AppCompatImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.myCoins;
      TextDrawable myCoins = rootView.findViewById(id);
      if (myCoins == null) {
        break missingId;
      }

      // The Space is required like the others; its absence raises the same error as any visible
      // view.
      id = R.id.space;
      Space space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = R.id.topUp;
      AppCompatTextView topUp = rootView.findViewById(id);
      if (topUp == null) {
        break missingId;
      }

      id = R.id.topUpAgreement;
      AppCompatTextView topUpAgreement = rootView.findViewById(id);
      if (topUpAgreement == null) {
        break missingId;
      }

      id = R.id.tv;
      AppCompatTextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.withdrawal;
      AppCompatTextView withdrawal = rootView.findViewById(id);
      if (withdrawal == null) {
        break missingId;
      }

      // The root must be a NestedScrollView, or this cast throws ClassCastException instead of
      // returning a binding.
      return new ActivityMyCoinBinding((NestedScrollView) rootView, iv, list, myCoins, space, topUp,
          topUpAgreement, tv, withdrawal);
    }
    // Example: if topUp is found but topUpAgreement is not, the message names topUpAgreement's
    // resource and withdrawal is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
