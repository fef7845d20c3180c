/*
 * Gives typed access to the views of the dialog_filter layout: an AllRecyclerView and an
 * AppCompatTextView inside a LinearLayout root. inflate creates the tree from the layout and
 * passes the root to bind, which finds both children by id and builds the immutable binding. A
 * missing child stops binding with a NullPointerException that names its resource.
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
import com.fennonia.widget.sys.recycler.AllRecyclerView;

public final class DialogFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AllRecyclerView fList;

  @NonNull
  public final AppCompatTextView fSure;

  private DialogFilterBinding(@NonNull LinearLayout rootView, @NonNull AllRecyclerView fList,
      @NonNull AppCompatTextView fSure) {
    this.rootView = rootView;
    this.fList = fList;
    this.fSure = fSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the parent must be non-null, since the addView call below
    // dereferences it.
    View root = inflater.inflate(R.layout.dialog_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFilterBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // f_list is looked up before f_sure. If both are absent, only f_list is reported, because the
    // first null breaks out at once.
    missingId: {
      id = R.id.f_list;
      AllRecyclerView fList = rootView.findViewById(id);
      if (fList == null) {
        break missingId;
      }

      id = R.id.f_sure;
      AppCompatTextView fSure = rootView.findViewById(id);
      if (fSure == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a LinearLayout.
      return new DialogFilterBinding((LinearLayout) rootView, fList, fSure);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
