/*
 * Binds the fragment_photo_data layout, whose top-level view is a NestedScrollView, to eleven
 * final fields for its image, text and list views. Both inflate overloads end in bind, so every
 * binding passes the same lookups. bind fetches the views one by one, stops at the first one
 * missing and throws with that view's resource name. The fields are set once in the private
 * constructor and never reassigned, so a binding stays tied to the view tree it was built from.
 */
package com.fennonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.fennonia.R;
import com.fennonia.widget.systemView.MyImageView;
import com.fennonia.widget.systemView.MyRecyclerView;

public final class FragmentPhotoDataBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the return type to NestedScrollView so
   * callers need no cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MyImageView delVideo;

  @NonNull
  public final AppCompatImageView head;

  @NonNull
  public final AppCompatTextView headTag;

  @NonNull
  public final MyRecyclerView privatePhotoList;

  @NonNull
  public final MyRecyclerView publicPhotoList;

  @NonNull
  public final AppCompatTextView tv;

  @NonNull
  public final AppCompatTextView tv2;

  @NonNull
  public final AppCompatTextView tv3;

  @NonNull
  public final AppCompatTextView tv4;

  @NonNull
  public final MyImageView video;

  @NonNull
  public final MyImageView videoIv;

  private FragmentPhotoDataBinding(@NonNull NestedScrollView rootView,
      @NonNull MyImageView delVideo, @NonNull AppCompatImageView head,
      @NonNull AppCompatTextView headTag, @NonNull MyRecyclerView privatePhotoList,
      @NonNull MyRecyclerView publicPhotoList, @NonNull AppCompatTextView tv,
      @NonNull AppCompatTextView tv2, @NonNull AppCompatTextView tv3, @NonNull AppCompatTextView tv4,
      @NonNull MyImageView video, @NonNull MyImageView videoIv) {
    this.rootView = rootView;
    this.delVideo = delVideo;
    this.head = head;
    this.headTag = headTag;
    this.privatePhotoList = privatePhotoList;
    this.publicPhotoList = publicPhotoList;
    this.tv = tv;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.video = video;
    this.videoIv = videoIv;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhotoDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached. The caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhotoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind receives the new root itself. With true, the inflater would
    // return parent. The parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.fragment_photo_data, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, which needs a non-null parent for this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhotoDataBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on a missing view; id then names the missing one.
    int id;
    missingId: {
      id = R.id.delVideo;
      // findViewById searches rootView and its descendants, so the id may sit at any depth. The
      // declared type is checked only on assignment: a view of another class under this id throws
      // ClassCastException instead of taking the missing-view path.
      MyImageView delVideo = rootView.findViewById(id);
      if (delVideo == null) {
        break missingId;
      }

      id = R.id.head;
      AppCompatImageView head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }

      id = R.id.headTag;
      AppCompatTextView headTag = rootView.findViewById(id);
      if (headTag == null) {
        break missingId;
      }

      id = R.id.privatePhotoList;
      MyRecyclerView privatePhotoList = rootView.findViewById(id);
      if (privatePhotoList == null) {
        break missingId;
      }

      id = R.id.publicPhotoList;
      MyRecyclerView publicPhotoList = rootView.findViewById(id);
      if (publicPhotoList == null) {
        break missingId;
      }

      id = R.id.tv;
      AppCompatTextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv2;
      AppCompatTextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      AppCompatTextView tv3 = rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      AppCompatTextView tv4 = rootView.findViewById(id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.video;
      MyImageView video = rootView.findViewById(id);
      if (video == null) {
        break missingId;
      }

      id = R.id.videoIv;
      MyImageView videoIv = rootView.findViewById(id);
      if (videoIv == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned views. The cast needs the inflated root to
      // be a NestedScrollView.
      return new FragmentPhotoDataBinding((NestedScrollView) rootView, delVideo, head, headTag,
          privatePhotoList, publicPhotoList, tv, tv2, tv3, tv4, video, videoIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking videoIv, with every other view present, ends here with a message naming a
    // resource of the form package:id/videoIv.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
