/*
 * Holds direct references to the views of the item_dynamic layout, using the same pattern as the
 * activity item binding with a smaller set of views. inflate builds the tree from
 * R.layout.item_dynamic and passes its root to bind. bind looks up each required id, throws on the
 * first absent one, and otherwise passes every view to the private constructor. Callers then read
 * the views through final public fields and the root through getRoot.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fennonia.R;
import com.fennonia.widget.sys.text.TextDrawable;

/**
 * Every field points into the single tree given to bind; none of them is reassigned after
 * construction.
 */
public final class ItemDynamicBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind's cast to ConstraintLayout means the layout's top element
   * must be that class or a subclass.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the app's TextDrawable class, so the layout's view with this id must be one for the
   * assignment in bind to succeed.
   */
  @NonNull
  public final TextDrawable address;

  @NonNull
  public final AppCompatTextView attribute;

  @NonNull
  public final AppCompatImageView certification;

  @NonNull
  public final AppCompatTextView comment;

  @NonNull
  public final AppCompatImageView commentIv;

  @NonNull
  public final RecyclerView commentList;

  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final AppCompatImageView head;

  @NonNull
  public final AppCompatImageView img1;

  @NonNull
  public final AppCompatImageView img2;

  @NonNull
  public final AppCompatImageView img3;

  @NonNull
  public final AppCompatTextView imgNum;

  @NonNull
  public final AppCompatTextView like;

  @NonNull
  public final AppCompatTextView likeCount;

  @NonNull
  public final AppCompatImageView likeIv;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final AppCompatImageView more;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatImageView play;

  @NonNull
  public final AppCompatTextView time;

  @NonNull
  public final AppCompatImageView vip;

  /**
   * Private, so instances come only from bind, which has already rejected any null view. The
   * arguments are positional and several share a type, so the order must stay in step with the
   * call in bind.
   */
  private ItemDynamicBinding(@NonNull ConstraintLayout rootView, @NonNull TextDrawable address,
      @NonNull AppCompatTextView attribute, @NonNull AppCompatImageView certification,
      @NonNull AppCompatTextView comment, @NonNull AppCompatImageView commentIv,
      @NonNull RecyclerView commentList, @NonNull AppCompatTextView content,
      @NonNull AppCompatImageView head, @NonNull AppCompatImageView img1,
      @NonNull AppCompatImageView img2, @NonNull AppCompatImageView img3,
      @NonNull AppCompatTextView imgNum, @NonNull AppCompatTextView like,
      @NonNull AppCompatTextView likeCount, @NonNull AppCompatImageView likeIv, @NonNull View line,
      @NonNull LinearLayout ll, @NonNull AppCompatImageView more, @NonNull AppCompatTextView name,
      @NonNull AppCompatImageView play, @NonNull AppCompatTextView time,
      @NonNull AppCompatImageView vip) {
    this.rootView = rootView;
    this.address = address;
    this.attribute = attribute;
    this.certification = certification;
    this.comment = comment;
    this.commentIv = commentIv;
    this.commentList = commentList;
    this.content = content;
    this.head = head;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.imgNum = imgNum;
    this.like = like;
    this.likeCount = likeCount;
    this.likeIv = likeIv;
    this.line = line;
    this.ll = ll;
    this.more = more;
    this.name = name;
    this.play = play;
    this.time = time;
    this.vip = vip;
  }

  /**
   * Narrows the View return type of ViewBinding to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Builds the tree with no container, so the root gets no parent-derived layout parameters and is
   * returned unattached.
   */
  @NonNull
  public static ItemDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A given parent supplies layout parameters for the root; it becomes the root's parent only when
   * attachToParent is true.
   */
  @NonNull
  public static ItemDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false here, so the inflater returns the item's own root, which bind needs; with true
    // it would return the parent.
    View root = inflater.inflate(R.layout.item_dynamic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Throws NullPointerException if the inflated layout lacks any required id.
    return bind(root);
  }

  /**
   * Accepts any built tree and searches the root and its descendants. Lookups run in alphabetical
   * field order, which decides which id is reported when several are missing; a view of the wrong
   * class fails with ClassCastException at its assignment instead.
   */
  @NonNull
  public static ItemDynamicBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Each failed check breaks out with id still holding the absent view's id; only a complete set
    // returns from inside the block.
    missingId: {
      id = R.id.address;
      TextDrawable address = rootView.findViewById(id);
      if (address == null) {
        break missingId;
      }

      id = R.id.attribute;
      AppCompatTextView attribute = rootView.findViewById(id);
      if (attribute == null) {
        break missingId;
      }

      id = R.id.certification;
      AppCompatImageView certification = rootView.findViewById(id);
      if (certification == null) {
        break missingId;
      }

      id = R.id.comment;
      AppCompatTextView comment = rootView.findViewById(id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.commentIv;
      AppCompatImageView commentIv = rootView.findViewById(id);
      if (commentIv == null) {
        break missingId;
      }

      id = R.id.commentList;
      RecyclerView commentList = rootView.findViewById(id);
      if (commentList == null) {
        break missingId;
      }

      id = R.id.content;
      AppCompatTextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.head;
      AppCompatImageView head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }

      id = R.id.img1;
      AppCompatImageView img1 = rootView.findViewById(id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img2;
      AppCompatImageView img2 = rootView.findViewById(id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.img3;
      AppCompatImageView img3 = rootView.findViewById(id);
      if (img3 == null) {
        break missingId;
      }

      id = R.id.imgNum;
      AppCompatTextView imgNum = rootView.findViewById(id);
      if (imgNum == null) {
        break missingId;
      }

      id = R.id.like;
      AppCompatTextView like = rootView.findViewById(id);
      if (like == null) {
        break missingId;
      }

      id = R.id.likeCount;
      AppCompatTextView likeCount = rootView.findViewById(id);
      if (likeCount == null) {
        break missingId;
      }

      id = R.id.likeIv;
      AppCompatImageView likeIv = rootView.findViewById(id);
      if (likeIv == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = rootView.findViewById(id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.more;
      AppCompatImageView more = rootView.findViewById(id);
      if (more == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.play;
      AppCompatImageView play = rootView.findViewById(id);
      if (play == null) {
        break missingId;
      }

      id = R.id.time;
      AppCompatTextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.vip;
      AppCompatImageView vip = rootView.findViewById(id);
      if (vip == null) {
        break missingId;
      }

      // The cast checks the root's class, and the arguments match the constructor's parameter
      // order.
      return new ItemDynamicBinding((ConstraintLayout) rootView, address, attribute, certification,
          comment, commentIv, commentList, content, head, img1, img2, img3, imgNum, like,
          likeCount, likeIv, line, ll, more, name, play, time, vip);
    }
    // The message carries the full resource name, for example "com.fennonia:id/vip". Only the first
    // missing id in lookup order is named.
    String missingId = rootView.getResources().getResourceName(id);
    // Not caught here, so the exception reaches the caller of bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
