/*
 * Exposes the views of dialog_video_guide, a ConstraintLayout screen that pairs a VideoView with a
 * card, icons, text and a TextDrawable from the app's widgets. Callers use inflate to create and
 * bind in one step, or bind for a tree they already have. bind walks the six required IDs in a
 * fixed order and builds the binding only when all are present. The references are final, so a
 * binding always points at the views found at bind time.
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
import com.fennonia.widget.sys.text.TextDrawable;

public final class DialogVideoGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final CardView cv;

  @NonNull
  public final TextDrawable next;

  @NonNull
  public final AppCompatImageView play;

  @NonNull
  public final TextView tv;

  @NonNull
  public final VideoView videoView;

  private DialogVideoGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView close, @NonNull CardView cv, @NonNull TextDrawable next,
      @NonNull AppCompatImageView play, @NonNull TextView tv, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.close = close;
    this.cv = cv;
    this.next = next;
    this.play = play;
    this.tv = tv;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView separately uses parent in two
    // roles: first for layout params, then as the container.
    View root = inflater.inflate(R.layout.dialog_video_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoGuideBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block works as an early exit. Any null lookup breaks to the error path below and
    // skips the remaining searches and the constructor.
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

      id = R.id.next;
      TextDrawable next = rootView.findViewById(id);
      if (next == null) {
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

      id = R.id.videoView;
      VideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      return new DialogVideoGuideBinding((ConstraintLayout) rootView, close, cv, next, play, tv,
          videoView);
    }
    // For example, a layout without the videoView element passes the first five checks and breaks
    // on the sixth with id set to R.id.videoView. The message then ends with that entry's resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
