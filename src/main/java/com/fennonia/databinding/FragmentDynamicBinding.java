/*
 * Binds the fragment_dynamic layout, whose root is a ConstraintLayout, to one typed field per
 * child view, among them a MagicIndicator, a ViewPager and the project's TextDrawable. The inflate
 * overloads produce the view and hand it to bind, which resolves each child ID in order and builds
 * the binding only if all are present, otherwise throwing with the first absent ID.
 */
package com.fennonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.fennonia.R;
import com.fennonia.widget.sys.text.TextDrawable;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentDynamicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView message;

  /**
   * Typed as plain View, so a view of any class under this ID passes the lookup.
   */
  @NonNull
  public final View noReadFollow;

  @NonNull
  public final TextDrawable release;

  @NonNull
  public final AppCompatImageView screening;

  @NonNull
  public final MagicIndicator tabLayout;

  @NonNull
  public final AppCompatTextView unRead;

  @NonNull
  public final ViewPager viewpager;

  private FragmentDynamicBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView message, @NonNull View noReadFollow,
      @NonNull TextDrawable release, @NonNull AppCompatImageView screening,
      @NonNull MagicIndicator tabLayout, @NonNull AppCompatTextView unRead,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.message = message;
    this.noReadFollow = noReadFollow;
    this.release = release;
    this.screening = screening;
    this.tabLayout = tabLayout;
    this.unRead = unRead;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the ConstraintLayout root that bind needs;
    // attaching, when requested, happens through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dynamic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDynamicBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out
    // of the block and its ID is reported.
    int id;
    missingId: {
      id = R.id.message;
      AppCompatImageView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.noReadFollow;
      // The only lookup in this method that cannot fail on type, since every view is a View.
      View noReadFollow = rootView.findViewById(id);
      if (noReadFollow == null) {
        break missingId;
      }

      id = R.id.release;
      TextDrawable release = rootView.findViewById(id);
      if (release == null) {
        break missingId;
      }

      id = R.id.screening;
      AppCompatImageView screening = rootView.findViewById(id);
      if (screening == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      MagicIndicator tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.unRead;
      AppCompatTextView unRead = rootView.findViewById(id);
      if (unRead == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout runs after all lookups, so a differently typed root
      // gives ClassCastException, not the missing-view message.
      return new FragmentDynamicBinding((ConstraintLayout) rootView, message, noReadFollow, release,
          screening, tabLayout, unRead, viewpager);
    }
    // Reports the ID that the failed lookup last stored in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
