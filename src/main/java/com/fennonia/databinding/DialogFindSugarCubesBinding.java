/*
 * Holds the dialog_find_sugar_cubes tree's LinearLayout root together with a RecyclerView and a
 * text view, each in a final field set once. Either inflate overload ends in bind. bind finds both
 * ids, throws naming the first one absent, and otherwise calls the private constructor.
 */
package com.fennonia.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import com.fennonia.R;

public final class DialogFindSugarCubesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView fscList;

  @NonNull
  public final AppCompatTextView fscSubmit;

  private DialogFindSugarCubesBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView fscList, @NonNull AppCompatTextView fscSubmit) {
    this.rootView = rootView;
    this.fscList = fscList;
    this.fscSubmit = fscSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFindSugarCubesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFindSugarCubesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so bind always receives the layout's own root, never
    // parent. With attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_find_sugar_cubes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFindSugarCubesBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported after the block.
    int id;
    missingId: {
      // If fsc_list is absent, the message names fsc_list and fsc_submit is not searched for.
      id = R.id.fsc_list;
      RecyclerView fscList = rootView.findViewById(id);
      if (fscList == null) {
        break missingId;
      }

      id = R.id.fsc_submit;
      AppCompatTextView fscSubmit = rootView.findViewById(id);
      if (fscSubmit == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new DialogFindSugarCubesBinding((LinearLayout) rootView, fscList, fscSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
