/*
 * Binds the real certification layout, whose root is a RelativeLayout holding an image, a
 * TexturePreviewView, a TextureView, a nested RelativeLayout and a TextView. inflate builds the
 * layout and forwards its root to bind. bind finds the five views by id in a fixed order and
 * throws on the first that is missing. It returns a binding only when all five are present.
 */
package com.fennonia.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.baidu.aip.face.TexturePreviewView;
import com.fennonia.R;

public final class ActivityRealCertificationBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, unlike the LinearLayout roots of the sibling bindings; bind casts to
   * it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView rcImg;

  @NonNull
  public final TexturePreviewView rcPreviewView;

  @NonNull
  public final TextureView rcTextureView;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final TextView tv;

  private ActivityRealCertificationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView rcImg, @NonNull TexturePreviewView rcPreviewView,
      @NonNull TextureView rcTextureView, @NonNull RelativeLayout rl, @NonNull TextView tv) {
    this.rootView = rootView;
    this.rcImg = rcImg;
    this.rcPreviewView = rcPreviewView;
    this.rcTextureView = rcTextureView;
    this.rl = rl;
    this.tv = tv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRealCertificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRealCertificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the return value as the inflated root; the attach to parent happens
    // below when requested.
    View root = inflater.inflate(R.layout.activity_real_certification, parent, false);
    // attachToParent true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRealCertificationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.rc_img;
      ImageView rcImg = rootView.findViewById(id);
      if (rcImg == null) {
        break missingId;
      }

      // Both rc_previewView and rc_textureView are required; a layout that omits either one stops
      // bind here.
      id = R.id.rc_previewView;
      TexturePreviewView rcPreviewView = rootView.findViewById(id);
      if (rcPreviewView == null) {
        break missingId;
      }

      id = R.id.rc_textureView;
      TextureView rcTextureView = rootView.findViewById(id);
      if (rcTextureView == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rl = rootView.findViewById(id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top element is not a RelativeLayout.
      return new ActivityRealCertificationBinding((RelativeLayout) rootView, rcImg, rcPreviewView,
          rcTextureView, rl, tv);
    }
    // Example: with rc_img present but rc_previewView absent, id still holds R.id.rc_previewView
    // and its resource name is put in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
