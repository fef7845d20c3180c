/*
 * Binds the fragment_register_data4 layout, whose root is a LinearLayout, to eight final fields:
 * text views, an image view and a ProgressBar. Both inflate overloads inflate the layout and
 * delegate to bind. bind checks each id in turn and throws for the first one that has no view.
 * getRoot hands back the LinearLayout, typed as such.
 */
package com.fennonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.fennonia.R;

public final class FragmentRegisterData4Binding implements ViewBinding {
  /**
   * bind's cast fixes this type, so the layout's top-level element must be a LinearLayout or a
   * subclass of it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView authentication;

  @NonNull
  public final AppCompatTextView rdErrorChangeHead;

  @NonNull
  public final AppCompatTextView rdErrorHeadTv;

  @NonNull
  public final AppCompatImageView rdHeadIv;

  /**
   * bind accepts any ProgressBar subclass under rd_progress. A view of another class there throws
   * ClassCastException on assignment.
   */
  @NonNull
  public final ProgressBar rdProgress;

  @NonNull
  public final AppCompatTextView rdReUpload;

  /**
   * Bound from R.id.reAuthentication, which has no rd_ prefix, unlike rdReUpload bound from
   * rd_reUpload. The two ids differ, so they resolve to different views.
   */
  @NonNull
  public final AppCompatTextView reAuthentication;

  @NonNull
  public final AppCompatTextView tip;

  private FragmentRegisterData4Binding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView authentication, @NonNull AppCompatTextView rdErrorChangeHead,
      @NonNull AppCompatTextView rdErrorHeadTv, @NonNull AppCompatImageView rdHeadIv,
      @NonNull ProgressBar rdProgress, @NonNull AppCompatTextView rdReUpload,
      @NonNull AppCompatTextView reAuthentication, @NonNull AppCompatTextView tip) {
    this.rootView = rootView;
    this.authentication = authentication;
    this.rdErrorChangeHead = rdErrorChangeHead;
    this.rdErrorHeadTv = rdErrorHeadTv;
    this.rdHeadIv = rdHeadIv;
    this.rdProgress = rdProgress;
    this.rdReUpload = rdReUpload;
    this.reAuthentication = reAuthentication;
    this.tip = tip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterData4Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes null and false, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterData4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives the LinearLayout root itself. With true, the inflater
    // would return parent.
    View root = inflater.inflate(R.layout.fragment_register_data4, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterData4Binding bind(@NonNull View rootView) {
    // Each lookup leaves the block on a missing view; id then names the missing one.
    int id;
    missingId: {
      id = R.id.authentication;
      AppCompatTextView authentication = rootView.findViewById(id);
      if (authentication == null) {
        break missingId;
      }

      id = R.id.rd_errorChangeHead;
      AppCompatTextView rdErrorChangeHead = rootView.findViewById(id);
      if (rdErrorChangeHead == null) {
        break missingId;
      }

      id = R.id.rd_errorHeadTv;
      AppCompatTextView rdErrorHeadTv = rootView.findViewById(id);
      if (rdErrorHeadTv == null) {
        break missingId;
      }

      id = R.id.rd_headIv;
      AppCompatImageView rdHeadIv = rootView.findViewById(id);
      if (rdHeadIv == null) {
        break missingId;
      }

      id = R.id.rd_progress;
      ProgressBar rdProgress = rootView.findViewById(id);
      if (rdProgress == null) {
        break missingId;
      }

      id = R.id.rd_reUpload;
      AppCompatTextView rdReUpload = rootView.findViewById(id);
      if (rdReUpload == null) {
        break missingId;
      }

      id = R.id.reAuthentication;
      AppCompatTextView reAuthentication = rootView.findViewById(id);
      if (reAuthentication == null) {
        break missingId;
      }

      id = R.id.tip;
      AppCompatTextView tip = rootView.findViewById(id);
      if (tip == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views. Several arguments share
      // AppCompatTextView, so their order must match the constructor's.
      return new FragmentRegisterData4Binding((LinearLayout) rootView, authentication,
          rdErrorChangeHead, rdErrorHeadTv, rdHeadIv, rdProgress, rdReUpload, reAuthentication,
          tip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A layout missing rd_headIv and tip reports only rd_headIv, because it is looked up first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
