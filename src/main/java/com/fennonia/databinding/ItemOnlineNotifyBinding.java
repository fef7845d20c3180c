/*
 * Gives typed access to the item_online_notify layout: a ConstraintLayout root with one image view
 * and three text views. Both inflate overloads build the view tree and pass its root to bind,
 * which looks up each child by id. A holder is returned only when all four children are found;
 * otherwise bind throws and names the first id it could not find. Code that already holds an
 * inflated tree can call bind directly, and the fields then point at views inside that tree.
 */
package com.fennonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fennonia.R;
import com.fennonia.widget.systemView.MyImageView;
import com.fennonia.widget.systemView.MyTextView;

public final class ItemOnlineNotifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set only from a lookup that bind has already checked for null, so this is never null once the
   * holder exists.
   */
  @NonNull
  public final MyImageView head;

  @NonNull
  public final MyTextView info;

  @NonNull
  public final MyTextView name;

  @NonNull
  public final MyTextView time;

  private ItemOnlineNotifyBinding(@NonNull ConstraintLayout rootView, @NonNull MyImageView head,
      @NonNull MyTextView info, @NonNull MyTextView name, @NonNull MyTextView time) {
    this.rootView = rootView;
    this.head = head;
    this.info = info;
    this.name = name;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOnlineNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from. The root's
    // layout attributes from the XML are therefore not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnlineNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the parent is used only for layout params;
    // when attachToParent is true the parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_online_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOnlineNotifyBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is then reported.
    int id;
    // Children are checked in the order head, info, name, time. If head exists but info is
    // missing, id still holds R.id.info when the block is left, the name and time lookups are
    // skipped, and info is the id reported.
    missingId: {
      id = R.id.head;
      MyImageView head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }

      id = R.id.info;
      MyTextView info = rootView.findViewById(id);
      if (info == null) {
        break missingId;
      }

      id = R.id.name;
      MyTextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.time;
      MyTextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout; any other root type fails here
      // with a ClassCastException.
      return new ItemOnlineNotifyBinding((ConstraintLayout) rootView, head, info, name, time);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the view rather than printing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
