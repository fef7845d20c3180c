/*
 * Binds the activity_personal_certification layout, whose root is a ConstraintLayout, to fifteen
 * typed children. These include a RecyclerView, two plain View fields and the app's MyImageView
 * and MyTextView widgets. The binding can be used on its own through inflate.
 * ActivityPersonalBinding also reaches it by calling bind on the view found under its
 * certificationLayout ID. bind checks the children one by one in a fixed order and builds the
 * instance only when all are present, so every public field stays non-null for the life of the
 * object.
 */
package com.fennonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fennonia.R;
import com.fennonia.widget.systemView.MyImageView;
import com.fennonia.widget.systemView.MyTextView;

public final class ActivityPersonalCertificationBinding implements ViewBinding {
  /**
   * The root view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Name "accountImg"
   */
  @NonNull
  public final MyImageView accountImg;

  /**
   * Name "accountTv"
   */
  @NonNull
  public final MyTextView accountTv;

  /**
   * Name "accountTxt"
   */
  @NonNull
  public final AppCompatTextView accountTxt;

  /**
   * Name "authList"
   */
  @NonNull
  public final RecyclerView authList;

  /**
   * Name "authTv"
   */
  @NonNull
  public final MyTextView authTv;

  /**
   * Name "dynamicImg1"
   */
  @NonNull
  public final MyImageView dynamicImg1;

  /**
   * Name "dynamicImg2"
   */
  @NonNull
  public final MyImageView dynamicImg2;

  /**
   * Name "dynamicImg3"
   */
  @NonNull
  public final MyImageView dynamicImg3;

  /**
   * Name "dynamicLayout"
   */
  @NonNull
  public final LinearLayout dynamicLayout;

  /**
   * Name "dynamicTv"
   */
  @NonNull
  public final AppCompatTextView dynamicTv;

  /**
   * Name "line"
   */
  @NonNull
  public final View line;

  /**
   * Name "line2"
   */
  @NonNull
  public final View line2;

  /**
   * Name "video"
   */
  @NonNull
  public final MyImageView video;

  /**
   * Name "videoIv"
   */
  @NonNull
  public final MyImageView videoIv;

  /**
   * Name "videoTv"
   */
  @NonNull
  public final MyTextView videoTv;

  /**
   * The constructor is private, so instances come only from bind, which has verified all fifteen
   * children first.
   */
  private ActivityPersonalCertificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull MyImageView accountImg, @NonNull MyTextView accountTv,
      @NonNull AppCompatTextView accountTxt, @NonNull RecyclerView authList,
      @NonNull MyTextView authTv, @NonNull MyImageView dynamicImg1,
      @NonNull MyImageView dynamicImg2, @NonNull MyImageView dynamicImg3,
      @NonNull LinearLayout dynamicLayout, @NonNull AppCompatTextView dynamicTv, @NonNull View line,
      @NonNull View line2, @NonNull MyImageView video, @NonNull MyImageView videoIv,
      @NonNull MyTextView videoTv) {
    this.rootView = rootView;
    this.accountImg = accountImg;
    this.accountTv = accountTv;
    this.accountTxt = accountTxt;
    this.authList = authList;
    this.authTv = authTv;
    this.dynamicImg1 = dynamicImg1;
    this.dynamicImg2 = dynamicImg2;
    this.dynamicImg3 = dynamicImg3;
    this.dynamicLayout = dynamicLayout;
    this.dynamicTv = dynamicTv;
    this.line = line;
    this.line2 = line2;
    this.video = video;
    this.videoIv = videoIv;
    this.videoTv = videoTv;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalCertificationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is created detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalCertificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here, and attachment happens separately. When
    // attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_personal_certification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches rootView and its descendants only. When this binding is reached through
   * ActivityPersonalBinding, views outside the certificationLayout subtree are never matched.
   */
  @NonNull
  public static ActivityPersonalCertificationBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID left in id.
    int id;
    missingId: {
      id = R.id.accountImg;
      MyImageView accountImg = rootView.findViewById(id);
      if (accountImg == null) {
        break missingId;
      }

      id = R.id.accountTv;
      MyTextView accountTv = rootView.findViewById(id);
      if (accountTv == null) {
        break missingId;
      }

      id = R.id.accountTxt;
      AppCompatTextView accountTxt = rootView.findViewById(id);
      if (accountTxt == null) {
        break missingId;
      }

      id = R.id.authList;
      // Only the view is found here; this binding sets no adapter or layout manager on it.
      RecyclerView authList = rootView.findViewById(id);
      if (authList == null) {
        break missingId;
      }

      id = R.id.authTv;
      MyTextView authTv = rootView.findViewById(id);
      if (authTv == null) {
        break missingId;
      }

      id = R.id.dynamicImg1;
      MyImageView dynamicImg1 = rootView.findViewById(id);
      if (dynamicImg1 == null) {
        break missingId;
      }

      id = R.id.dynamicImg2;
      MyImageView dynamicImg2 = rootView.findViewById(id);
      if (dynamicImg2 == null) {
        break missingId;
      }

      id = R.id.dynamicImg3;
      MyImageView dynamicImg3 = rootView.findViewById(id);
      if (dynamicImg3 == null) {
        break missingId;
      }

      id = R.id.dynamicLayout;
      LinearLayout dynamicLayout = rootView.findViewById(id);
      if (dynamicLayout == null) {
        break missingId;
      }

      id = R.id.dynamicTv;
      AppCompatTextView dynamicTv = rootView.findViewById(id);
      if (dynamicTv == null) {
        break missingId;
      }

      id = R.id.line;
      // line and line2 are declared as plain View, so any widget class carrying these IDs passes
      // without a type mismatch.
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.video;
      MyImageView video = rootView.findViewById(id);
      if (video == null) {
        break missingId;
      }

      id = R.id.videoIv;
      MyImageView videoIv = rootView.findViewById(id);
      if (videoIv == null) {
        break missingId;
      }

      id = R.id.videoTv;
      MyTextView videoTv = rootView.findViewById(id);
      if (videoTv == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException after all lookups have passed.
      return new ActivityPersonalCertificationBinding((ConstraintLayout) rootView, accountImg,
          accountTv, accountTxt, authList, authTv, dynamicImg1, dynamicImg2, dynamicImg3,
          dynamicLayout, dynamicTv, line, line2, video, videoIv, videoTv);
    }
    // This code is reached only by a break, so id names the first of the fifteen lookups that
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
