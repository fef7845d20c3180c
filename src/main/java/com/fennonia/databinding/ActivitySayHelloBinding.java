/*
 * Binds the activity_say_hello layout, whose root is a LinearLayout, to eight child views, among
 * them a NestedScrollView and an AllRecyclerView. Both inflate overloads end in bind, which looks
 * each child up by ID in a fixed order. bind either builds the binding with all eight or throws
 * for the first one absent. Nothing is shared beyond the final view references.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.fennonia.R;
import com.fennonia.widget.sys.recycler.AllRecyclerView;

public final class ActivitySayHelloBinding implements ViewBinding {
  /**
   * Only getRoot exposes this root; the child fields are public and final, set once by the private
   * constructor.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView shChangeLots;

  @NonNull
  public final AllRecyclerView shList;

  @NonNull
  public final AppCompatTextView shRestOfTheWeek;

  @NonNull
  public final AppCompatTextView shSayMessage;

  @NonNull
  public final AppCompatImageView shSayUpdate;

  @NonNull
  public final NestedScrollView shScroll;

  @NonNull
  public final AppCompatTextView shSelectNum;

  @NonNull
  public final AppCompatTextView shSend;

  private ActivitySayHelloBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView shChangeLots, @NonNull AllRecyclerView shList,
      @NonNull AppCompatTextView shRestOfTheWeek, @NonNull AppCompatTextView shSayMessage,
      @NonNull AppCompatImageView shSayUpdate, @NonNull NestedScrollView shScroll,
      @NonNull AppCompatTextView shSelectNum, @NonNull AppCompatTextView shSend) {
    this.rootView = rootView;
    this.shChangeLots = shChangeLots;
    this.shList = shList;
    this.shRestOfTheWeek = shRestOfTheWeek;
    this.shSayMessage = shSayMessage;
    this.shSayUpdate = shSayUpdate;
    this.shScroll = shScroll;
    this.shSelectNum = shSelectNum;
    this.shSend = shSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySayHelloBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root's layout_ attributes are not turned into
    // LayoutParams and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySayHelloBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value; if attachToParent is set, addView
    // attaches it afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_say_hello, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySayHelloBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code below, with id
    // still set to the ID that failed.
    missingId: {
      id = R.id.sh_changeLots;
      AppCompatTextView shChangeLots = rootView.findViewById(id);
      if (shChangeLots == null) {
        break missingId;
      }

      id = R.id.sh_list;
      AllRecyclerView shList = rootView.findViewById(id);
      if (shList == null) {
        break missingId;
      }

      id = R.id.sh_restOfTheWeek;
      AppCompatTextView shRestOfTheWeek = rootView.findViewById(id);
      if (shRestOfTheWeek == null) {
        break missingId;
      }

      id = R.id.sh_sayMessage;
      AppCompatTextView shSayMessage = rootView.findViewById(id);
      if (shSayMessage == null) {
        break missingId;
      }

      id = R.id.sh_sayUpdate;
      AppCompatImageView shSayUpdate = rootView.findViewById(id);
      if (shSayUpdate == null) {
        break missingId;
      }

      // shScroll is a nested view found by ID like the others; it is distinct from the root, which
      // is cast to LinearLayout only after all lookups pass.
      id = R.id.sh_scroll;
      NestedScrollView shScroll = rootView.findViewById(id);
      if (shScroll == null) {
        break missingId;
      }

      id = R.id.sh_selectNum;
      AppCompatTextView shSelectNum = rootView.findViewById(id);
      if (shSelectNum == null) {
        break missingId;
      }

      id = R.id.sh_send;
      AppCompatTextView shSend = rootView.findViewById(id);
      if (shSend == null) {
        break missingId;
      }

      return new ActivitySayHelloBinding((LinearLayout) rootView, shChangeLots, shList,
          shRestOfTheWeek, shSayMessage, shSayUpdate, shScroll, shSelectNum, shSend);
    }
    // Example: with sh_send missing, the seven earlier lookups succeed, id is R.id.sh_send, and
    // the NullPointerException message ends with id/sh_send.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
