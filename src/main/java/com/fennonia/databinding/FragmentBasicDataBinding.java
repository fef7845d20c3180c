/*
 * Holds typed references to the views of the fragment_basic_data layout, so callers reach each
 * child through a field instead of repeated lookups. Callers either inflate the layout through one
 * of the inflate overloads or pass an already inflated root to bind. Both paths end in bind, which
 * finds every child by ID, checks each for null and only then calls the private constructor. All
 * references are fixed at construction, so an instance stays tied to one view tree; inflating
 * again yields a new tree and a new instance.
 */
package com.fennonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.fennonia.R;
import com.fennonia.widget.flowlayout.TagFlowLayout;

public final class FragmentBasicDataBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; its type is NestedScrollView because bind casts
   * the root to that class.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatTextView annualIncome;

  @NonNull
  public final LinearLayout annualIncomeLl;

  @NonNull
  public final AppCompatTextView annualIncomeTag;

  @NonNull
  public final AppCompatTextView birthday;

  @NonNull
  public final LinearLayout birthdayLl;

  @NonNull
  public final AppCompatTextView birthdayTag;

  @NonNull
  public final AppCompatTextView datingPurpose;

  @NonNull
  public final LinearLayout datingPurposeLayout;

  @NonNull
  public final LinearLayout datingPurposeLl;

  /**
   * datingPurposeTab and hopeGetTab are the project's TagFlowLayout widget; this binding only
   * finds them and puts nothing into them.
   */
  @NonNull
  public final TagFlowLayout datingPurposeTab;

  @NonNull
  public final AppCompatTextView datingPurposeTag;

  @NonNull
  public final AppCompatTextView drink;

  @NonNull
  public final AppCompatTextView education;

  /**
   * facebook, qq and weChat are AppCompatEditText rather than AppCompatTextView, so their text can
   * change through user input after binding while the references stay the same.
   */
  @NonNull
  public final AppCompatEditText facebook;

  @NonNull
  public final AppCompatTextView height;

  @NonNull
  public final LinearLayout heightLl;

  @NonNull
  public final AppCompatTextView heightTag;

  @NonNull
  public final AppCompatTextView hobby;

  @NonNull
  public final AppCompatTextView hopeGet;

  @NonNull
  public final LinearLayout hopeGetLayout;

  @NonNull
  public final LinearLayout hopeGetLl;

  @NonNull
  public final TagFlowLayout hopeGetTab;

  @NonNull
  public final AppCompatTextView hopeGetTag;

  @NonNull
  public final AppCompatTextView introduceMyself;

  @NonNull
  public final AppCompatTextView job;

  @NonNull
  public final AppCompatTextView nickname;

  @NonNull
  public final LinearLayout nicknameLl;

  @NonNull
  public final AppCompatTextView nicknameTag;

  @NonNull
  public final AppCompatTextView personalMarriage;

  @NonNull
  public final AppCompatEditText qq;

  @NonNull
  public final AppCompatTextView race;

  @NonNull
  public final AppCompatTextView smoking;

  @NonNull
  public final AppCompatTextView socialAccount;

  /**
   * The only ConstraintLayout among the children; bind looks it up with this type, so the layout
   * must declare this ID on a ConstraintLayout or a subclass.
   */
  @NonNull
  public final ConstraintLayout socialAccountLayout;

  @NonNull
  public final LinearLayout socialAccountLl;

  @NonNull
  public final AppCompatTextView socialAccountTag;

  @NonNull
  public final AppCompatTextView tv;

  @NonNull
  public final AppCompatTextView tv2;

  @NonNull
  public final AppCompatTextView tv3;

  @NonNull
  public final AppCompatEditText weChat;

  @NonNull
  public final AppCompatTextView weight;

  @NonNull
  public final LinearLayout weightLl;

  @NonNull
  public final AppCompatTextView weightTag;

  @NonNull
  public final AppCompatTextView workAddress;

  @NonNull
  public final LinearLayout workAddressLl;

  @NonNull
  public final AppCompatTextView workAddressTag;

  /**
   * Stores the already found views and checks nothing itself, so it relies on bind having rejected
   * every null before the call.
   */
  private FragmentBasicDataBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatTextView annualIncome, @NonNull LinearLayout annualIncomeLl,
      @NonNull AppCompatTextView annualIncomeTag, @NonNull AppCompatTextView birthday,
      @NonNull LinearLayout birthdayLl, @NonNull AppCompatTextView birthdayTag,
      @NonNull AppCompatTextView datingPurpose, @NonNull LinearLayout datingPurposeLayout,
      @NonNull LinearLayout datingPurposeLl, @NonNull TagFlowLayout datingPurposeTab,
      @NonNull AppCompatTextView datingPurposeTag, @NonNull AppCompatTextView drink,
      @NonNull AppCompatTextView education, @NonNull AppCompatEditText facebook,
      @NonNull AppCompatTextView height, @NonNull LinearLayout heightLl,
      @NonNull AppCompatTextView heightTag, @NonNull AppCompatTextView hobby,
      @NonNull AppCompatTextView hopeGet, @NonNull LinearLayout hopeGetLayout,
      @NonNull LinearLayout hopeGetLl, @NonNull TagFlowLayout hopeGetTab,
      @NonNull AppCompatTextView hopeGetTag, @NonNull AppCompatTextView introduceMyself,
      @NonNull AppCompatTextView job, @NonNull AppCompatTextView nickname,
      @NonNull LinearLayout nicknameLl, @NonNull AppCompatTextView nicknameTag,
      @NonNull AppCompatTextView personalMarriage, @NonNull AppCompatEditText qq,
      @NonNull AppCompatTextView race, @NonNull AppCompatTextView smoking,
      @NonNull AppCompatTextView socialAccount, @NonNull ConstraintLayout socialAccountLayout,
      @NonNull LinearLayout socialAccountLl, @NonNull AppCompatTextView socialAccountTag,
      @NonNull AppCompatTextView tv, @NonNull AppCompatTextView tv2, @NonNull AppCompatTextView tv3,
      @NonNull AppCompatEditText weChat, @NonNull AppCompatTextView weight,
      @NonNull LinearLayout weightLl, @NonNull AppCompatTextView weightTag,
      @NonNull AppCompatTextView workAddress, @NonNull LinearLayout workAddressLl,
      @NonNull AppCompatTextView workAddressTag) {
    this.rootView = rootView;
    this.annualIncome = annualIncome;
    this.annualIncomeLl = annualIncomeLl;
    this.annualIncomeTag = annualIncomeTag;
    this.birthday = birthday;
    this.birthdayLl = birthdayLl;
    this.birthdayTag = birthdayTag;
    this.datingPurpose = datingPurpose;
    this.datingPurposeLayout = datingPurposeLayout;
    this.datingPurposeLl = datingPurposeLl;
    this.datingPurposeTab = datingPurposeTab;
    this.datingPurposeTag = datingPurposeTag;
    this.drink = drink;
    this.education = education;
    this.facebook = facebook;
    this.height = height;
    this.heightLl = heightLl;
    this.heightTag = heightTag;
    this.hobby = hobby;
    this.hopeGet = hopeGet;
    this.hopeGetLayout = hopeGetLayout;
    this.hopeGetLl = hopeGetLl;
    this.hopeGetTab = hopeGetTab;
    this.hopeGetTag = hopeGetTag;
    this.introduceMyself = introduceMyself;
    this.job = job;
    this.nickname = nickname;
    this.nicknameLl = nicknameLl;
    this.nicknameTag = nicknameTag;
    this.personalMarriage = personalMarriage;
    this.qq = qq;
    this.race = race;
    this.smoking = smoking;
    this.socialAccount = socialAccount;
    this.socialAccountLayout = socialAccountLayout;
    this.socialAccountLl = socialAccountLl;
    this.socialAccountTag = socialAccountTag;
    this.tv = tv;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.weChat = weChat;
    this.weight = weight;
    this.weightLl = weightLl;
    this.weightTag = weightTag;
    this.workAddress = workAddress;
    this.workAddressLl = workAddressLl;
    this.workAddressTag = workAddressTag;
  }

  /**
   * Narrows ViewBinding.getRoot from View to NestedScrollView, so callers get scroll methods
   * without a cast; it is the same object that was passed to bind.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes are not turned into LayoutParams
   * until something later adds it to a container.
   */
  @NonNull
  public static FragmentBasicDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent while still giving LayoutInflater false lets the root receive LayoutParams
   * generated by parent without being attached; with attachToParent true, parent must be non-null
   * or addView fails with a NullPointerException.
   */
  @NonNull
  public static FragmentBasicDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so inflate returns the layout root itself rather than parent,
    // which is the view bind needs.
    View root = inflater.inflate(R.layout.fragment_basic_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a child ID is absent the exception comes after the root
    // has already been added to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all the IDs; findViewById also matches the view itself.
   * The root is cast to NestedScrollView only after every child is found, so a wrong root type
   * surfaces as ClassCastException rather than the missing-view message.
   */
  @NonNull
  public static FragmentBasicDataBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out
    // of the block and its ID is reported.
    int id;
    // id always holds the ID of the most recent lookup, which on a break is the one that came back
    // null.
    missingId: {
      id = R.id.annualIncome;
      // findViewById is generic, so if this ID belongs to a view of another class the assignment
      // throws ClassCastException instead of breaking out.
      AppCompatTextView annualIncome = rootView.findViewById(id);
      if (annualIncome == null) {
        break missingId;
      }

      id = R.id.annualIncomeLl;
      LinearLayout annualIncomeLl = rootView.findViewById(id);
      if (annualIncomeLl == null) {
        break missingId;
      }

      id = R.id.annualIncomeTag;
      AppCompatTextView annualIncomeTag = rootView.findViewById(id);
      if (annualIncomeTag == null) {
        break missingId;
      }

      // Lookups run in the same order as the constructor's parameters, so when several views are
      // absent only the first is named; with both birthday and weight missing, the message names
      // birthday.
      id = R.id.birthday;
      AppCompatTextView birthday = rootView.findViewById(id);
      if (birthday == null) {
        break missingId;
      }

      id = R.id.birthdayLl;
      LinearLayout birthdayLl = rootView.findViewById(id);
      if (birthdayLl == null) {
        break missingId;
      }

      id = R.id.birthdayTag;
      AppCompatTextView birthdayTag = rootView.findViewById(id);
      if (birthdayTag == null) {
        break missingId;
      }

      id = R.id.datingPurpose;
      AppCompatTextView datingPurpose = rootView.findViewById(id);
      if (datingPurpose == null) {
        break missingId;
      }

      id = R.id.datingPurposeLayout;
      LinearLayout datingPurposeLayout = rootView.findViewById(id);
      if (datingPurposeLayout == null) {
        break missingId;
      }

      id = R.id.datingPurposeLl;
      LinearLayout datingPurposeLl = rootView.findViewById(id);
      if (datingPurposeLl == null) {
        break missingId;
      }

      id = R.id.datingPurposeTab;
      TagFlowLayout datingPurposeTab = rootView.findViewById(id);
      if (datingPurposeTab == null) {
        break missingId;
      }

      id = R.id.datingPurposeTag;
      AppCompatTextView datingPurposeTag = rootView.findViewById(id);
      if (datingPurposeTag == null) {
        break missingId;
      }

      id = R.id.drink;
      AppCompatTextView drink = rootView.findViewById(id);
      if (drink == null) {
        break missingId;
      }

      id = R.id.education;
      AppCompatTextView education = rootView.findViewById(id);
      if (education == null) {
        break missingId;
      }

      id = R.id.facebook;
      AppCompatEditText facebook = rootView.findViewById(id);
      if (facebook == null) {
        break missingId;
      }

      id = R.id.height;
      AppCompatTextView height = rootView.findViewById(id);
      if (height == null) {
        break missingId;
      }

      id = R.id.heightLl;
      LinearLayout heightLl = rootView.findViewById(id);
      if (heightLl == null) {
        break missingId;
      }

      id = R.id.heightTag;
      AppCompatTextView heightTag = rootView.findViewById(id);
      if (heightTag == null) {
        break missingId;
      }

      id = R.id.hobby;
      AppCompatTextView hobby = rootView.findViewById(id);
      if (hobby == null) {
        break missingId;
      }

      id = R.id.hopeGet;
      AppCompatTextView hopeGet = rootView.findViewById(id);
      if (hopeGet == null) {
        break missingId;
      }

      id = R.id.hopeGetLayout;
      LinearLayout hopeGetLayout = rootView.findViewById(id);
      if (hopeGetLayout == null) {
        break missingId;
      }

      id = R.id.hopeGetLl;
      LinearLayout hopeGetLl = rootView.findViewById(id);
      if (hopeGetLl == null) {
        break missingId;
      }

      id = R.id.hopeGetTab;
      TagFlowLayout hopeGetTab = rootView.findViewById(id);
      if (hopeGetTab == null) {
        break missingId;
      }

      id = R.id.hopeGetTag;
      AppCompatTextView hopeGetTag = rootView.findViewById(id);
      if (hopeGetTag == null) {
        break missingId;
      }

      id = R.id.introduceMyself;
      AppCompatTextView introduceMyself = rootView.findViewById(id);
      if (introduceMyself == null) {
        break missingId;
      }

      id = R.id.job;
      AppCompatTextView job = rootView.findViewById(id);
      if (job == null) {
        break missingId;
      }

      id = R.id.nickname;
      AppCompatTextView nickname = rootView.findViewById(id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.nicknameLl;
      LinearLayout nicknameLl = rootView.findViewById(id);
      if (nicknameLl == null) {
        break missingId;
      }

      id = R.id.nicknameTag;
      AppCompatTextView nicknameTag = rootView.findViewById(id);
      if (nicknameTag == null) {
        break missingId;
      }

      id = R.id.personalMarriage;
      AppCompatTextView personalMarriage = rootView.findViewById(id);
      if (personalMarriage == null) {
        break missingId;
      }

      // qq, like facebook before it and weChat after it, is looked up as AppCompatEditText, so the
      // layout must declare it on that class or a subclass.
      id = R.id.qq;
      AppCompatEditText qq = rootView.findViewById(id);
      if (qq == null) {
        break missingId;
      }

      id = R.id.race;
      AppCompatTextView race = rootView.findViewById(id);
      if (race == null) {
        break missingId;
      }

      id = R.id.smoking;
      AppCompatTextView smoking = rootView.findViewById(id);
      if (smoking == null) {
        break missingId;
      }

      id = R.id.socialAccount;
      AppCompatTextView socialAccount = rootView.findViewById(id);
      if (socialAccount == null) {
        break missingId;
      }

      id = R.id.socialAccountLayout;
      ConstraintLayout socialAccountLayout = rootView.findViewById(id);
      if (socialAccountLayout == null) {
        break missingId;
      }

      id = R.id.socialAccountLl;
      LinearLayout socialAccountLl = rootView.findViewById(id);
      if (socialAccountLl == null) {
        break missingId;
      }

      id = R.id.socialAccountTag;
      AppCompatTextView socialAccountTag = rootView.findViewById(id);
      if (socialAccountTag == null) {
        break missingId;
      }

      id = R.id.tv;
      AppCompatTextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv2;
      AppCompatTextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      AppCompatTextView tv3 = rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      // The last of the three editable fields; a view of another type under this ID fails at this
      // assignment, not at the null check.
      id = R.id.weChat;
      AppCompatEditText weChat = rootView.findViewById(id);
      if (weChat == null) {
        break missingId;
      }

      id = R.id.weight;
      AppCompatTextView weight = rootView.findViewById(id);
      if (weight == null) {
        break missingId;
      }

      id = R.id.weightLl;
      LinearLayout weightLl = rootView.findViewById(id);
      if (weightLl == null) {
        break missingId;
      }

      id = R.id.weightTag;
      AppCompatTextView weightTag = rootView.findViewById(id);
      if (weightTag == null) {
        break missingId;
      }

      id = R.id.workAddress;
      AppCompatTextView workAddress = rootView.findViewById(id);
      if (workAddress == null) {
        break missingId;
      }

      id = R.id.workAddressLl;
      LinearLayout workAddressLl = rootView.findViewById(id);
      if (workAddressLl == null) {
        break missingId;
      }

      id = R.id.workAddressTag;
      AppCompatTextView workAddressTag = rootView.findViewById(id);
      if (workAddressTag == null) {
        break missingId;
      }

      // Reached only when no break fired, so every argument is non-null here; the root cast is the
      // one step left that can still throw.
      return new FragmentBasicDataBinding((NestedScrollView) rootView, annualIncome,
          annualIncomeLl, annualIncomeTag, birthday, birthdayLl, birthdayTag, datingPurpose,
          datingPurposeLayout, datingPurposeLl, datingPurposeTab, datingPurposeTag, drink,
          education, facebook, height, heightLl, heightTag, hobby, hopeGet, hopeGetLayout,
          hopeGetLl, hopeGetTab, hopeGetTag, introduceMyself, job, nickname, nicknameLl, nicknameTag,
          personalMarriage, qq, race, smoking, socialAccount, socialAccountLayout, socialAccountLl,
          socialAccountTag, tv, tv2, tv3, weChat, weight, weightLl, weightTag, workAddress,
          workAddressLl, workAddressTag);
    }
    // getResourceName turns the int ID into its package:type/entry form, such as something like
    // package:id/weight, so the message names the view instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns a partial binding; callers see a NullPointerException
    // whose message names the absent ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
