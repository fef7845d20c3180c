/*
 * Gives typed access to the child views of the video-play layout so callers do not repeat view
 * lookups. Both inflate methods build the view tree from the layout resource and pass it to bind.
 * bind resolves each required child ID once and builds the immutable binding. bind can also be
 * called directly on a tree that is already inflated.
 */
package com.fennonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.fennonia.R;

public final class ActivityVideoPlayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView cover;

  @NonNull
  public final View finish;

  @NonNull
  public final VideoView mVideoView;

  @NonNull
  public final RelativeLayout play;

  @NonNull
  public final RelativeLayout touchView;

  private ActivityVideoPlayBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView cover, @NonNull View finish, @NonNull VideoView mVideoView,
      @NonNull RelativeLayout play, @NonNull RelativeLayout touchView) {
    this.rootView = rootView;
    this.cover = cover;
    this.finish = finish;
    this.mVideoView = mVideoView;
    this.play = play;
    this.touchView = touchView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters from it. Attaching happens
    // separately below, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_video_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPlayBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up at each step, so the code after the labeled block knows which
    // ID to report when a lookup fails.
    int id;
    missingId: {
      id = R.id.cover;
      AppCompatImageView cover = rootView.findViewById(id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.finish;
      View finish = rootView.findViewById(id);
      if (finish == null) {
        break missingId;
      }

      id = R.id.mVideoView;
      VideoView mVideoView = rootView.findViewById(id);
      if (mVideoView == null) {
        break missingId;
      }

      id = R.id.play;
      RelativeLayout play = rootView.findViewById(id);
      if (play == null) {
        break missingId;
      }

      id = R.id.touchView;
      RelativeLayout touchView = rootView.findViewById(id);
      if (touchView == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a RelativeLayout; any other root type fails
      // here with a ClassCastException.
      return new ActivityVideoPlayBinding((RelativeLayout) rootView, cover, finish, mVideoView,
          play, touchView);
    }
    // Reached only through a break, so id is the first ID, in lookup order, whose view was not
    // found. For example, with cover through play present and touchView absent, the message names
    // touchView's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
