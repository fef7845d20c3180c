/*
 * Gives typed access to the views of the activity_release layout, whose root is a
 * NestedScrollView. Both inflate overloads inflate the layout and pass its root to bind. bind
 * looks up each of the twenty-one child views by ID, stops at the first one absent and, if all are
 * found, hands them to the private constructor. The resulting object holds only these view
 * references and keeps no other state.
 */
package com.fennonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fennonia.R;
import com.fennonia.widget.flowlayout.TagFlowLayout;
import com.fennonia.widget.sys.text.TextDrawable;

public final class ActivityReleaseBinding implements ViewBinding {
  /**
   * Kept private and typed as NestedScrollView so getRoot can return it without a cast; bind
   * performs the only cast, after every child lookup has succeeded.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Every public field is final and non-null once construction finishes, because bind never
   * reaches the constructor while a view is missing.
   */
  @NonNull
  public final AppCompatEditText activityAddress;

  @NonNull
  public final AppCompatEditText activityContact;

  @NonNull
  public final ConstraintLayout activityInfoLayout;

  @NonNull
  public final AppCompatTextView activityTime;

  @NonNull
  public final TextDrawable addLabel;

  @NonNull
  public final TextDrawable address;

  @NonNull
  public final AppCompatEditText content;

  @NonNull
  public final AppCompatTextView contentCount;

  @NonNull
  public final AppCompatImageView iv;

  @NonNull
  public final View line;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final RecyclerView photos;

  @NonNull
  public final TagFlowLayout selLabel;

  @NonNull
  public final AppCompatEditText title;

  @NonNull
  public final AppCompatTextView titleCount;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final AppCompatTextView tv;

  @NonNull
  public final AppCompatTextView tv2;

  @NonNull
  public final AppCompatTextView tv3;

  @NonNull
  public final AppCompatTextView tv4;

  /**
   * Private so that bind is the only way to build a binding; it stores the arguments as given, in
   * the same order bind finds them.
   */
  private ActivityReleaseBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatEditText activityAddress, @NonNull AppCompatEditText activityContact,
      @NonNull ConstraintLayout activityInfoLayout, @NonNull AppCompatTextView activityTime,
      @NonNull TextDrawable addLabel, @NonNull TextDrawable address,
      @NonNull AppCompatEditText content, @NonNull AppCompatTextView contentCount,
      @NonNull AppCompatImageView iv, @NonNull View line, @NonNull View line2, @NonNull View line3,
      @NonNull RecyclerView photos, @NonNull TagFlowLayout selLabel, @NonNull AppCompatEditText title,
      @NonNull AppCompatTextView titleCount, @NonNull ConstraintLayout titleLayout,
      @NonNull AppCompatTextView tv, @NonNull AppCompatTextView tv2, @NonNull AppCompatTextView tv3,
      @NonNull AppCompatTextView tv4) {
    this.rootView = rootView;
    this.activityAddress = activityAddress;
    this.activityContact = activityContact;
    this.activityInfoLayout = activityInfoLayout;
    this.activityTime = activityTime;
    this.addLabel = addLabel;
    this.address = address;
    this.content = content;
    this.contentCount = contentCount;
    this.iv = iv;
    this.line = line;
    this.line2 = line2;
    this.line3 = line3;
    this.photos = photos;
    this.selLabel = selLabel;
    this.title = title;
    this.titleCount = titleCount;
    this.titleLayout = titleLayout;
    this.tv = tv;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReleaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReleaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root rather than parent; with true, bind
    // would receive the parent instead. The parent still supplies the LayoutParams for the root.
    View root = inflater.inflate(R.layout.activity_release, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReleaseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup so that, after a break, it still holds the ID of the first view
    // that was not found. Later lookups never run, so only one missing view is reported per call.
    missingId: {
      id = R.id.activityAddress;
      // findViewById searches rootView and its descendants; a view with this ID but a different
      // class fails on assignment with a ClassCastException rather than being reported as missing.
      AppCompatEditText activityAddress = rootView.findViewById(id);
      if (activityAddress == null) {
        break missingId;
      }

      id = R.id.activityContact;
      AppCompatEditText activityContact = rootView.findViewById(id);
      if (activityContact == null) {
        break missingId;
      }

      id = R.id.activityInfoLayout;
      ConstraintLayout activityInfoLayout = rootView.findViewById(id);
      if (activityInfoLayout == null) {
        break missingId;
      }

      id = R.id.activityTime;
      AppCompatTextView activityTime = rootView.findViewById(id);
      if (activityTime == null) {
        break missingId;
      }

      id = R.id.addLabel;
      TextDrawable addLabel = rootView.findViewById(id);
      if (addLabel == null) {
        break missingId;
      }

      id = R.id.address;
      TextDrawable address = rootView.findViewById(id);
      if (address == null) {
        break missingId;
      }

      id = R.id.content;
      AppCompatEditText content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.contentCount;
      AppCompatTextView contentCount = rootView.findViewById(id);
      if (contentCount == null) {
        break missingId;
      }

      id = R.id.iv;
      AppCompatImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = rootView.findViewById(id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.photos;
      RecyclerView photos = rootView.findViewById(id);
      if (photos == null) {
        break missingId;
      }

      id = R.id.selLabel;
      TagFlowLayout selLabel = rootView.findViewById(id);
      if (selLabel == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatEditText title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleCount;
      AppCompatTextView titleCount = rootView.findViewById(id);
      if (titleCount == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      ConstraintLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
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

      // Reached only when all lookups succeed; the cast throws ClassCastException if rootView is
      // not a NestedScrollView, for example when bind is called on a view from another layout.
      return new ActivityReleaseBinding((NestedScrollView) rootView, activityAddress,
          activityContact, activityInfoLayout, activityTime, addLabel, address, content,
          contentCount, iv, line, line2, line3, photos, selLabel, title, titleCount, titleLayout,
          tv, tv2, tv3, tv4);
    }
    // getResourceName turns the int ID into its full name, so a missing tv2, found after the
    // twenty earlier views, yields a message ending in id/tv2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
