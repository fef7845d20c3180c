/*
 * Binds the fragment_register_data1 layout to nine final fields: editable text fields, text views
 * and one plain TextView. inflate creates the view tree from the layout and passes its root to
 * bind. bind can also be called directly on a tree inflated elsewhere, provided its root is a
 * NestedScrollView holding every required id. Lookups run in the order of the constructor
 * parameters, and the first absent id ends the search with a NullPointerException naming it.
 */
package com.fennonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.fennonia.R;

public final class FragmentRegisterData1Binding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatEditText facebook;

  /**
   * Typed as the framework TextView, so bind accepts any TextView subclass under this id.
   */
  @NonNull
  public final TextView otherAccount;

  @NonNull
  public final AppCompatEditText qq;

  @NonNull
  public final AppCompatTextView qqTv;

  /**
   * Bound from R.id.rd_boy. Each rd field maps an underscored id to camel case in the same way,
   * for example rd_errorNameTv to rdErrorNameTv.
   */
  @NonNull
  public final AppCompatTextView rdBoy;

  @NonNull
  public final AppCompatTextView rdErrorNameTv;

  @NonNull
  public final AppCompatTextView rdGirl;

  @NonNull
  public final AppCompatEditText rdName;

  @NonNull
  public final AppCompatEditText weChat;

  private FragmentRegisterData1Binding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatEditText facebook, @NonNull TextView otherAccount,
      @NonNull AppCompatEditText qq, @NonNull AppCompatTextView qqTv,
      @NonNull AppCompatTextView rdBoy, @NonNull AppCompatTextView rdErrorNameTv,
      @NonNull AppCompatTextView rdGirl, @NonNull AppCompatEditText rdName,
      @NonNull AppCompatEditText weChat) {
    this.rootView = rootView;
    this.facebook = facebook;
    this.otherAccount = otherAccount;
    this.qq = qq;
    this.qqTv = qqTv;
    this.rdBoy = rdBoy;
    this.rdErrorNameTv = rdErrorNameTv;
    this.rdGirl = rdGirl;
    this.rdName = rdName;
    this.weChat = weChat;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterData1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterData1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so the inflated root, not parent, is what bind searches.
    // Parent only supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_register_data1, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterData1Binding bind(@NonNull View rootView) {
    // Each lookup leaves the block on a missing view; id then names the missing one.
    int id;
    missingId: {
      id = R.id.facebook;
      AppCompatEditText facebook = rootView.findViewById(id);
      if (facebook == null) {
        break missingId;
      }

      id = R.id.otherAccount;
      TextView otherAccount = rootView.findViewById(id);
      if (otherAccount == null) {
        break missingId;
      }

      id = R.id.qq;
      AppCompatEditText qq = rootView.findViewById(id);
      if (qq == null) {
        break missingId;
      }

      id = R.id.qqTv;
      AppCompatTextView qqTv = rootView.findViewById(id);
      if (qqTv == null) {
        break missingId;
      }

      id = R.id.rd_boy;
      AppCompatTextView rdBoy = rootView.findViewById(id);
      if (rdBoy == null) {
        break missingId;
      }

      id = R.id.rd_errorNameTv;
      AppCompatTextView rdErrorNameTv = rootView.findViewById(id);
      if (rdErrorNameTv == null) {
        break missingId;
      }

      id = R.id.rd_girl;
      AppCompatTextView rdGirl = rootView.findViewById(id);
      if (rdGirl == null) {
        break missingId;
      }

      id = R.id.rd_name;
      AppCompatEditText rdName = rootView.findViewById(id);
      if (rdName == null) {
        break missingId;
      }

      id = R.id.weChat;
      AppCompatEditText weChat = rootView.findViewById(id);
      if (weChat == null) {
        break missingId;
      }

      // Four arguments share the AppCompatEditText type, so swapping two of them would still
      // compile but bind the wrong views. Keep the argument order matching the constructor
      // signature.
      return new FragmentRegisterData1Binding((NestedScrollView) rootView, facebook, otherAccount,
          qq, qqTv, rdBoy, rdErrorNameTv, rdGirl, rdName, weChat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent view is named, even when several are missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
