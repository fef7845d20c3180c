/*
 * Gives typed access to every required view of the settings layout, R.layout.activity_setting, so
 * callers reach each one without searching the tree again. An instance comes from inflate, which
 * creates the tree and passes its root to bind, or from bind alone on a view inflated elsewhere.
 * bind checks each required id in declaration order and either builds the binding or throws,
 * naming the first id it could not find. Every reference is final and set once, so a binding stays
 * tied to the view tree it was built from.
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
import com.fennonia.widget.SwitchButton;
import com.fennonia.widget.sys.scroll.ReboundScrollView;

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Holds the layout root under its concrete scroll view type so getRoot can return it without a
   * cast; bind performs that cast once.
   */
  @NonNull
  private final ReboundScrollView rootView;

  @NonNull
  public final AppCompatTextView sAbout;

  @NonNull
  public final AppCompatTextView sAppUpdate;

  @NonNull
  public final AppCompatTextView sBlacklist;

  @NonNull
  public final AppCompatTextView sCacheNumber;

  @NonNull
  public final AppCompatTextView sCancellationAccount;

  /**
   * Unlike the text entries around it, this one is a LinearLayout, and a view with this id of any
   * other class fails with ClassCastException when bind assigns it.
   */
  @NonNull
  public final LinearLayout sClearCache;

  @NonNull
  public final AppCompatTextView sGoScore;

  @NonNull
  public final AppCompatTextView sLogout;

  @NonNull
  public final AppCompatTextView sNotifyOn;

  /**
   * Seven switches share the SwitchButton type and differ only by id, from s_switch through
   * s_switch6.
   */
  @NonNull
  public final SwitchButton sSwitch;

  @NonNull
  public final SwitchButton sSwitch1;

  @NonNull
  public final SwitchButton sSwitch2;

  @NonNull
  public final SwitchButton sSwitch3;

  @NonNull
  public final SwitchButton sSwitch4;

  @NonNull
  public final SwitchButton sSwitch5;

  @NonNull
  public final SwitchButton sSwitch6;

  /**
   * Private, so instances come only from bind, after every argument has been checked against null.
   */
  private ActivitySettingBinding(@NonNull ReboundScrollView rootView,
      @NonNull AppCompatTextView sAbout, @NonNull AppCompatTextView sAppUpdate,
      @NonNull AppCompatTextView sBlacklist, @NonNull AppCompatTextView sCacheNumber,
      @NonNull AppCompatTextView sCancellationAccount, @NonNull LinearLayout sClearCache,
      @NonNull AppCompatTextView sGoScore, @NonNull AppCompatTextView sLogout,
      @NonNull AppCompatTextView sNotifyOn, @NonNull SwitchButton sSwitch,
      @NonNull SwitchButton sSwitch1, @NonNull SwitchButton sSwitch2, @NonNull SwitchButton sSwitch3,
      @NonNull SwitchButton sSwitch4, @NonNull SwitchButton sSwitch5,
      @NonNull SwitchButton sSwitch6) {
    this.rootView = rootView;
    this.sAbout = sAbout;
    this.sAppUpdate = sAppUpdate;
    this.sBlacklist = sBlacklist;
    this.sCacheNumber = sCacheNumber;
    this.sCancellationAccount = sCancellationAccount;
    this.sClearCache = sClearCache;
    this.sGoScore = sGoScore;
    this.sLogout = sLogout;
    this.sNotifyOn = sNotifyOn;
    this.sSwitch = sSwitch;
    this.sSwitch1 = sSwitch1;
    this.sSwitch2 = sSwitch2;
    this.sSwitch3 = sSwitch3;
    this.sSwitch4 = sSwitch4;
    this.sSwitch5 = sSwitch5;
    this.sSwitch6 = sSwitch6;
  }

  @Override
  @NonNull
  public ReboundScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach request, so the root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is wanted, so the returned view is the
    // layout root and not the parent; the parent only supplies layout parameters here.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      // Adding the view here keeps bind working on the layout root; a true flag with a null parent
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    // id is assigned before each search, so on exit it holds the id whose search failed; if
    // s_about and s_logout are both absent, only s_about is reported.
    missingId: {
      id = R.id.s_about;
      AppCompatTextView sAbout = rootView.findViewById(id);
      if (sAbout == null) {
        break missingId;
      }

      id = R.id.s_appUpdate;
      AppCompatTextView sAppUpdate = rootView.findViewById(id);
      if (sAppUpdate == null) {
        break missingId;
      }

      id = R.id.s_blacklist;
      AppCompatTextView sBlacklist = rootView.findViewById(id);
      if (sBlacklist == null) {
        break missingId;
      }

      id = R.id.s_cacheNumber;
      AppCompatTextView sCacheNumber = rootView.findViewById(id);
      if (sCacheNumber == null) {
        break missingId;
      }

      id = R.id.s_cancellationAccount;
      AppCompatTextView sCancellationAccount = rootView.findViewById(id);
      if (sCancellationAccount == null) {
        break missingId;
      }

      id = R.id.s_clearCache;
      LinearLayout sClearCache = rootView.findViewById(id);
      if (sClearCache == null) {
        break missingId;
      }

      id = R.id.s_goScore;
      AppCompatTextView sGoScore = rootView.findViewById(id);
      if (sGoScore == null) {
        break missingId;
      }

      id = R.id.s_logout;
      AppCompatTextView sLogout = rootView.findViewById(id);
      if (sLogout == null) {
        break missingId;
      }

      id = R.id.s_notifyOn;
      AppCompatTextView sNotifyOn = rootView.findViewById(id);
      if (sNotifyOn == null) {
        break missingId;
      }

      id = R.id.s_switch;
      SwitchButton sSwitch = rootView.findViewById(id);
      if (sSwitch == null) {
        break missingId;
      }

      id = R.id.s_switch1;
      SwitchButton sSwitch1 = rootView.findViewById(id);
      if (sSwitch1 == null) {
        break missingId;
      }

      id = R.id.s_switch2;
      SwitchButton sSwitch2 = rootView.findViewById(id);
      if (sSwitch2 == null) {
        break missingId;
      }

      id = R.id.s_switch3;
      SwitchButton sSwitch3 = rootView.findViewById(id);
      if (sSwitch3 == null) {
        break missingId;
      }

      id = R.id.s_switch4;
      SwitchButton sSwitch4 = rootView.findViewById(id);
      if (sSwitch4 == null) {
        break missingId;
      }

      id = R.id.s_switch5;
      SwitchButton sSwitch5 = rootView.findViewById(id);
      if (sSwitch5 == null) {
        break missingId;
      }

      id = R.id.s_switch6;
      SwitchButton sSwitch6 = rootView.findViewById(id);
      if (sSwitch6 == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed; the cast throws ClassCastException if the
      // passed root is not a ReboundScrollView.
      return new ActivitySettingBinding((ReboundScrollView) rootView, sAbout, sAppUpdate,
          sBlacklist, sCacheNumber, sCancellationAccount, sClearCache, sGoScore, sLogout,
          sNotifyOn, sSwitch, sSwitch1, sSwitch2, sSwitch3, sSwitch4, sSwitch5, sSwitch6);
    }
    // Turns the numeric id into its full resource name, of the form package:id/name, so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as an unchecked NullPointerException, so callers are not forced to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
