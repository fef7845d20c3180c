/*
 * Binds the guide_chat_room_gift layout, whose root is a LinearLayout. inflate loads it, and bind
 * fetches the two required children vw_bottom and vw_content, throwing if either is absent.
 */
package com.fennonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fennonia.R;
import com.fennonia.widget.systemView.MyImageView;
import com.fennonia.widget.systemView.MyTextView;

public final class GuideChatRoomGiftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyImageView vwBottom;

  @NonNull
  public final MyTextView vwContent;

  private GuideChatRoomGiftBinding(@NonNull LinearLayout rootView, @NonNull MyImageView vwBottom,
      @NonNull MyTextView vwContent) {
    this.rootView = rootView;
    this.vwBottom = vwBottom;
    this.vwContent = vwContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideChatRoomGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Behaves like the one-argument form when parent is null and attachToParent is false. Passing
   * true requires a non-null parent.
   */
  @NonNull
  public static GuideChatRoomGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.guide_chat_room_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideChatRoomGiftBinding bind(@NonNull View rootView) {
    int id;
    // If vw_bottom is missing, the block exits with id still R.id.vw_bottom, so vw_content is
    // never looked up and the message names vw_bottom.
    missingId: {
      id = R.id.vw_bottom;
      MyImageView vwBottom = rootView.findViewById(id);
      if (vwBottom == null) {
        break missingId;
      }

      id = R.id.vw_content;
      MyTextView vwContent = rootView.findViewById(id);
      if (vwContent == null) {
        break missingId;
      }

      return new GuideChatRoomGiftBinding((LinearLayout) rootView, vwBottom, vwContent);
    }
    // A missing view is reported as a NullPointerException rather than a null return, so callers
    // never receive a partly bound object. getResourceName supplies the package:type/entry text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
