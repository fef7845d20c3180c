/*
 * Wraps the item_personal_certification layout, a LinearLayout with one image view and one text
 * view, in a holder with typed fields. The inflate overloads create the tree and defer to bind,
 * which resolves img and then txt by id. A missing child stops binding with an exception that
 * names its resource; a complete tree yields a holder whose fields point at the views inside that
 * tree.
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

public final class ItemPersonalCertificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView img;

  /**
   * Assigned only after bind has checked the lookup for null, so it is never null on a constructed
   * holder.
   */
  @NonNull
  public final AppCompatTextView txt;

  private ItemPersonalCertificationBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView img, @NonNull AppCompatTextView txt) {
    this.rootView = rootView;
    this.img = img;
    this.txt = txt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonalCertificationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's XML layout attributes get no params from a container until the
    // view is added elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonalCertificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_personal_certification, parent, false);
    // A true attachToParent with a null parent would fail at this addView call, so callers that
    // attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonalCertificationBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is then reported.
    int id;
    // If img is found but txt is not, id holds R.id.txt when the block is left, and that is the
    // name put in the message.
    missingId: {
      id = R.id.img;
      AppCompatImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.txt;
      AppCompatTextView txt = rootView.findViewById(id);
      if (txt == null) {
        break missingId;
      }

      // Only reached once both lookups succeed; the root must be a LinearLayout for the cast to
      // hold.
      return new ItemPersonalCertificationBinding((LinearLayout) rootView, img, txt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
