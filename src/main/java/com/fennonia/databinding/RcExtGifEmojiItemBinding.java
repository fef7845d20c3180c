/*
 * Binds the rc_ext_gif_emoji_item layout: a FrameLayout root holding one ImageView with the ID
 * rc_ext_emoji_item. inflate creates and optionally attaches the root, then calls bind, which
 * either returns a binding with that image set or throws naming the ID it could not find.
 */
package com.fennonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fennonia.R;

public final class RcExtGifEmojiItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView rcExtEmojiItem;

  private RcExtGifEmojiItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView rcExtEmojiItem) {
    this.rootView = rootView;
    this.rcExtEmojiItem = rcExtEmojiItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RcExtGifEmojiItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RcExtGifEmojiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here. Attaching happens below, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.rc_ext_gif_emoji_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RcExtGifEmojiItemBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the only ID the error path can report is rc_ext_emoji_item.
    missingId: {
      id = R.id.rc_ext_emoji_item;
      ImageView rcExtEmojiItem = rootView.findViewById(id);
      if (rcExtEmojiItem == null) {
        break missingId;
      }

      // The cast needs the root to be a FrameLayout.
      return new RcExtGifEmojiItemBinding((FrameLayout) rootView, rcExtEmojiItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
