/*
 * Binds the guide_call_phone layout. inflate loads it and delegates to bind, which finds five
 * required child views by ID. bind stores them with the ConstraintLayout root in public final
 * fields that callers read. Lookups run in declaration order, and the first missing view aborts
 * the bind.
 */
package com.fennonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fennonia.R;
import com.fennonia.widget.systemView.MyImageView;
import com.fennonia.widget.systemView.MyTextView;

public final class GuideCallPhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MyImageView callPhone;

  @NonNull
  public final MyImageView callVideo;

  @NonNull
  public final MyTextView content;

  @NonNull
  public final MyImageView finger;

  @NonNull
  public final MyImageView iv;

  private GuideCallPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull MyImageView callPhone, @NonNull MyImageView callVideo, @NonNull MyTextView content,
      @NonNull MyImageView finger, @NonNull MyImageView iv) {
    this.rootView = rootView;
    this.callPhone = callPhone;
    this.callVideo = callVideo;
    this.content = content;
    this.finger = finger;
    this.iv = iv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideCallPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with a null parent and no attachment, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideCallPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent provide layout parameters, while the
    // explicit addView controls attachment. A null parent with attachToParent true throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.guide_call_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideCallPhoneBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, so on break it holds the ID that returned null. With
    // callPhone, callVideo and content found but finger absent, the message names finger.
    missingId: {
      id = R.id.callPhone;
      MyImageView callPhone = rootView.findViewById(id);
      if (callPhone == null) {
        break missingId;
      }

      id = R.id.callVideo;
      MyImageView callVideo = rootView.findViewById(id);
      if (callVideo == null) {
        break missingId;
      }

      id = R.id.content;
      MyTextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.finger;
      MyImageView finger = rootView.findViewById(id);
      if (finger == null) {
        break missingId;
      }

      id = R.id.iv;
      MyImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      // Reaching here means all five lookups succeeded. The cast requires the layout root to be a
      // ConstraintLayout.
      return new GuideCallPhoneBinding((ConstraintLayout) rootView, callPhone, callVideo, content,
          finger, iv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
