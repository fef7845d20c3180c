/*
 * Inflates the dialog_note layout and keeps typed references to its child views, so dialog code
 * does not have to look them up again. Both inflate overloads end in bind, which finds every
 * required view under the root before it builds the instance. If a view is missing, bind throws an
 * exception that names its resource ID. The fields are final, so an instance stays tied to the
 * view tree it was bound from.
 */
package com.fennonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.fennonia.R;
import com.fennonia.widget.sys.edittext.LimitLengthEdit;

public final class DialogNoteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView nClose;

  @NonNull
  public final LimitLengthEdit nEditNote;

  @NonNull
  public final AppCompatImageView nEditNoteClear;

  @NonNull
  public final AppCompatTextView nNote;

  private DialogNoteBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView nClose,
      @NonNull LimitLengthEdit nEditNote, @NonNull AppCompatImageView nEditNoteClear,
      @NonNull AppCompatTextView nNote) {
    this.rootView = rootView;
    this.nClose = nClose;
    this.nEditNote = nEditNote;
    this.nEditNoteClear = nEditNoteClear;
    this.nNote = nNote;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching, so parent only supplies layout parameters. The
    // view is added once below, and only on request. With attachToParent true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoteBinding bind(@NonNull View rootView) {
    // id holds the ID being looked up, so after a break the error can name exactly the view that
    // was not found.
    int id;
    missingId: {
      id = R.id.n_close;
      AppCompatImageView nClose = rootView.findViewById(id);
      if (nClose == null) {
        break missingId;
      }

      id = R.id.n_editNote;
      LimitLengthEdit nEditNote = rootView.findViewById(id);
      if (nEditNote == null) {
        break missingId;
      }

      id = R.id.n_editNoteClear;
      AppCompatImageView nEditNoteClear = rootView.findViewById(id);
      if (nEditNoteClear == null) {
        break missingId;
      }

      id = R.id.n_note;
      AppCompatTextView nNote = rootView.findViewById(id);
      if (nNote == null) {
        break missingId;
      }

      // This line is reached only when all four lookups succeed. The cast throws
      // ClassCastException if the supplied root is not a RelativeLayout.
      return new DialogNoteBinding((RelativeLayout) rootView, nClose, nEditNote, nEditNoteClear,
          nNote);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
