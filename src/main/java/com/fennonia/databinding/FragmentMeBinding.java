/*
 * Turns the fragment_me layout into a holder of twenty-nine required child views under a
 * LinearLayout root, so callers reach each one through a final field instead of repeated lookups.
 * Both inflate overloads produce a root and pass it to bind. bind resolves the children by ID one
 * at a time, in the order the fields are declared, and either hands all of them to the private
 * constructor or throws a NullPointerException naming the first ID it could not find. Several
 * fields use the app's own widget classes, so the layout must declare views compatible with those
 * types.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.fennonia.R;
import com.fennonia.widget.ProgressView;
import com.fennonia.widget.sys.text.TextDrawable;
import com.fennonia.widget.systemView.MyTextView;

public final class FragmentMeBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; it is the very view passed to bind, narrowed to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout certificationCenter;

  @NonNull
  public final AppCompatTextView certifiedCount;

  @NonNull
  public final AppCompatTextView datingTechniques;

  @NonNull
  public final AppCompatTextView dynamic;

  /**
   * Declared as MyTextView, not AppCompatTextView, so bind casts the found view to that class.
   */
  @NonNull
  public final MyTextView dynamicUnRead;

  @NonNull
  public final AppCompatTextView editData;

  @NonNull
  public final AppCompatTextView feedback1;

  @NonNull
  public final AppCompatTextView mDataIntegrity;

  @NonNull
  public final AppCompatTextView mDataReview;

  @NonNull
  public final AppCompatTextView mFeedback;

  @NonNull
  public final AppCompatTextView mLanguage;

  @NonNull
  public final AppCompatTextView mSetting;

  @NonNull
  public final RelativeLayout mVipRl;

  @NonNull
  public final LinearLayout meUploadLayout;

  /**
   * Typed as ProgressView; a view with ID me_uploadProgress of any other class makes bind fail
   * with ClassCastException.
   */
  @NonNull
  public final ProgressView meUploadProgress;

  @NonNull
  public final AppCompatImageView meUserHeader;

  @NonNull
  public final AppCompatTextView meUserId;

  @NonNull
  public final AppCompatTextView meUserName;

  @NonNull
  public final AppCompatTextView myCoins;

  @NonNull
  public final AppCompatTextView myPhoto;

  @NonNull
  public final MyTextView photoStatus;

  @NonNull
  public final AppCompatTextView privateSpace;

  @NonNull
  public final MyTextView privateSpaceUnRead;

  @NonNull
  public final AppCompatTextView useRules;

  @NonNull
  public final LinearLayout userProfile;

  @NonNull
  public final AppCompatTextView vipBtn;

  @NonNull
  public final AppCompatTextView vipContent;

  @NonNull
  public final AppCompatTextView vipContent2;

  /**
   * Typed as TextDrawable, so the vipTitle element in the layout has to be that class or a
   * subclass.
   */
  @NonNull
  public final TextDrawable vipTitle;

  /**
   * Private: instances come only from bind, which calls this after all twenty-nine views were
   * found, so no field is ever null.
   */
  private FragmentMeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout certificationCenter, @NonNull AppCompatTextView certifiedCount,
      @NonNull AppCompatTextView datingTechniques, @NonNull AppCompatTextView dynamic,
      @NonNull MyTextView dynamicUnRead, @NonNull AppCompatTextView editData,
      @NonNull AppCompatTextView feedback1, @NonNull AppCompatTextView mDataIntegrity,
      @NonNull AppCompatTextView mDataReview, @NonNull AppCompatTextView mFeedback,
      @NonNull AppCompatTextView mLanguage, @NonNull AppCompatTextView mSetting,
      @NonNull RelativeLayout mVipRl, @NonNull LinearLayout meUploadLayout,
      @NonNull ProgressView meUploadProgress, @NonNull AppCompatImageView meUserHeader,
      @NonNull AppCompatTextView meUserId, @NonNull AppCompatTextView meUserName,
      @NonNull AppCompatTextView myCoins, @NonNull AppCompatTextView myPhoto,
      @NonNull MyTextView photoStatus, @NonNull AppCompatTextView privateSpace,
      @NonNull MyTextView privateSpaceUnRead, @NonNull AppCompatTextView useRules,
      @NonNull LinearLayout userProfile, @NonNull AppCompatTextView vipBtn,
      @NonNull AppCompatTextView vipContent, @NonNull AppCompatTextView vipContent2,
      @NonNull TextDrawable vipTitle) {
    // Each argument is stored as is; the constructor does no checks of its own and relies on bind
    // having found every view.
    this.rootView = rootView;
    this.certificationCenter = certificationCenter;
    this.certifiedCount = certifiedCount;
    this.datingTechniques = datingTechniques;
    this.dynamic = dynamic;
    this.dynamicUnRead = dynamicUnRead;
    this.editData = editData;
    this.feedback1 = feedback1;
    this.mDataIntegrity = mDataIntegrity;
    this.mDataReview = mDataReview;
    this.mFeedback = mFeedback;
    this.mLanguage = mLanguage;
    this.mSetting = mSetting;
    this.mVipRl = mVipRl;
    this.meUploadLayout = meUploadLayout;
    this.meUploadProgress = meUploadProgress;
    this.meUserHeader = meUserHeader;
    this.meUserId = meUserId;
    this.meUserName = meUserName;
    this.myCoins = myCoins;
    this.myPhoto = myPhoto;
    this.photoStatus = photoStatus;
    this.privateSpace = privateSpace;
    this.privateSpaceUnRead = privateSpaceUnRead;
    this.useRules = useRules;
    this.userProfile = userProfile;
    this.vipBtn = vipBtn;
    this.vipContent = vipContent;
    this.vipContent2 = vipContent2;
    this.vipTitle = vipTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root for the life of the binding; the child fields are references captured
    // at bind time and are not looked up again.
    return rootView;
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root is detached and has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; the parent only supplies layout params,
    // and attaching is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding after the optional attach works, since lookups search only the root's own subtree.
    return bind(root);
  }

  /**
   * bind can also be called on a root inflated elsewhere, as long as that root holds every
   * required ID.
   */
  @NonNull
  public static FragmentMeBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this block to the error path, where id still holds the ID of
    // the lookup that failed.
    missingId: {
      id = R.id.certificationCenter;
      // findViewById checks the root and then its descendants and returns the first view with the
      // ID, so a duplicated ID binds only the first match.
      LinearLayout certificationCenter = rootView.findViewById(id);
      if (certificationCenter == null) {
        break missingId;
      }

      id = R.id.certifiedCount;
      AppCompatTextView certifiedCount = rootView.findViewById(id);
      if (certifiedCount == null) {
        break missingId;
      }

      id = R.id.datingTechniques;
      AppCompatTextView datingTechniques = rootView.findViewById(id);
      if (datingTechniques == null) {
        break missingId;
      }

      id = R.id.dynamic;
      AppCompatTextView dynamic = rootView.findViewById(id);
      if (dynamic == null) {
        break missingId;
      }

      id = R.id.dynamicUnRead;
      MyTextView dynamicUnRead = rootView.findViewById(id);
      if (dynamicUnRead == null) {
        break missingId;
      }

      id = R.id.editData;
      AppCompatTextView editData = rootView.findViewById(id);
      if (editData == null) {
        break missingId;
      }

      id = R.id.feedback1;
      AppCompatTextView feedback1 = rootView.findViewById(id);
      if (feedback1 == null) {
        break missingId;
      }

      id = R.id.m_dataIntegrity;
      AppCompatTextView mDataIntegrity = rootView.findViewById(id);
      if (mDataIntegrity == null) {
        break missingId;
      }

      id = R.id.m_dataReview;
      AppCompatTextView mDataReview = rootView.findViewById(id);
      if (mDataReview == null) {
        break missingId;
      }

      id = R.id.m_feedback;
      AppCompatTextView mFeedback = rootView.findViewById(id);
      if (mFeedback == null) {
        break missingId;
      }

      id = R.id.m_language;
      AppCompatTextView mLanguage = rootView.findViewById(id);
      if (mLanguage == null) {
        break missingId;
      }

      id = R.id.m_setting;
      AppCompatTextView mSetting = rootView.findViewById(id);
      if (mSetting == null) {
        break missingId;
      }

      // Checks keep declaration order; e.g. if m_vipRl is missing, the twelve views before it are
      // found, id stays R.id.m_vipRl and the sixteen after it are skipped.
      id = R.id.m_vipRl;
      RelativeLayout mVipRl = rootView.findViewById(id);
      if (mVipRl == null) {
        break missingId;
      }

      id = R.id.me_uploadLayout;
      LinearLayout meUploadLayout = rootView.findViewById(id);
      if (meUploadLayout == null) {
        break missingId;
      }

      id = R.id.me_uploadProgress;
      ProgressView meUploadProgress = rootView.findViewById(id);
      if (meUploadProgress == null) {
        break missingId;
      }

      id = R.id.me_userHeader;
      AppCompatImageView meUserHeader = rootView.findViewById(id);
      if (meUserHeader == null) {
        break missingId;
      }

      id = R.id.me_userId;
      AppCompatTextView meUserId = rootView.findViewById(id);
      if (meUserId == null) {
        break missingId;
      }

      id = R.id.me_userName;
      AppCompatTextView meUserName = rootView.findViewById(id);
      if (meUserName == null) {
        break missingId;
      }

      id = R.id.myCoins;
      AppCompatTextView myCoins = rootView.findViewById(id);
      if (myCoins == null) {
        break missingId;
      }

      id = R.id.myPhoto;
      AppCompatTextView myPhoto = rootView.findViewById(id);
      if (myPhoto == null) {
        break missingId;
      }

      id = R.id.photoStatus;
      MyTextView photoStatus = rootView.findViewById(id);
      if (photoStatus == null) {
        break missingId;
      }

      id = R.id.privateSpace;
      AppCompatTextView privateSpace = rootView.findViewById(id);
      if (privateSpace == null) {
        break missingId;
      }

      id = R.id.privateSpaceUnRead;
      MyTextView privateSpaceUnRead = rootView.findViewById(id);
      if (privateSpaceUnRead == null) {
        break missingId;
      }

      id = R.id.useRules;
      AppCompatTextView useRules = rootView.findViewById(id);
      if (useRules == null) {
        break missingId;
      }

      id = R.id.userProfile;
      LinearLayout userProfile = rootView.findViewById(id);
      if (userProfile == null) {
        break missingId;
      }

      id = R.id.vipBtn;
      AppCompatTextView vipBtn = rootView.findViewById(id);
      if (vipBtn == null) {
        break missingId;
      }

      id = R.id.vipContent;
      AppCompatTextView vipContent = rootView.findViewById(id);
      if (vipContent == null) {
        break missingId;
      }

      id = R.id.vipContent2;
      AppCompatTextView vipContent2 = rootView.findViewById(id);
      if (vipContent2 == null) {
        break missingId;
      }

      // vipTitle is the last check; control reaches the constructor call below only when it is
      // found too.
      id = R.id.vipTitle;
      TextDrawable vipTitle = rootView.findViewById(id);
      if (vipTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout; a different root type throws
      // ClassCastException here even when every child was found.
      return new FragmentMeBinding((LinearLayout) rootView, certificationCenter, certifiedCount,
          datingTechniques, dynamic, dynamicUnRead, editData, feedback1, mDataIntegrity, mDataReview,
          mFeedback, mLanguage, mSetting, mVipRl, meUploadLayout, meUploadProgress, meUserHeader,
          meUserId, meUserName, myCoins, myPhoto, photoStatus, privateSpace, privateSpaceUnRead,
          useRules, userProfile, vipBtn, vipContent, vipContent2, vipTitle);
    }
    // The numeric ID is turned into its resource name so the exception text identifies the missing
    // entry, e.g. one ending in id/m_vipRl.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means every caller gets either a complete binding or an
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
