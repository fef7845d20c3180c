/*
 * Binds the fragment_novice layout, whose root must be a LinearLayout, to a typed field so callers
 * reach its RecyclerView without searching the tree again. Callers either inflate, which builds
 * the view tree from the layout and hands its root to bind, or call bind on a tree they inflated
 * themselves. Either way, bind checks that the required child is there before it builds the
 * wrapper.
 */
package com.fennonia.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import com.fennonia.R;

public final class FragmentNoviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView nList;

  private FragmentNoviceBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView nList) {
    this.rootView = rootView;
    this.nList = nList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, while parent, when given, still
    // supplies layout params. Attaching happens in the next step only on request, so parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_novice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoviceBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's resource id.
    int id;
    missingId: {
      id = R.id.n_list;
      RecyclerView nList = rootView.findViewById(id);
      if (nList == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root of the passed tree is not a LinearLayout,
      // even though the RecyclerView was found.
      return new FragmentNoviceBinding((LinearLayout) rootView, nList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
