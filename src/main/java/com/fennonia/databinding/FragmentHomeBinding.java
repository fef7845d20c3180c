/*
 * Wraps the fragment_home layout in a typed holder of sixteen child views plus its LinearLayout
 * root. Both inflate overloads lead into bind, which resolves each child by ID in a fixed order
 * and then either passes them all to the private constructor or throws for the first one absent.
 * Every field is final and non-null once built, so callers read them directly without lookups or
 * null checks.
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
import androidx.viewbinding.ViewBinding;

import com.fennonia.R;
import com.fennonia.widget.CertificationStatusView;
import com.fennonia.widget.stack_layout.CardSlidePanel;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot; it is the same view that bind searched, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView hChat;

  @NonNull
  public final AppCompatImageView hLike;

  @NonNull
  public final LinearLayout hLoadCenter;

  @NonNull
  public final AppCompatImageView hNoLike;

  @NonNull
  public final CardSlidePanel hStack;

  @NonNull
  public final AppCompatImageView hStateCenter;

  @NonNull
  public final LinearLayout hStateCenterFast;

  @NonNull
  public final AppCompatTextView hStateCenterFastKnow;

  @NonNull
  public final LinearLayout hStateCenterFinish;

  @NonNull
  public final AppCompatTextView hStateCenterFinishChat;

  @NonNull
  public final AppCompatTextView homeFinish2;

  @NonNull
  public final AppCompatTextView hours;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final AppCompatTextView minutes;

  @NonNull
  public final CertificationStatusView perfectRl;

  @NonNull
  public final AppCompatTextView seconds;

  /**
   * Private, so bind is the only way to get an instance, and it calls this only after all sixteen
   * lookups have succeeded.
   */
  private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView hChat,
      @NonNull AppCompatImageView hLike, @NonNull LinearLayout hLoadCenter,
      @NonNull AppCompatImageView hNoLike, @NonNull CardSlidePanel hStack,
      @NonNull AppCompatImageView hStateCenter, @NonNull LinearLayout hStateCenterFast,
      @NonNull AppCompatTextView hStateCenterFastKnow, @NonNull LinearLayout hStateCenterFinish,
      @NonNull AppCompatTextView hStateCenterFinishChat, @NonNull AppCompatTextView homeFinish2,
      @NonNull AppCompatTextView hours, @NonNull LinearLayout ll,
      @NonNull AppCompatTextView minutes, @NonNull CertificationStatusView perfectRl,
      @NonNull AppCompatTextView seconds) {
    this.rootView = rootView;
    this.hChat = hChat;
    this.hLike = hLike;
    this.hLoadCenter = hLoadCenter;
    this.hNoLike = hNoLike;
    this.hStack = hStack;
    this.hStateCenter = hStateCenter;
    this.hStateCenterFast = hStateCenterFast;
    this.hStateCenterFastKnow = hStateCenterFastKnow;
    this.hStateCenterFinish = hStateCenterFinish;
    this.hStateCenterFinishChat = hStateCenterFinishChat;
    this.homeFinish2 = homeFinish2;
    this.hours = hours;
    this.ll = ll;
    this.minutes = minutes;
    this.perfectRl = perfectRl;
    this.seconds = seconds;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach, so the root is left detached
    // and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the parent is used only to build layout
    // params for the root, and a true attachToParent relies on parent being non-null for addView.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind works on a detached or freshly attached root alike, since findViewById searches the
    // root's own subtree.
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block turns any failed lookup into a jump to the error path below, with id still
    // naming the view that was not found.
    missingId: {
      id = R.id.h_chat;
      // findViewById is generic, so the assignment casts; a view with this ID but another class
      // fails with ClassCastException rather than returning null.
      AppCompatImageView hChat = rootView.findViewById(id);
      if (hChat == null) {
        break missingId;
      }

      id = R.id.h_like;
      AppCompatImageView hLike = rootView.findViewById(id);
      if (hLike == null) {
        break missingId;
      }

      id = R.id.h_loadCenter;
      LinearLayout hLoadCenter = rootView.findViewById(id);
      if (hLoadCenter == null) {
        break missingId;
      }

      id = R.id.h_noLike;
      AppCompatImageView hNoLike = rootView.findViewById(id);
      if (hNoLike == null) {
        break missingId;
      }

      // Lookups run in declaration order and stop at the first null; e.g. if h_stack is absent,
      // the four earlier views are found, id is left as R.id.h_stack and the remaining eleven are
      // never searched.
      id = R.id.h_stack;
      CardSlidePanel hStack = rootView.findViewById(id);
      if (hStack == null) {
        break missingId;
      }

      id = R.id.h_stateCenter;
      AppCompatImageView hStateCenter = rootView.findViewById(id);
      if (hStateCenter == null) {
        break missingId;
      }

      id = R.id.h_stateCenterFast;
      LinearLayout hStateCenterFast = rootView.findViewById(id);
      if (hStateCenterFast == null) {
        break missingId;
      }

      id = R.id.h_stateCenterFastKnow;
      AppCompatTextView hStateCenterFastKnow = rootView.findViewById(id);
      if (hStateCenterFastKnow == null) {
        break missingId;
      }

      id = R.id.h_stateCenterFinish;
      LinearLayout hStateCenterFinish = rootView.findViewById(id);
      if (hStateCenterFinish == null) {
        break missingId;
      }

      id = R.id.h_stateCenterFinishChat;
      AppCompatTextView hStateCenterFinishChat = rootView.findViewById(id);
      if (hStateCenterFinishChat == null) {
        break missingId;
      }

      id = R.id.homeFinish2;
      AppCompatTextView homeFinish2 = rootView.findViewById(id);
      if (homeFinish2 == null) {
        break missingId;
      }

      id = R.id.hours;
      AppCompatTextView hours = rootView.findViewById(id);
      if (hours == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = rootView.findViewById(id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.minutes;
      AppCompatTextView minutes = rootView.findViewById(id);
      if (minutes == null) {
        break missingId;
      }

      id = R.id.perfectRl;
      CertificationStatusView perfectRl = rootView.findViewById(id);
      if (perfectRl == null) {
        break missingId;
      }

      id = R.id.seconds;
      AppCompatTextView seconds = rootView.findViewById(id);
      if (seconds == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout; any other root type
      // fails here.
      return new FragmentHomeBinding((LinearLayout) rootView, hChat, hLike, hLoadCenter, hNoLike,
          hStack, hStateCenter, hStateCenterFast, hStateCenterFastKnow, hStateCenterFinish,
          hStateCenterFinishChat, homeFinish2, hours, ll, minutes, perfectRl, seconds);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // shows which layout entry is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
