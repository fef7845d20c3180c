/*
 * Binds the item_vip_join layout, a LinearLayout root holding three views under the ids
 * i_vj_content, i_vj_image and i_vj_title. Inflation always goes through bind, which queries the
 * content id first, then the image, then the title. On the first null lookup it turns the current
 * id into its resource name for the thrown NullPointerException. Only a full set of hits reaches
 * the constructor.
 */
package com.fennonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.fennonia.R;

public final class ItemVipJoinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView iVjContent;

  @NonNull
  public final AppCompatImageView iVjImage;

  @NonNull
  public final AppCompatTextView iVjTitle;

  private ItemVipJoinBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView iVjContent,
      @NonNull AppCompatImageView iVjImage, @NonNull AppCompatTextView iVjTitle) {
    this.rootView = rootView;
    this.iVjContent = iVjContent;
    this.iVjImage = iVjImage;
    this.iVjTitle = iVjTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipJoinBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached with no parent, so attaching it is the caller's job.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_vip_join, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipJoinBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.i_vj_content;
      AppCompatTextView iVjContent = rootView.findViewById(id);
      if (iVjContent == null) {
        break missingId;
      }

      id = R.id.i_vj_image;
      // findViewById casts to AppCompatImageView; a view with this id of another class throws
      // ClassCastException rather than the missing-id exception.
      AppCompatImageView iVjImage = rootView.findViewById(id);
      if (iVjImage == null) {
        break missingId;
      }

      id = R.id.i_vj_title;
      AppCompatTextView iVjTitle = rootView.findViewById(id);
      if (iVjTitle == null) {
        break missingId;
      }

      // Argument order matches the constructor; both text views share a type, so swapping
      // iVjContent and iVjTitle would still compile.
      return new ItemVipJoinBinding((LinearLayout) rootView, iVjContent, iVjImage, iVjTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
