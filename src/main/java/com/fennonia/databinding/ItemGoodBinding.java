/*
 * Collects the six children of the item_good layout, a RelativeLayout root, into one final holder
 * so calling code can fill them without repeated searches. inflate creates the tree and returns
 * bind's result. bind searches for address, bottomTv, certification, userHead, userName and vip in
 * that order and throws as soon as one is missing. Nothing is kept beyond the references captured
 * at construction.
 */
package com.fennonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.fennonia.R;
import com.fennonia.widget.sys.text.TextDrawable;

public final class ItemGoodBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextDrawable address;

  @NonNull
  public final AppCompatTextView bottomTv;

  @NonNull
  public final AppCompatImageView certification;

  @NonNull
  public final AppCompatImageView userHead;

  @NonNull
  public final AppCompatTextView userName;

  @NonNull
  public final AppCompatImageView vip;

  /**
   * Private so that instances come only from bind, which passes every argument only after its null
   * check.
   */
  private ItemGoodBinding(@NonNull RelativeLayout rootView, @NonNull TextDrawable address,
      @NonNull AppCompatTextView bottomTv, @NonNull AppCompatImageView certification,
      @NonNull AppCompatImageView userHead, @NonNull AppCompatTextView userName,
      @NonNull AppCompatImageView vip) {
    this.rootView = rootView;
    this.address = address;
    this.bottomTv = bottomTv;
    this.certification = certification;
    this.userHead = userHead;
    this.userName = userName;
    this.vip = vip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoodBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment, so the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_good, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoodBinding bind(@NonNull View rootView) {
    int id;
    // The label marks the single exit for any failed lookup; code after the block runs only when a
    // child is missing.
    missingId: {
      id = R.id.address;
      // address is declared as the app's TextDrawable, so the layout must use that class for this
      // ID or the cast fails.
      TextDrawable address = (TextDrawable) rootView.findViewById(id);
      if (address == null) {
        break missingId;
      }

      id = R.id.bottomTv;
      AppCompatTextView bottomTv = (AppCompatTextView) rootView.findViewById(id);
      if (bottomTv == null) {
        break missingId;
      }

      id = R.id.certification;
      AppCompatImageView certification = (AppCompatImageView) rootView.findViewById(id);
      if (certification == null) {
        break missingId;
      }

      id = R.id.userHead;
      AppCompatImageView userHead = (AppCompatImageView) rootView.findViewById(id);
      if (userHead == null) {
        break missingId;
      }

      id = R.id.userName;
      AppCompatTextView userName = (AppCompatTextView) rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.vip;
      AppCompatImageView vip = (AppCompatImageView) rootView.findViewById(id);
      if (vip == null) {
        break missingId;
      }

      return new ItemGoodBinding((RelativeLayout) rootView, address, bottomTv, certification,
          userHead, userName, vip);
    }
    // The resource name, not the integer ID, goes into the message so the missing child can be
    // identified, for example userHead when that lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
