/*
 * Binds the register data layout: four text views and a NoScrollViewPager under a LinearLayout
 * root. inflate builds R.layout.activity_register_data and hands the root to bind. bind resolves
 * the five views by id and throws on the first that is missing. A binding exists only when all
 * five were found, so each public field is non-null.
 */
package com.fennonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.fennonia.R;
import com.fennonia.widget.sys.viewpager.NoScrollViewPager;

public final class ActivityRegisterDataBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView rdFour;

  @NonNull
  public final AppCompatTextView rdOne;

  @NonNull
  public final AppCompatTextView rdThree;

  @NonNull
  public final AppCompatTextView rdTwo;

  @NonNull
  public final NoScrollViewPager rdViewPager;

  /**
   * Takes the text views in alphabetical order (four, one, three, two), matching the lookups in
   * bind.
   */
  private ActivityRegisterDataBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView rdFour, @NonNull AppCompatTextView rdOne,
      @NonNull AppCompatTextView rdThree, @NonNull AppCompatTextView rdTwo,
      @NonNull NoScrollViewPager rdViewPager) {
    this.rootView = rootView;
    this.rdFour = rdFour;
    this.rdOne = rdOne;
    this.rdThree = rdThree;
    this.rdTwo = rdTwo;
    this.rdViewPager = rdViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value; with true, LayoutInflater returns parent
    // instead.
    View root = inflater.inflate(R.layout.activity_register_data, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterDataBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run rd_four, rd_one, rd_three, rd_two, then rd_viewPager, so if rd_one and rd_two
    // are both absent, only rd_one is reported.
    missingId: {
      id = R.id.rd_four;
      AppCompatTextView rdFour = rootView.findViewById(id);
      if (rdFour == null) {
        break missingId;
      }

      id = R.id.rd_one;
      AppCompatTextView rdOne = rootView.findViewById(id);
      if (rdOne == null) {
        break missingId;
      }

      id = R.id.rd_three;
      AppCompatTextView rdThree = rootView.findViewById(id);
      if (rdThree == null) {
        break missingId;
      }

      id = R.id.rd_two;
      AppCompatTextView rdTwo = rootView.findViewById(id);
      if (rdTwo == null) {
        break missingId;
      }

      id = R.id.rd_viewPager;
      NoScrollViewPager rdViewPager = rootView.findViewById(id);
      if (rdViewPager == null) {
        break missingId;
      }

      // Every lookup passed; the cast fails with ClassCastException for a root that is not a
      // LinearLayout.
      return new ActivityRegisterDataBinding((LinearLayout) rootView, rdFour, rdOne, rdThree,
          rdTwo, rdViewPager);
    }
    // id still holds the first missing view; for example, a layout without rd_viewPager yields a
    // message ending with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
