/*
 * Binds the fragment_register_data3 layout, rooted at a NestedScrollView, to one NoEmojiEditText
 * and two TagFlowLayout fields. inflate produces the view tree and hands it to bind. bind requires
 * all three ids and throws for the first one absent.
 */
package com.fennonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.fennonia.R;
import com.fennonia.widget.flowlayout.TagFlowLayout;
import com.fennonia.widget.sys.edittext.NoEmojiEditText;

public final class FragmentRegisterData3Binding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final NoEmojiEditText rdIntroduce;

  @NonNull
  public final TagFlowLayout rdTab;

  /**
   * rdTab and rdTab2 share a type, so bind tells them apart only by id: rd_tab feeds rdTab and
   * rd_tab2 feeds rdTab2.
   */
  @NonNull
  public final TagFlowLayout rdTab2;

  private FragmentRegisterData3Binding(@NonNull NestedScrollView rootView,
      @NonNull NoEmojiEditText rdIntroduce, @NonNull TagFlowLayout rdTab,
      @NonNull TagFlowLayout rdTab2) {
    this.rootView = rootView;
    this.rdIntroduce = rdIntroduce;
    this.rdTab = rdTab;
    this.rdTab2 = rdTab2;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterData3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterData3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind gets the new root rather than parent.
    View root = inflater.inflate(R.layout.fragment_register_data3, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterData3Binding bind(@NonNull View rootView) {
    // Each lookup leaves the block on a missing view; id then names the missing one.
    int id;
    missingId: {
      id = R.id.rd_introduce;
      NoEmojiEditText rdIntroduce = rootView.findViewById(id);
      if (rdIntroduce == null) {
        break missingId;
      }

      id = R.id.rd_tab;
      TagFlowLayout rdTab = rootView.findViewById(id);
      if (rdTab == null) {
        break missingId;
      }

      id = R.id.rd_tab2;
      TagFlowLayout rdTab2 = rootView.findViewById(id);
      if (rdTab2 == null) {
        break missingId;
      }

      // Swapping rdTab and rdTab2 here would compile but bind each field to the other view.
      return new FragmentRegisterData3Binding((NestedScrollView) rootView, rdIntroduce, rdTab,
          rdTab2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
