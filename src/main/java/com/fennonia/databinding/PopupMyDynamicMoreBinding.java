/*
 * Binds the popup_my_dynamic_more layout's views to typed, final fields so callers reach them
 * without repeated lookups. Callers either inflate the layout through one of the two inflate
 * methods, which both end in bind, or pass an already inflated root straight to bind. bind finds
 * the seven child views by ID in a fixed order and throws on the first one it cannot find, so a
 * built binding has every field non-null.
 */
package com.fennonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.fennonia.R;
import com.fennonia.widget.systemView.MyTextView;

/**
 * The constructor is private, so an instance comes only from bind, and its final fields keep
 * pointing at the same views for its whole life.
 */
public final class PopupMyDynamicMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTextView involvedLabel;

  @NonNull
  public final RelativeLayout message;

  @NonNull
  public final MyTextView msgUnRead;

  @NonNull
  public final MyTextView releaseLabel;

  @NonNull
  public final MyTextView signUp;

  @NonNull
  public final MyTextView tv;

  @NonNull
  public final AppCompatImageView vwTop;

  private PopupMyDynamicMoreBinding(@NonNull LinearLayout rootView,
      @NonNull MyTextView involvedLabel, @NonNull RelativeLayout message,
      @NonNull MyTextView msgUnRead, @NonNull MyTextView releaseLabel,
      @NonNull MyTextView signUp, @NonNull MyTextView tv, @NonNull AppCompatImageView vwTop) {
    this.rootView = rootView;
    this.involvedLabel = involvedLabel;
    this.message = message;
    this.msgUnRead = msgUnRead;
    this.releaseLabel = releaseLabel;
    this.signUp = signUp;
    this.tv = tv;
    this.vwTop = vwTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupMyDynamicMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupMyDynamicMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from it without
    // adding the view. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.popup_my_dynamic_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupMyDynamicMoreBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the latest lookup, so a break leaves it naming the first missing
    // view. For example, if involvedLabel is found but message is not, the exception names message
    // and the later five lookups never run.
    missingId: {
      id = R.id.involvedLabel;
      MyTextView involvedLabel = rootView.findViewById(id);
      if (involvedLabel == null) {
        break missingId;
      }

      id = R.id.message;
      RelativeLayout message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.msgUnRead;
      MyTextView msgUnRead = rootView.findViewById(id);
      if (msgUnRead == null) {
        break missingId;
      }

      id = R.id.releaseLabel;
      MyTextView releaseLabel = rootView.findViewById(id);
      if (releaseLabel == null) {
        break missingId;
      }

      id = R.id.signUp;
      MyTextView signUp = rootView.findViewById(id);
      if (signUp == null) {
        break missingId;
      }

      id = R.id.tv;
      MyTextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.vw_top;
      AppCompatImageView vwTop = rootView.findViewById(id);
      if (vwTop == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
      return new PopupMyDynamicMoreBinding((LinearLayout) rootView, involvedLabel, message,
          msgUnRead, releaseLabel, signUp, tv, vwTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
