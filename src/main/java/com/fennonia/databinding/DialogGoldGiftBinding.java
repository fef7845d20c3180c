/*
 * Gives typed access to the views of the dialog_gold_gift layout: a TextDrawable, a RecyclerView
 * and two MyTextViews under a ConstraintLayout root. The inflate overloads inflate the layout and
 * pass its root to bind. bind searches the tree once per id and collects the results into one
 * immutable instance. Fields are public and final, so callers use the views directly but cannot
 * swap them.
 */
package com.fennonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fennonia.R;
import com.fennonia.widget.sys.text.TextDrawable;
import com.fennonia.widget.systemView.MyTextView;

public final class DialogGoldGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextDrawable goCharge;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final MyTextView send;

  @NonNull
  public final MyTextView title;

  private DialogGoldGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextDrawable goCharge, @NonNull RecyclerView list, @NonNull MyTextView send,
      @NonNull MyTextView title) {
    this.rootView = rootView;
    this.goCharge = goCharge;
    this.list = list;
    this.send = send;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGoldGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGoldGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to create layout params; attaching is done separately below.
    View root = inflater.inflate(R.layout.dialog_gold_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGoldGiftBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each failed lookup breaks here with id set to the id that was not found, and skips the
    // return.
    missingId: {
      id = R.id.goCharge;
      TextDrawable goCharge = rootView.findViewById(id);
      if (goCharge == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.send;
      // send and title are both MyTextView, but they are told apart only by their ids, R.id.send
      // and R.id.title.
      MyTextView send = rootView.findViewById(id);
      if (send == null) {
        break missingId;
      }

      id = R.id.title;
      MyTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout; any other root type throws ClassCastException
      // after all four lookups succeed.
      return new DialogGoldGiftBinding((ConstraintLayout) rootView, goCharge, list, send, title);
    }
    // For example, if goCharge and list are found but send is not, id equals R.id.send and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
