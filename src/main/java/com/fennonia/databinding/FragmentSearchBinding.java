/*
 * Wires the fragment_search layout to typed fields. inflate loads the layout and hands its root to
 * bind. bind looks up nine required child views by ID and passes them, with the root, into the
 * private constructor. Callers reach the children through the public final fields and the root
 * through getRoot. Instances share no state, and each call builds a new binding over the given
 * view tree.
 */
package com.fennonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fennonia.R;
import com.fennonia.widget.CertificationStatusView;
import com.fennonia.widget.sys.viewpager.CertainDirectionViewPager;
import com.fennonia.widget.systemView.MyImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MyImageView callPhone;

  @NonNull
  public final MyImageView callVideo;

  @NonNull
  public final AppCompatTextView hFilter;

  @NonNull
  public final MagicIndicator hTabLayout;

  @NonNull
  public final CertainDirectionViewPager hViewPager;

  @NonNull
  public final View mStatus;

  @NonNull
  public final CertificationStatusView perfectRl;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final View view;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private FragmentSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull MyImageView callPhone, @NonNull MyImageView callVideo,
      @NonNull AppCompatTextView hFilter, @NonNull MagicIndicator hTabLayout,
      @NonNull CertainDirectionViewPager hViewPager, @NonNull View mStatus,
      @NonNull CertificationStatusView perfectRl, @NonNull RelativeLayout rl, @NonNull View view) {
    this.rootView = rootView;
    this.callPhone = callPhone;
    this.callVideo = callVideo;
    this.hFilter = hFilter;
    this.hTabLayout = hTabLayout;
    this.hViewPager = hViewPager;
    this.mStatus = mStatus;
    this.perfectRl = perfectRl;
    this.rl = rl;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing, so the root gets no parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, so parent only supplies layout parameters
    // and addView below does the attaching. parent must be non-null when attachToParent is true,
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so breaking out of this block leaves id naming the
    // first view not found. For example, if callPhone and callVideo resolve but h_filter does not,
    // id is R.id.h_filter.
    missingId: {
      id = R.id.callPhone;
      MyImageView callPhone = rootView.findViewById(id);
      if (callPhone == null) {
        break missingId;
      }

      id = R.id.callVideo;
      MyImageView callVideo = rootView.findViewById(id);
      if (callVideo == null) {
        break missingId;
      }

      id = R.id.h_filter;
      AppCompatTextView hFilter = rootView.findViewById(id);
      if (hFilter == null) {
        break missingId;
      }

      id = R.id.h_tabLayout;
      MagicIndicator hTabLayout = rootView.findViewById(id);
      if (hTabLayout == null) {
        break missingId;
      }

      id = R.id.h_viewPager;
      CertainDirectionViewPager hViewPager = rootView.findViewById(id);
      if (hViewPager == null) {
        break missingId;
      }

      id = R.id.m_status;
      View mStatus = rootView.findViewById(id);
      if (mStatus == null) {
        break missingId;
      }

      id = R.id.perfectRl;
      CertificationStatusView perfectRl = rootView.findViewById(id);
      if (perfectRl == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rl = rootView.findViewById(id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentSearchBinding((ConstraintLayout) rootView, callPhone, callVideo, hFilter,
          hTabLayout, hViewPager, mStatus, perfectRl, rl, view);
    }
    // Turns the numeric ID into its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
