/*
 * Provides typed handles to the item_private_space layout: a ConstraintLayout root holding an
 * image view and three text views. The inflate overloads inflate the layout, attach it only on
 * request, and hand the root to bind. bind resolves content, head, name and time in that order and
 * builds the holder only if all four exist; otherwise it throws and names the first id it could
 * not find.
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

public final class ItemPrivateSpaceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Non-null once the holder exists, because bind passes only views it has checked.
   */
  @NonNull
  public final MyTextView content;

  @NonNull
  public final MyImageView head;

  @NonNull
  public final MyTextView name;

  @NonNull
  public final MyTextView time;

  private ItemPrivateSpaceBinding(@NonNull ConstraintLayout rootView, @NonNull MyTextView content,
      @NonNull MyImageView head, @NonNull MyTextView name, @NonNull MyTextView time) {
    this.rootView = rootView;
    this.content = content;
    this.head = head;
    this.name = name;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrivateSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout params from the root's XML are not resolved against a
    // container here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrivateSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_private_space, parent, false);
    // The parent serves only for layout params during inflation and is attached to explicitly
    // here; attachToParent set to true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrivateSpaceBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is then reported.
    int id;
    // The lookup order decides which id is reported. With content present and head missing, id is
    // R.id.head when the block exits, and name and time are not searched.
    missingId: {
      id = R.id.content;
      MyTextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.head;
      MyImageView head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }

      id = R.id.name;
      MyTextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.time;
      MyTextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; a tree rooted in another type fails here.
      return new ItemPrivateSpaceBinding((ConstraintLayout) rootView, content, head, name, time);
    }
    // Converts the numeric id to its package:type/entry name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
