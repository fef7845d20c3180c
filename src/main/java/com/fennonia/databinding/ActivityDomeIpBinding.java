/*
 * Binds the activity_dome_ip layout: a LinearLayout root with eleven required children, which are
 * three buttons, six edit texts, a RecyclerView and a text view. Both inflate overloads end in
 * bind. bind resolves the eleven ids in a fixed order and returns a fully populated binding or
 * throws for the first absent one, so no field of a returned binding is null.
 */
package com.fennonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fennonia.R;

public final class ActivityDomeIpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button diAdd;

  @NonNull
  public final Button diDel;

  /**
   * Four separate edit texts, di_ip1 through di_ip4, each resolved and null-checked on its own in
   * bind.
   */
  @NonNull
  public final EditText diIp1;

  @NonNull
  public final EditText diIp2;

  @NonNull
  public final EditText diIp3;

  @NonNull
  public final EditText diIp4;

  @NonNull
  public final RecyclerView diList;

  @NonNull
  public final EditText diNode;

  @NonNull
  public final EditText diPort;

  @NonNull
  public final Button diSureUpdate;

  @NonNull
  public final TextView diUrl;

  /**
   * Private, so instances come only from bind, which passes the views in the same order as the
   * field declarations.
   */
  private ActivityDomeIpBinding(@NonNull LinearLayout rootView, @NonNull Button diAdd,
      @NonNull Button diDel, @NonNull EditText diIp1, @NonNull EditText diIp2,
      @NonNull EditText diIp3, @NonNull EditText diIp4, @NonNull RecyclerView diList,
      @NonNull EditText diNode, @NonNull EditText diPort, @NonNull Button diSureUpdate,
      @NonNull TextView diUrl) {
    this.rootView = rootView;
    this.diAdd = diAdd;
    this.diDel = diDel;
    this.diIp1 = diIp1;
    this.diIp2 = diIp2;
    this.diIp3 = diIp3;
    this.diIp4 = diIp4;
    this.diList = diList;
    this.diNode = diNode;
    this.diPort = diPort;
    this.diSureUpdate = diSureUpdate;
    this.diUrl = diUrl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDomeIpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDomeIpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false so inflate returns the layout root; a non-null parent still
    // supplies layout params, and attachment happens afterwards only when asked, with parent then
    // required to be non-null.
    View root = inflater.inflate(R.layout.activity_dome_ip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDomeIpBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in `id`.
    int id;
    missingId: {
      // Lookups run in declaration order; for example, if di_add through di_list resolve but
      // di_node is missing, id is left as R.id.di_node, so the message names it and di_port,
      // di_sureUpdate and di_url are not searched.
      id = R.id.di_add;
      Button diAdd = rootView.findViewById(id);
      if (diAdd == null) {
        break missingId;
      }

      id = R.id.di_del;
      Button diDel = rootView.findViewById(id);
      if (diDel == null) {
        break missingId;
      }

      id = R.id.di_ip1;
      EditText diIp1 = rootView.findViewById(id);
      if (diIp1 == null) {
        break missingId;
      }

      id = R.id.di_ip2;
      EditText diIp2 = rootView.findViewById(id);
      if (diIp2 == null) {
        break missingId;
      }

      id = R.id.di_ip3;
      EditText diIp3 = rootView.findViewById(id);
      if (diIp3 == null) {
        break missingId;
      }

      id = R.id.di_ip4;
      EditText diIp4 = rootView.findViewById(id);
      if (diIp4 == null) {
        break missingId;
      }

      id = R.id.di_list;
      RecyclerView diList = rootView.findViewById(id);
      if (diList == null) {
        break missingId;
      }

      id = R.id.di_node;
      EditText diNode = rootView.findViewById(id);
      if (diNode == null) {
        break missingId;
      }

      id = R.id.di_port;
      EditText diPort = rootView.findViewById(id);
      if (diPort == null) {
        break missingId;
      }

      id = R.id.di_sureUpdate;
      Button diSureUpdate = rootView.findViewById(id);
      if (diSureUpdate == null) {
        break missingId;
      }

      id = R.id.di_url;
      TextView diUrl = rootView.findViewById(id);
      if (diUrl == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null; the cast to LinearLayout fails
      // with ClassCastException if rootView is another type.
      return new ActivityDomeIpBinding((LinearLayout) rootView, diAdd, diDel, diIp1, diIp2, diIp3,
          diIp4, diList, diNode, diPort, diSureUpdate, diUrl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
