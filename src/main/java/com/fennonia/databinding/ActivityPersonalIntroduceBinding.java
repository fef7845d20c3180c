/*
 * Gives typed access to the nine child views of the personal introduce layout, so callers do not
 * look them up one by one. Either inflate overload builds the tree from
 * R.layout.activity_personal_introduce and hands its root to bind. A caller can also pass an
 * already inflated root to bind directly. bind looks up each required view by id in a fixed order
 * and stops at the first one that is absent. It calls the private constructor only when every
 * lookup succeeds, and every reference is final after that.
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
import com.fennonia.widget.ExpandLayout;
import com.fennonia.widget.flowlayout.TagFlowLayout;
import com.fennonia.widget.sys.text.TextDrawable;
import com.fennonia.widget.systemView.MyTextView;

public final class ActivityPersonalIntroduceBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to LinearLayout, so the layout's top element must be
   * one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TagFlowLayout datingPurposeTag;

  @NonNull
  public final MyTextView datingPurposeTv;

  @NonNull
  public final TagFlowLayout dynamicLabelTag;

  @NonNull
  public final TextDrawable dynamicLabelTv;

  @NonNull
  public final TagFlowLayout hopeTag;

  @NonNull
  public final MyTextView hopeTv;

  @NonNull
  public final MyTextView introduce;

  @NonNull
  public final ExpandLayout introduceExpand;

  @NonNull
  public final MyTextView introduceLookAll;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private ActivityPersonalIntroduceBinding(@NonNull LinearLayout rootView,
      @NonNull TagFlowLayout datingPurposeTag, @NonNull MyTextView datingPurposeTv,
      @NonNull TagFlowLayout dynamicLabelTag, @NonNull TextDrawable dynamicLabelTv,
      @NonNull TagFlowLayout hopeTag, @NonNull MyTextView hopeTv, @NonNull MyTextView introduce,
      @NonNull ExpandLayout introduceExpand, @NonNull MyTextView introduceLookAll) {
    this.rootView = rootView;
    this.datingPurposeTag = datingPurposeTag;
    this.datingPurposeTv = datingPurposeTv;
    this.dynamicLabelTag = dynamicLabelTag;
    this.dynamicLabelTv = dynamicLabelTv;
    this.hopeTag = hopeTag;
    this.hopeTv = hopeTv;
    this.introduce = introduce;
    this.introduceExpand = introduceExpand;
    this.introduceLookAll = introduceLookAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives the root no parent, so it gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false still builds layout params against it, while the attach is done
    // below; with true, LayoutInflater returns the parent instead of the inflated root, and bind
    // would search the wrong view.
    View root = inflater.inflate(R.layout.activity_personal_introduce, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException rather than returning a partial binding, so every public field is
   * non-null after a successful call.
   */
  @NonNull
  public static ActivityPersonalIntroduceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step sets id before its lookup, so on a miss id still names the view that failed;
      // findViewById searches rootView and all its descendants.
      id = R.id.datingPurposeTag;
      TagFlowLayout datingPurposeTag = rootView.findViewById(id);
      if (datingPurposeTag == null) {
        break missingId;
      }

      id = R.id.datingPurposeTv;
      MyTextView datingPurposeTv = rootView.findViewById(id);
      if (datingPurposeTv == null) {
        break missingId;
      }

      id = R.id.dynamicLabelTag;
      TagFlowLayout dynamicLabelTag = rootView.findViewById(id);
      if (dynamicLabelTag == null) {
        break missingId;
      }

      id = R.id.dynamicLabelTv;
      TextDrawable dynamicLabelTv = rootView.findViewById(id);
      if (dynamicLabelTv == null) {
        break missingId;
      }

      id = R.id.hopeTag;
      TagFlowLayout hopeTag = rootView.findViewById(id);
      if (hopeTag == null) {
        break missingId;
      }

      id = R.id.hopeTv;
      MyTextView hopeTv = rootView.findViewById(id);
      if (hopeTv == null) {
        break missingId;
      }

      id = R.id.introduce;
      MyTextView introduce = rootView.findViewById(id);
      if (introduce == null) {
        break missingId;
      }

      id = R.id.introduceExpand;
      ExpandLayout introduceExpand = rootView.findViewById(id);
      if (introduceExpand == null) {
        break missingId;
      }

      id = R.id.introduceLookAll;
      MyTextView introduceLookAll = rootView.findViewById(id);
      if (introduceLookAll == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new ActivityPersonalIntroduceBinding((LinearLayout) rootView, datingPurposeTag,
          datingPurposeTv, dynamicLabelTag, dynamicLabelTv, hopeTag, hopeTv, introduce,
          introduceExpand, introduceLookAll);
    }
    // Example: if both dating purpose views are found but dynamicLabelTag is not, id still holds
    // R.id.dynamicLabelTag and the message ends with its name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
