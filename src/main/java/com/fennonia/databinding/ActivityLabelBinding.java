/*
 * Gives typed references to the views in the activity_label layout. The inflate overloads build
 * the layout and pass its root to bind. bind looks up eight required views in a fixed order, stops
 * at the first one that is absent, and throws a NullPointerException naming it. Otherwise it
 * builds the binding, whose root must be a ConstraintLayout.
 */
package com.fennonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fennonia.R;
import com.fennonia.widget.SwipeToLoadView;
import com.fennonia.widget.flowlayout.TagFlowLayout;

public final class ActivityLabelBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView cancel;

  /**
   * This is an editable field (AppCompatEditText), unlike the text views around it.
   */
  @NonNull
  public final AppCompatEditText content;

  /**
   * Both TagFlowLayout here and SwipeToLoadView below are custom widgets from com.fennonia.widget,
   * so the views under these ids must be of those classes.
   */
  @NonNull
  public final TagFlowLayout hotLabel;

  @NonNull
  public final ConstraintLayout labelLayout;

  @NonNull
  public final SwipeToLoadView swipeToLoad;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final AppCompatTextView tv;

  @NonNull
  public final AppCompatTextView tv2;

  /**
   * The parameter order must match the call in bind; cancel, tv and tv2 share a type, so swapping
   * them would still compile.
   */
  private ActivityLabelBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView cancel,
      @NonNull AppCompatEditText content, @NonNull TagFlowLayout hotLabel,
      @NonNull ConstraintLayout labelLayout, @NonNull SwipeToLoadView swipeToLoad,
      @NonNull ConstraintLayout titleLayout, @NonNull AppCompatTextView tv,
      @NonNull AppCompatTextView tv2) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.content = content;
    this.hotLabel = hotLabel;
    this.labelLayout = labelLayout;
    this.swipeToLoad = swipeToLoad;
    this.titleLayout = titleLayout;
    this.tv = tv;
    this.tv2 = tv2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, and the step below adds it only when the caller
    // asks for it. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLabelBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported after the block.
    int id;
    // A break skips the return, and id still holds the value that failed.
    missingId: {
      id = R.id.cancel;
      AppCompatTextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.content;
      AppCompatEditText content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.hotLabel;
      TagFlowLayout hotLabel = rootView.findViewById(id);
      if (hotLabel == null) {
        break missingId;
      }

      id = R.id.labelLayout;
      ConstraintLayout labelLayout = rootView.findViewById(id);
      if (labelLayout == null) {
        break missingId;
      }

      id = R.id.swipeToLoad;
      SwipeToLoadView swipeToLoad = rootView.findViewById(id);
      if (swipeToLoad == null) {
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

      // Reached only when all eight lookups have succeeded. The cast throws if the root is not a
      // ConstraintLayout.
      return new ActivityLabelBinding((ConstraintLayout) rootView, cancel, content, hotLabel,
          labelLayout, swipeToLoad, titleLayout, tv, tv2);
    }
    // Turns the failing id into a package:type/entry name for the message, for example ending in
    // id/tv2 when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
