/*
 * Creates a holder for the activity_message_top layout, a RelativeLayout root with nine required
 * children, among them a RealtimeBlurView, a SwipeToLoadView, a DefaultView, a
 * CertificationStatusView, a nested RelativeLayout, a plain View and three text views. The inflate
 * overloads produce the view tree and pass its root to bind. bind resolves every child by ID in a
 * fixed sequence and either builds a fully populated binding or throws a NullPointerException
 * naming the first ID not found. A binding refers only to the view tree it was built from.
 */
package com.fennonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.github.mmin18.widget.RealtimeBlurView;
import com.fennonia.R;
import com.fennonia.widget.CertificationStatusView;
import com.fennonia.widget.DefaultView;
import com.fennonia.widget.SwipeToLoadView;

public final class ActivityMessageTopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RealtimeBlurView blurView;

  @NonNull
  public final DefaultView mtDefaultView;

  @NonNull
  public final AppCompatTextView mtNoData;

  @NonNull
  public final RelativeLayout noPermissionsLl;

  @NonNull
  public final View noPermissionsView;

  @NonNull
  public final AppCompatTextView openVip;

  @NonNull
  public final AppCompatTextView openVipTip;

  @NonNull
  public final CertificationStatusView perfectRl;

  @NonNull
  public final SwipeToLoadView swipeToLoad;

  private ActivityMessageTopBinding(@NonNull RelativeLayout rootView,
      @NonNull RealtimeBlurView blurView, @NonNull DefaultView mtDefaultView,
      @NonNull AppCompatTextView mtNoData, @NonNull RelativeLayout noPermissionsLl,
      @NonNull View noPermissionsView, @NonNull AppCompatTextView openVip,
      @NonNull AppCompatTextView openVipTip, @NonNull CertificationStatusView perfectRl,
      @NonNull SwipeToLoadView swipeToLoad) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.mtDefaultView = mtDefaultView;
    this.mtNoData = mtNoData;
    this.noPermissionsLl = noPermissionsLl;
    this.noPermissionsView = noPermissionsView;
    this.openVip = openVip;
    this.openVipTip = openVipTip;
    this.perfectRl = perfectRl;
    this.swipeToLoad = swipeToLoad;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the XML root's layout params are not applied and the view is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately so inflate returns the layout root, which is what bind must
    // receive. parent must be non-null whenever attachToParent is true, since addView is then
    // called on it.
    View root = inflater.inflate(R.layout.activity_message_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageTopBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup that returns null exits this block with id holding the searched ID, skipping
    // the constructor call.
    missingId: {
      id = R.id.blurView;
      RealtimeBlurView blurView = rootView.findViewById(id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.mt_defaultView;
      DefaultView mtDefaultView = rootView.findViewById(id);
      if (mtDefaultView == null) {
        break missingId;
      }

      id = R.id.mt_noData;
      AppCompatTextView mtNoData = rootView.findViewById(id);
      if (mtNoData == null) {
        break missingId;
      }

      id = R.id.noPermissionsLl;
      RelativeLayout noPermissionsLl = rootView.findViewById(id);
      if (noPermissionsLl == null) {
        break missingId;
      }

      // Declared as a plain View, so the lookup accepts any view type with this ID; only its
      // presence is checked.
      id = R.id.noPermissionsView;
      View noPermissionsView = rootView.findViewById(id);
      if (noPermissionsView == null) {
        break missingId;
      }

      id = R.id.openVip;
      AppCompatTextView openVip = rootView.findViewById(id);
      if (openVip == null) {
        break missingId;
      }

      id = R.id.openVipTip;
      AppCompatTextView openVipTip = rootView.findViewById(id);
      if (openVipTip == null) {
        break missingId;
      }

      id = R.id.perfectRl;
      CertificationStatusView perfectRl = rootView.findViewById(id);
      if (perfectRl == null) {
        break missingId;
      }

      id = R.id.swipeToLoad;
      SwipeToLoadView swipeToLoad = rootView.findViewById(id);
      if (swipeToLoad == null) {
        break missingId;
      }

      // All nine lookups succeeded. The cast throws ClassCastException if the root is not a
      // RelativeLayout.
      return new ActivityMessageTopBinding((RelativeLayout) rootView, blurView, mtDefaultView,
          mtNoData, noPermissionsLl, noPermissionsView, openVip, openVipTip, perfectRl, swipeToLoad);
    }
    // Example: with blurView present but mt_defaultView missing, the second lookup fails and the
    // message carries mt_defaultView's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
