/*
 * Binds the view_chat_room_guide layout, a RelativeLayout with one AppCompatTextView and two
 * AppCompatImageView children. inflate loads the layout and hands the root to bind, which resolves
 * content, finger and iv in order, casts the root and builds the holder. Any missing child stops
 * bind with a NullPointerException naming that child's id, so a returned holder always has all
 * three fields set.
 */
package com.fennonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.fennonia.R;

public final class ViewChatRoomGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final AppCompatImageView finger;

  @NonNull
  public final AppCompatImageView iv;

  private ViewChatRoomGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView content, @NonNull AppCompatImageView finger,
      @NonNull AppCompatImageView iv) {
    this.rootView = rootView;
    this.content = content;
    this.finger = finger;
    this.iv = iv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChatRoomGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChatRoomGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_chat_room_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChatRoomGuideBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block stands in for nested ifs: each null result breaks out with id holding the
    // failed lookup, and the code after the block turns that id into its resource name; if finger
    // is absent, iv is never looked up and the message ends with id/finger.
    missingId: {
      id = R.id.content;
      AppCompatTextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.finger;
      AppCompatImageView finger = rootView.findViewById(id);
      if (finger == null) {
        break missingId;
      }

      id = R.id.iv;
      AppCompatImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      return new ViewChatRoomGuideBinding((RelativeLayout) rootView, content, finger, iv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
