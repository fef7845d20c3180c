/*
 * Wraps the activity_look_photo layout, a LinearLayout root with ten required descendants
 * including a ViewPager, image buttons, text views, a nested LinearLayout and a plain View.
 * inflate builds the tree from the layout resource and passes its root to bind. bind finds each
 * descendant by ID in declaration order and returns a binding only if all are present; otherwise
 * it stops at the first absent ID and throws with that ID's resource name. The fields are final
 * and fixed at construction, so one binding stays tied to the single view tree it was built from.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.fennonia.R;

public final class ActivityLookPhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final AppCompatTextView lookPrivateLook;

  @NonNull
  public final AppCompatImageView lpChat;

  @NonNull
  public final AppCompatImageView lpFinish;

  @NonNull
  public final LinearLayout lpIndicator;

  @NonNull
  public final AppCompatImageView lpLike;

  @NonNull
  public final AppCompatTextView lpName;

  @NonNull
  public final AppCompatImageView lpNoLike;

  @NonNull
  public final View lpStatus;

  @NonNull
  public final ViewPager lpViewpager;

  private ActivityLookPhotoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout ll,
      @NonNull AppCompatTextView lookPrivateLook, @NonNull AppCompatImageView lpChat,
      @NonNull AppCompatImageView lpFinish, @NonNull LinearLayout lpIndicator,
      @NonNull AppCompatImageView lpLike, @NonNull AppCompatTextView lpName,
      @NonNull AppCompatImageView lpNoLike, @NonNull View lpStatus, @NonNull ViewPager lpViewpager) {
    this.rootView = rootView;
    this.ll = ll;
    this.lookPrivateLook = lookPrivateLook;
    this.lpChat = lpChat;
    this.lpFinish = lpFinish;
    this.lpIndicator = lpIndicator;
    this.lpLike = lpLike;
    this.lpName = lpName;
    this.lpNoLike = lpNoLike;
    this.lpStatus = lpStatus;
    this.lpViewpager = lpViewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLookPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout params from the XML root are not applied until the caller adds
    // the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLookPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate is called with false so the inflater returns the new root rather than parent.
    // Attaching then happens through addView, which requires parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_look_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLookPhotoBinding bind(@NonNull View rootView) {
    int id;
    // Any null from findViewById jumps past the return to the error code, with id left at the ID
    // that failed.
    missingId: {
      // ll is checked first, so if it and other views are missing, only ll is named in the
      // exception.
      id = R.id.ll;
      LinearLayout ll = rootView.findViewById(id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.lookPrivateLook;
      AppCompatTextView lookPrivateLook = rootView.findViewById(id);
      if (lookPrivateLook == null) {
        break missingId;
      }

      id = R.id.lp_chat;
      AppCompatImageView lpChat = rootView.findViewById(id);
      if (lpChat == null) {
        break missingId;
      }

      id = R.id.lp_finish;
      AppCompatImageView lpFinish = rootView.findViewById(id);
      if (lpFinish == null) {
        break missingId;
      }

      id = R.id.lp_indicator;
      LinearLayout lpIndicator = rootView.findViewById(id);
      if (lpIndicator == null) {
        break missingId;
      }

      id = R.id.lp_like;
      AppCompatImageView lpLike = rootView.findViewById(id);
      if (lpLike == null) {
        break missingId;
      }

      id = R.id.lp_name;
      AppCompatTextView lpName = rootView.findViewById(id);
      if (lpName == null) {
        break missingId;
      }

      id = R.id.lp_noLike;
      AppCompatImageView lpNoLike = rootView.findViewById(id);
      if (lpNoLike == null) {
        break missingId;
      }

      // lpStatus is typed as a plain View, so any view class carrying this ID satisfies the
      // lookup.
      id = R.id.lp_status;
      View lpStatus = rootView.findViewById(id);
      if (lpStatus == null) {
        break missingId;
      }

      id = R.id.lp_viewpager;
      ViewPager lpViewpager = rootView.findViewById(id);
      if (lpViewpager == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityLookPhotoBinding((LinearLayout) rootView, ll, lookPrivateLook, lpChat,
          lpFinish, lpIndicator, lpLike, lpName, lpNoLike, lpStatus, lpViewpager);
    }
    // Example: if lp_viewpager alone is missing, the nine earlier lookups pass and the message
    // names lp_viewpager's resource in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
