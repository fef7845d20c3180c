/*
 * Holds direct references to the views of the item_dynamic_activity layout so callers can reach
 * them without repeated lookups. Both inflate overloads build the view tree and pass its root to
 * bind. bind fetches every child by id, stops at the first one that is absent and throws naming
 * it, and otherwise hands all the views to the private constructor. The resulting object exposes
 * each view as a final public field and the tree's root through getRoot, and nothing in it changes
 * after construction.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fennonia.R;
import com.fennonia.widget.sys.text.TextDrawable;

/**
 * Every field refers into the one tree passed to bind, so an instance stays tied to that tree for
 * its whole life; the fields are final and are never reassigned.
 */
public final class ItemDynamicActivityBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot. bind casts the given root to ConstraintLayout,
   * so a layout whose top element is another class passes every id lookup and then fails at that
   * cast with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView activityAddress;

  @NonNull
  public final AppCompatTextView activityContact;

  @NonNull
  public final AppCompatTextView activityTime;

  /**
   * The one field typed as the app's TextDrawable class rather than an AppCompat view.
   */
  @NonNull
  public final TextDrawable address;

  @NonNull
  public final AppCompatTextView attribute;

  @NonNull
  public final CardView card;

  @NonNull
  public final AppCompatImageView certification;

  @NonNull
  public final AppCompatTextView comment;

  @NonNull
  public final AppCompatImageView commentIv;

  /**
   * Held as found: bind sets no adapter or layout manager on it, so whoever fills the list must do
   * that.
   */
  @NonNull
  public final RecyclerView commentList;

  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final AppCompatTextView getAccount;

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
  public final AppCompatTextView signUp;

  @NonNull
  public final LinearLayout signUpUserLl;

  @NonNull
  public final AppCompatTextView time;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView tv;

  @NonNull
  public final AppCompatTextView tv2;

  @NonNull
  public final AppCompatTextView tv3;

  @NonNull
  public final AppCompatTextView tv4;

  @NonNull
  public final AppCompatTextView tv5;

  @NonNull
  public final AppCompatTextView tv6;

  @NonNull
  public final View v;

  @NonNull
  public final View v2;

  @NonNull
  public final View v3;

  @NonNull
  public final View v4;

  @NonNull
  public final View v5;

  @NonNull
  public final View v6;

  @NonNull
  public final View v7;

  @NonNull
  public final AppCompatImageView vip;

  private ItemDynamicActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView activityAddress, @NonNull AppCompatTextView activityContact,
      @NonNull AppCompatTextView activityTime, @NonNull TextDrawable address,
      @NonNull AppCompatTextView attribute, @NonNull CardView card,
      @NonNull AppCompatImageView certification, @NonNull AppCompatTextView comment,
      @NonNull AppCompatImageView commentIv, @NonNull RecyclerView commentList,
      @NonNull AppCompatTextView content, @NonNull AppCompatTextView getAccount,
      @NonNull AppCompatImageView head, @NonNull AppCompatImageView img1,
      @NonNull AppCompatImageView img2, @NonNull AppCompatImageView img3,
      @NonNull AppCompatTextView imgNum, @NonNull AppCompatTextView like,
      @NonNull AppCompatTextView likeCount, @NonNull AppCompatImageView likeIv, @NonNull View line,
      @NonNull LinearLayout ll, @NonNull AppCompatImageView more, @NonNull AppCompatTextView name,
      @NonNull AppCompatImageView play, @NonNull AppCompatTextView signUp,
      @NonNull LinearLayout signUpUserLl, @NonNull AppCompatTextView time,
      @NonNull AppCompatTextView title, @NonNull AppCompatTextView tv,
      @NonNull AppCompatTextView tv2, @NonNull AppCompatTextView tv3, @NonNull AppCompatTextView tv4,
      @NonNull AppCompatTextView tv5, @NonNull AppCompatTextView tv6, @NonNull View v,
      @NonNull View v2, @NonNull View v3, @NonNull View v4, @NonNull View v5, @NonNull View v6,
      @NonNull View v7, @NonNull AppCompatImageView vip) {
    // Plain assignments with no checks; each field holds the very view object that bind found in
    // the tree.
    this.rootView = rootView;
    this.activityAddress = activityAddress;
    this.activityContact = activityContact;
    this.activityTime = activityTime;
    this.address = address;
    this.attribute = attribute;
    this.card = card;
    this.certification = certification;
    this.comment = comment;
    this.commentIv = commentIv;
    this.commentList = commentList;
    this.content = content;
    this.getAccount = getAccount;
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
    this.signUp = signUp;
    this.signUpUserLl = signUpUserLl;
    this.time = time;
    this.title = title;
    this.tv = tv;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
    this.v = v;
    this.v2 = v2;
    this.v3 = v3;
    this.v4 = v4;
    this.v5 = v5;
    this.v6 = v6;
    this.v7 = v7;
    this.vip = vip;
  }

  /**
   * Returns the top of the tree with its concrete ConstraintLayout type, narrowing the View return
   * type declared by the ViewBinding interface.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater builds no container layout parameters for the root, and the root
   * is returned unattached; the caller decides where it goes.
   */
  @NonNull
  public static ItemDynamicActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, the inflater uses it to build the root's layout parameters, but the
   * root joins the parent only when attachToParent is true.
   */
  @NonNull
  public static ItemDynamicActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView below keeps this call returning the item's own root. With
    // true, LayoutInflater would return the parent instead, and bind would search and cast the
    // wrong view.
    View root = inflater.inflate(R.layout.item_dynamic_activity, parent, false);
    if (attachToParent) {
      // Attaching happens before the lookups, but bind searches from root downward, so being
      // attached does not change what it finds.
      parent.addView(root);
    }
    // A missing id surfaces here as NullPointerException from bind, so a layout edit that removes
    // or renames one of these ids fails at inflation time rather than later.
    return bind(root);
  }

  /**
   * Works on any already built tree, not only one from inflate, and searches root and its
   * descendants by id. It never returns a partly filled object. Checks run in the fields'
   * alphabetical order, so if both card and vip were absent, only card would be named in the
   * exception.
   */
  @NonNull
  public static ItemDynamicActivityBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The labeled block lets each failed check jump straight to the error path after it with id
    // still set, while the success path returns from inside and never reaches the throw.
    missingId: {
      id = R.id.activityAddress;
      AppCompatTextView activityAddress = rootView.findViewById(id);
      if (activityAddress == null) {
        break missingId;
      }

      id = R.id.activityContact;
      AppCompatTextView activityContact = rootView.findViewById(id);
      if (activityContact == null) {
        break missingId;
      }

      id = R.id.activityTime;
      AppCompatTextView activityTime = rootView.findViewById(id);
      if (activityTime == null) {
        break missingId;
      }

      id = R.id.address;
      // findViewById returns a generic type, so a view with this id that is not a TextDrawable
      // shows up as ClassCastException on this assignment rather than as null.
      TextDrawable address = rootView.findViewById(id);
      if (address == null) {
        break missingId;
      }

      id = R.id.attribute;
      AppCompatTextView attribute = rootView.findViewById(id);
      if (attribute == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = rootView.findViewById(id);
      if (card == null) {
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
      // Only its presence is checked; its class must be RecyclerView or a subclass for the
      // assignment to succeed.
      RecyclerView commentList = rootView.findViewById(id);
      if (commentList == null) {
        break missingId;
      }

      id = R.id.content;
      AppCompatTextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.getAccount;
      AppCompatTextView getAccount = rootView.findViewById(id);
      if (getAccount == null) {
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
      // Looked up as plain View, so any view class with this id passes; only its presence matters.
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

      id = R.id.signUp;
      AppCompatTextView signUp = rootView.findViewById(id);
      if (signUp == null) {
        break missingId;
      }

      id = R.id.signUpUserLl;
      LinearLayout signUpUserLl = rootView.findViewById(id);
      if (signUpUserLl == null) {
        break missingId;
      }

      id = R.id.time;
      AppCompatTextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = rootView.findViewById(id);
      if (title == null) {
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

      id = R.id.tv5;
      AppCompatTextView tv5 = rootView.findViewById(id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tv6;
      AppCompatTextView tv6 = rootView.findViewById(id);
      if (tv6 == null) {
        break missingId;
      }

      id = R.id.v;
      View v = rootView.findViewById(id);
      if (v == null) {
        break missingId;
      }

      id = R.id.v2;
      View v2 = rootView.findViewById(id);
      if (v2 == null) {
        break missingId;
      }

      id = R.id.v3;
      View v3 = rootView.findViewById(id);
      if (v3 == null) {
        break missingId;
      }

      id = R.id.v4;
      View v4 = rootView.findViewById(id);
      if (v4 == null) {
        break missingId;
      }

      id = R.id.v5;
      View v5 = rootView.findViewById(id);
      if (v5 == null) {
        break missingId;
      }

      id = R.id.v6;
      View v6 = rootView.findViewById(id);
      if (v6 == null) {
        break missingId;
      }

      id = R.id.v7;
      View v7 = rootView.findViewById(id);
      if (v7 == null) {
        break missingId;
      }

      id = R.id.vip;
      // Last check: reaching the return below means every lookup above produced a view.
      AppCompatImageView vip = rootView.findViewById(id);
      if (vip == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order one for one; the cast is the only
      // check on the root's own class.
      return new ItemDynamicActivityBinding((ConstraintLayout) rootView, activityAddress,
          activityContact, activityTime, address, attribute, card, certification, comment,
          commentIv, commentList, content, getAccount, head, img1, img2, img3, imgNum, like,
          likeCount, likeIv, line, ll, more, name, play, signUp, signUpUserLl, time, title, tv,
          tv2, tv3, tv4, tv5, tv6, v, v2, v3, v4, v5, v6, v7, vip);
    }
    // Converts the numeric id into its full resource name, package:type/entry. For example, a
    // layout without likeCount yields "com.fennonia:id/likeCount", so the message names the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is caught here, so the exception reaches whoever called bind or either inflate
    // overload.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
