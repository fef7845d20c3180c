/*
 * Binds the views of R.layout.activity_shoot to typed final fields, among them a GLSurfaceView, a
 * VideoView and a CircleButtonView. inflate creates the tree and defers to bind, which looks up
 * fourteen ids in turn and builds the binding only when all of them are present. When any id is
 * missing, bind throws a NullPointerException carrying that id's resource name, so a layout that
 * drifts from this class fails the first time it is bound.
 */
package com.fennonia.databinding;

import android.opengl.GLSurfaceView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fennonia.R;
import com.fennonia.widget.CircleButtonView;

/**
 * Instances are immutable; the same views stay reachable for as long as the binding is held.
 */
public final class ActivityShootBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final AppCompatImageView finish;

  @NonNull
  public final AppCompatImageView flashLight;

  @NonNull
  public final AppCompatTextView longVideo;

  @NonNull
  public final VideoView mVideoView;

  @NonNull
  public final CircleButtonView percent;

  @NonNull
  public final AppCompatImageView photo;

  @NonNull
  public final AppCompatImageView play;

  @NonNull
  public final GLSurfaceView preview;

  @NonNull
  public final RelativeLayout recordModeLayout;

  @NonNull
  public final AppCompatTextView recordModePicture;

  @NonNull
  public final AppCompatTextView recordModeVideo;

  @NonNull
  public final AppCompatImageView switchCamera;

  /**
   * Typed as plain View, so a widget of any class carrying this id satisfies bind without a cast
   * failing.
   */
  @NonNull
  public final View view;

  /**
   * Private, so the only way in is bind, which guarantees that no argument is null.
   */
  private ActivityShootBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView close, @NonNull AppCompatImageView finish,
      @NonNull AppCompatImageView flashLight, @NonNull AppCompatTextView longVideo,
      @NonNull VideoView mVideoView, @NonNull CircleButtonView percent,
      @NonNull AppCompatImageView photo, @NonNull AppCompatImageView play,
      @NonNull GLSurfaceView preview, @NonNull RelativeLayout recordModeLayout,
      @NonNull AppCompatTextView recordModePicture, @NonNull AppCompatTextView recordModeVideo,
      @NonNull AppCompatImageView switchCamera, @NonNull View view) {
    this.rootView = rootView;
    this.close = close;
    this.finish = finish;
    this.flashLight = flashLight;
    this.longVideo = longVideo;
    this.mVideoView = mVideoView;
    this.percent = percent;
    this.photo = photo;
    this.play = play;
    this.preview = preview;
    this.recordModeLayout = recordModeLayout;
    this.recordModePicture = recordModePicture;
    this.recordModeVideo = recordModeVideo;
    this.switchCamera = switchCamera;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShootBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach, so the root carries no layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout parameters only; attaching is left to the next step so that
    // the inflated root, not the parent, is what gets bound.
    View root = inflater.inflate(R.layout.activity_shoot, parent, false);
    if (attachToParent) {
      // Fails with NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShootBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    // The lookups run in field order, so when several ids are absent the message names the
    // earliest, for example close before finish.
    missingId: {
      id = R.id.close;
      AppCompatImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.finish;
      // Each typed lookup also checks the class: a view with this id that is not an
      // AppCompatImageView raises ClassCastException here instead of returning null.
      AppCompatImageView finish = rootView.findViewById(id);
      if (finish == null) {
        break missingId;
      }

      id = R.id.flashLight;
      AppCompatImageView flashLight = rootView.findViewById(id);
      if (flashLight == null) {
        break missingId;
      }

      id = R.id.longVideo;
      AppCompatTextView longVideo = rootView.findViewById(id);
      if (longVideo == null) {
        break missingId;
      }

      id = R.id.mVideoView;
      VideoView mVideoView = rootView.findViewById(id);
      if (mVideoView == null) {
        break missingId;
      }

      id = R.id.percent;
      CircleButtonView percent = rootView.findViewById(id);
      if (percent == null) {
        break missingId;
      }

      id = R.id.photo;
      AppCompatImageView photo = rootView.findViewById(id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.play;
      AppCompatImageView play = rootView.findViewById(id);
      if (play == null) {
        break missingId;
      }

      id = R.id.preview;
      GLSurfaceView preview = rootView.findViewById(id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.recordModeLayout;
      RelativeLayout recordModeLayout = rootView.findViewById(id);
      if (recordModeLayout == null) {
        break missingId;
      }

      id = R.id.recordModePicture;
      AppCompatTextView recordModePicture = rootView.findViewById(id);
      if (recordModePicture == null) {
        break missingId;
      }

      id = R.id.recordModeVideo;
      AppCompatTextView recordModeVideo = rootView.findViewById(id);
      if (recordModeVideo == null) {
        break missingId;
      }

      id = R.id.switchCamera;
      AppCompatImageView switchCamera = rootView.findViewById(id);
      if (switchCamera == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // All fourteen lookups have succeeded at this point; the cast requires the root to be a
      // ConstraintLayout.
      return new ActivityShootBinding((ConstraintLayout) rootView, close, finish, flashLight,
          longVideo, mVideoView, percent, photo, play, preview, recordModeLayout,
          recordModePicture, recordModeVideo, switchCamera, view);
    }
    // id still holds the value assigned just before the failed search, which is why it is not
    // reset after the labelled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
