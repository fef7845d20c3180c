/*
 * Gives typed access to the views of dialog_video, a ConstraintLayout tree that contains a
 * platform VideoView alongside image, card and text views. Both inflate overloads delegate to
 * bind. bind searches the tree for each required ID in turn and throws on the first one that is
 * absent. The binding keeps the references it found in final fields for as long as it lives.
 */
package com.fennonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fennonia.R;

public final class DialogVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final CardView cv;

  @NonNull
  public final VideoView mVideoView;

  @NonNull
  public final AppCompatImageView play;

  @NonNull
  public final TextView tv;

  private DialogVideoBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView close,
      @NonNull CardView cv, @NonNull VideoView mVideoView, @NonNull AppCompatImageView play,
      @NonNull TextView tv) {
    this.rootView = rootView;
    this.close = close;
    this.cv = cv;
    this.mVideoView = mVideoView;
    this.play = play;
    this.tv = tv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false). With no parent, the root's own layout_* attributes
    // are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the code after it can still read the last ID tried.
    int id;
    missingId: {
      id = R.id.close;
      AppCompatImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.cv;
      CardView cv = rootView.findViewById(id);
      if (cv == null) {
        break missingId;
      }

      id = R.id.mVideoView;
      VideoView mVideoView = rootView.findViewById(id);
      if (mVideoView == null) {
        break missingId;
      }

      id = R.id.play;
      AppCompatImageView play = rootView.findViewById(id);
      if (play == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      // All five children exist at this point. The root cast requires a ConstraintLayout, which
      // matches the type getRoot returns.
      return new DialogVideoBinding((ConstraintLayout) rootView, close, cv, mVideoView, play, tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
