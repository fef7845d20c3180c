/*
 * Binds the eight required views of R.layout.activity_video_auth, among them a GLSurfaceView, a
 * VideoView and a CircleButtonView, under a ConstraintLayout root. inflate creates the tree and
 * calls bind, which looks up each id in field order and returns the binding only when all are
 * found. Otherwise it throws a NullPointerException naming the first missing id. The fields are
 * final and public, so callers read the views directly and never search the tree again.
 */
package com.fennonia.databinding;

import android.opengl.GLSurfaceView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fennonia.R;
import com.fennonia.widget.CircleButtonView;

public final class ActivityVideoAuthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final AppCompatImageView finish;

  @NonNull
  public final AppCompatTextView longVideo;

  @NonNull
  public final VideoView mVideoView;

  @NonNull
  public final CircleButtonView percent;

  @NonNull
  public final AppCompatImageView play;

  @NonNull
  public final GLSurfaceView preview;

  @NonNull
  public final AppCompatImageView switchCamera;

  /**
   * Private, so every instance comes through bind with all eight views checked non-null.
   */
  private ActivityVideoAuthBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView close, @NonNull AppCompatImageView finish,
      @NonNull AppCompatTextView longVideo, @NonNull VideoView mVideoView,
      @NonNull CircleButtonView percent, @NonNull AppCompatImageView play,
      @NonNull GLSurfaceView preview, @NonNull AppCompatImageView switchCamera) {
    this.rootView = rootView;
    this.close = close;
    this.finish = finish;
    this.longVideo = longVideo;
    this.mVideoView = mVideoView;
    this.percent = percent;
    this.play = play;
    this.preview = preview;
    this.switchCamera = switchCamera;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root stays detached and has no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_video_auth, parent, false);
    // The parent must be non-null when attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoAuthBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    // Because id is set before each search, close is reported ahead of finish when both are
    // absent.
    missingId: {
      id = R.id.close;
      // The typed assignment also checks the class: a view with this id that is not an
      // AppCompatImageView throws ClassCastException.
      AppCompatImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.finish;
      AppCompatImageView finish = rootView.findViewById(id);
      if (finish == null) {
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

      id = R.id.switchCamera;
      AppCompatImageView switchCamera = rootView.findViewById(id);
      if (switchCamera == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast requires a ConstraintLayout root.
      return new ActivityVideoAuthBinding((ConstraintLayout) rootView, close, finish, longVideo,
          mVideoView, percent, play, preview, switchCamera);
    }
    // Resolves the last id assigned, the one that failed, into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
