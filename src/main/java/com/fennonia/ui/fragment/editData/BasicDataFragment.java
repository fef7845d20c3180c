/*
 * Edits basic profile fields. bindData copies an EditUserInfo into the views and working fields;
 * pickers, dialogs, tag taps and activity results change them and set isEdited; submit writes
 * everything into the two JSON objects the caller supplies. Picker choices are kept as indexes or
 * ids in fields, while free text is read from the views at submit time. info may arrive before or
 * after the view exists: setEditUserInfo and obtainData both call bindData, so either order works.
 * checkBackIsEdited and checkMandatory return false until both the view and info are present.
 */
package com.fennonia.ui.fragment.editData;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.fennonia.R;
import com.fennonia.app.SugarConst;
import com.fennonia.base.fragment.BaseFragment;
import com.fennonia.commot.bean.EditUserInfo;
import com.fennonia.commot.bean.HobbyLabelBean;
import com.fennonia.commot.bean.LabelBean;
import com.fennonia.commot.help.PickerHelp;
import com.fennonia.commot.utils.ToastUtils;
import com.fennonia.commot.utils.conversion.NumberUtils;
import com.fennonia.commot.utils.conversion.StringUtils;
import com.fennonia.databinding.FragmentBasicDataBinding;
import com.fennonia.ui.activity.me.HobbyActivity;
import com.fennonia.ui.activity.register.SelectAddressActivity;
import com.fennonia.ui.dialog.EditDialog;
import com.fennonia.widget.flowlayout.FlowLayout;
import com.fennonia.widget.flowlayout.TagAdapter;
import com.fennonia.widget.flowlayout.TagFlowLayout;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * 编辑资料-基本资料页：EditDataNewActivity 取 submit() 的 user/userPrivate 交给 MeFragment 保存
 */
public class BasicDataFragment extends BaseFragment<FragmentBasicDataBinding> {

    private static final int REQ_ADDRESS = 1;
    /**
     * Row i holds the low and high bounds for income picker entry i, so index 2 gives 50 and 100.
     * A picker index above 3 has no row.
     */
    private static final int[][] INCOME = {{10, 20}, {20, 50}, {50, 100}, {100, 9999}};

    private EditUserInfo info;
    /**
     * Set by pickers, dialogs, tag taps and activity results, and cleared by bindData and submit.
     * The contact text fields are not tracked here; checkBackIsEdited compares them directly.
     */
    private boolean isEdited = false;
    /**
     * Ids are held as strings. After an address result, "-1" means that level was not chosen.
     */
    private String countryId, provinceId, cityId, hobbyIds;
    private int height, weight, incomeLow, incomeHigh;
    /**
     * Each holds an index, as a string, into its SugarConst list: "0" is the first entry.
     */
    private String education, maritalStatus, smoke, drink, race;
    private TagAdapter<LabelBean> aimAdapter, wantedAdapter;

    @Override
    protected FragmentBasicDataBinding setContentLayout(LayoutInflater inflater, ViewGroup container) {
        return FragmentBasicDataBinding.inflate(inflater);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void obtainData() {
        if (info != null) {
            bindData();
        }
    }

    @Override
    protected void initEvent() {
        // Maximum lengths are 20 for the nickname, 200 for the introduction and 30 for the job.
        viewBinding.nickname.setOnClickListener(v -> editText(R.string.edit_data, viewBinding.nickname, 20));
        viewBinding.introduceMyself.setOnClickListener(v -> editText(R.string.edit_data, viewBinding.introduceMyself, 200));
        viewBinding.job.setOnClickListener(v -> editText(R.string.edit_data, viewBinding.job, 30));
        viewBinding.birthday.setOnClickListener(v -> PickerHelp.showBirthday(getContext(), getString(R.string.Choose_birthday), (date, view) -> {
            // Locale.US keeps the digits ASCII whatever the device locale, so the submitted
            // birthdayStr stays parseable.
            viewBinding.birthday.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date));
            isEdited = true;
        }).show(v));
        viewBinding.height.setOnClickListener(v -> pick(R.string.Choose_height, SugarConst.getHeightList(), index -> {
            // Centimetres are computed as 137 + index, so index 33 gives 170. This matches the
            // picker text only if getHeightList starts at 137 and steps by 1.
            height = 137 + index;
            viewBinding.height.setText(height + "cm");
        }));
        viewBinding.weight.setOnClickListener(v -> pick(R.string.Choose_weight, SugarConst.getWeightList(), index -> {
            // Kilograms are computed as 30 + index, so index 20 gives 50. The list must start at
            // 30 and step by 1.
            weight = 30 + index;
            viewBinding.weight.setText(weight + "kg");
        }));
        viewBinding.annualIncome.setOnClickListener(v -> pick(R.string.Choose_annual_income_range, SugarConst.getIncomeList(getContext()), index -> {
            // The bounds come from INCOME, while the label is re-read from the income list at the
            // same index.
            incomeLow = INCOME[index][0];
            incomeHigh = INCOME[index][1];
            viewBinding.annualIncome.setText(SugarConst.getIncomeList(getContext()).get(index));
        }));
        viewBinding.education.setOnClickListener(v -> pick(R.string.Choice_of_education, SugarConst.getEducationList(getContext()), index -> {
            // Stored as an index string, the same encoding AuthDialog turns back into text.
            education = String.valueOf(index);
            viewBinding.education.setText(SugarConst.getEducationList(getContext()).get(index));
        }));
        viewBinding.personalMarriage.setOnClickListener(v -> pick(R.string.edit_data, SugarConst.getMarriageList(getContext()), index -> {
            maritalStatus = String.valueOf(index);
            viewBinding.personalMarriage.setText(SugarConst.getMarriageList(getContext()).get(index));
        }));
        viewBinding.smoking.setOnClickListener(v -> pick(R.string.edit_data, SugarConst.getSmokeList(getContext()), index -> {
            smoke = String.valueOf(index);
            viewBinding.smoking.setText(SugarConst.getSmokeList(getContext()).get(index));
        }));
        viewBinding.drink.setOnClickListener(v -> pick(R.string.edit_data, SugarConst.getDrinkList(getContext()), index -> {
            drink = String.valueOf(index);
            viewBinding.drink.setText(SugarConst.getDrinkList(getContext()).get(index));
        }));
        viewBinding.race.setOnClickListener(v -> pick(R.string.edit_data, SugarConst.getRaceList(getContext()), index -> {
            race = String.valueOf(index);
            viewBinding.race.setText(SugarConst.getRaceList(getContext()).get(index));
        }));
        viewBinding.workAddress.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), SelectAddressActivity.class);
            // The current ids are joined with spaces and passed as the preselection.
            intent.putExtra("selectAddressId", countryId + " " + provinceId + " " + cityId);
            startActivityForResult(intent, REQ_ADDRESS);
        });
        // The result comes back through onActivityResult under HobbyActivity.REQ.
        viewBinding.hobby.setOnClickListener(v -> HobbyActivity.startThis(this, hobbyIds));
        // Any change to either tag selection marks the form as edited.
        TagFlowLayout.OnSelectListener onSelect = set -> isEdited = true;
        viewBinding.datingPurposeTab.setOnSelectListener(onSelect);
        viewBinding.hopeGetTab.setOnSelectListener(onSelect);
    }

    /**
     * Binds at once when the view exists; otherwise obtainData binds later.
     */
    public void setEditUserInfo(EditUserInfo editUserInfo) {
        this.info = editUserInfo;
        if (viewBinding != null) {
            bindData();
        }
    }

    private void bindData() {
        viewBinding.nickname.setText(info.name);
        viewBinding.birthday.setText(info.birthday);
        height = info.height;
        weight = info.weight;
        // A value of 0 or less shows an empty field instead of "0cm".
        viewBinding.height.setText(height > 0 ? height + "cm" : "");
        viewBinding.weight.setText(weight > 0 ? weight + "kg" : "");
        incomeLow = info.annualIncomeLow;
        incomeHigh = info.annualIncomeHigh;
        // The income text appears only when the high bound is positive, for example "20~50"
        // followed by the unit.
        viewBinding.annualIncome.setText(incomeHigh > 0 ? incomeLow + "~" + incomeHigh + getString(R.string.income_unit) : "");
        countryId = info.countryId;
        provinceId = info.provinceId;
        cityId = info.cityId;
        // An empty province blanks the field, and a null city adds nothing.
        viewBinding.workAddress.setText(StringUtils.isEmpty(info.province) ? "" : info.province + " " + str(info.city));
        viewBinding.introduceMyself.setText(info.selfIntroduction);
        viewBinding.job.setText(info.job);
        education = info.education;
        maritalStatus = info.maritalStatus;
        smoke = info.smoke;
        drink = info.drink;
        race = info.race;
        viewBinding.education.setText(itemOf(SugarConst.getEducationList(getContext()), education));
        viewBinding.personalMarriage.setText(itemOf(SugarConst.getMarriageList(getContext()), maritalStatus));
        viewBinding.smoking.setText(itemOf(SugarConst.getSmokeList(getContext()), smoke));
        viewBinding.drink.setText(itemOf(SugarConst.getDrinkList(getContext()), drink));
        viewBinding.race.setText(itemOf(SugarConst.getRaceList(getContext()), race));
        viewBinding.weChat.setText(info.wechat);
        viewBinding.qq.setText(info.qq);
        viewBinding.facebook.setText(info.facebook);
        // The ids come from newHobby while the text comes from hobbyList, so both must describe
        // the same selection.
        hobbyIds = info.newHobby;
        setHobbyText(info.hobbyList);
        aimAdapter = setTags(viewBinding.datingPurposeTab, info.allAimList, info.aimId);
        wantedAdapter = setTags(viewBinding.hopeGetTab, info.allWantedList, info.wantedId);
        // Cleared last, so loading the stored values counts as unedited.
        isEdited = false;
    }

    /**
     * Joins every label value across all groups with commas, skipping groups whose list is null:
     * groups [a,b] and [c] give "a,b,c".
     */
    private void setHobbyText(List<HobbyLabelBean> hobbyList) {
        StringBuilder builder = new StringBuilder();
        if (hobbyList != null) {
            for (HobbyLabelBean bean : hobbyList) {
                if (bean.getList() == null) continue;
                for (LabelBean label : bean.getList()) {
                    builder.append(builder.length() > 0 ? "," : "").append(label.getValue());
                }
            }
        }
        viewBinding.hobby.setText(builder.toString());
    }

    private TagAdapter<LabelBean> setTags(TagFlowLayout layout, List<LabelBean> all, String selectedIds) {
        // A null id string becomes "", which splits to [""] and matches no tag.
        List<String> ids = Arrays.asList(str(selectedIds).split(","));
        TagAdapter<LabelBean> adapter = new TagAdapter<LabelBean>(all) {
            @Override
            public View getView(FlowLayout parent, int position, LabelBean bean) {
                TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.layout_tv, layout, false);
                tv.setText(bean.getValue());
                return tv;
            }

            @Override
            public boolean setSelected(int position, LabelBean bean) {
                // Both tag layouts match on getAimId, including the wanted list.
                return ids.contains(String.valueOf(bean.getAimId()));
            }
        };
        // The limit equals the tag count, so any number of tags can be selected.
        layout.setMaxSelectCount(adapter.getCount());
        layout.setAdapter(adapter);
        return adapter;
    }

    private String itemOf(List<String> items, String index) {
        // A non-numeric or missing index becomes -1 and shows as empty text.
        int i = NumberUtils.toInt(index, -1);
        return i >= 0 && i < items.size() ? items.get(i) : "";
    }

    private void pick(int title, List<String> items, IndexListener listener) {
        // Every picker opens at position 0, and only the first option index is used.
        PickerHelp.showPicker(getContext(), getString(title), items, 0, (o1, o2, o3, v) -> {
            listener.onIndex(o1);
            isEdited = true;
        }).show();
    }

    private void editText(int title, TextView textView, int maxLength) {
        // Opens with the view's trimmed text. The entered text replaces it and marks the form
        // edited.
        new EditDialog(getContext(), textView != viewBinding.job, s -> {
            textView.setText(s);
            isEdited = true;
        }).setTitleRes(title)
                .setEditContent(StringUtils.getTextStringTrim(textView), "", textView == viewBinding.nickname, maxLength)
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, or results with no data, change nothing.
        if (resultCode != Activity.RESULT_OK || data == null) return;
        if (requestCode == REQ_ADDRESS) {
            // A missing extra becomes "-1". checkMandatory treats "-1" as no province, and submit
            // omits a "-1" city.
            countryId = String.valueOf(data.getIntExtra("countriesId", -1));
            provinceId = String.valueOf(data.getIntExtra("provinceId", -1));
            cityId = String.valueOf(data.getIntExtra("cityId", -1));
            viewBinding.workAddress.setText(data.getStringExtra("selectAddress"));
            isEdited = true;
        } else if (requestCode == HobbyActivity.REQ) {
            hobbyIds = data.getStringExtra("hobbyIds");
            // Shows a count rather than names: "3,7,9" gives (3), and empty ids give (0).
            viewBinding.hobby.setText(getString(R.string.select_hobby) + " (" + (TextUtils.isEmpty(hobbyIds) ? 0 : hobbyIds.split(",").length) + ")");
            isEdited = true;
        }
    }

    public boolean checkBackIsEdited() {
        if (viewBinding == null || info == null) return false;
        // The contact fields are compared trimmed against the loaded values, with null treated as
        // "".
        return isEdited
                || !StringUtils.getTextStringTrim(viewBinding.weChat).equals(str(info.wechat))
                || !StringUtils.getTextStringTrim(viewBinding.qq).equals(str(info.qq))
                || !StringUtils.getTextStringTrim(viewBinding.facebook).equals(str(info.facebook));
    }

    /**
     * 必填：昵称、生日、身高、体重、居住地、交友目的
     */
    public boolean checkMandatory(boolean isToast) {
        if (viewBinding == null || info == null) return false;
        // The province must be non-empty and not "-1", and at least one dating-purpose tag must be
        // selected. Introduction, job and the other fields are optional.
        boolean ok = !StringUtils.getTextStringTrim(viewBinding.nickname).isEmpty()
                && !StringUtils.getTextStringTrim(viewBinding.birthday).isEmpty()
                && height > 0 && weight > 0
                && !StringUtils.isEmpty(provinceId) && !"-1".equals(provinceId)
                && !selectedIds(viewBinding.datingPurposeTab, aimAdapter).isEmpty();
        if (!ok && isToast) {
            ToastUtils.show(R.string.mandatory);
        }
        return ok;
    }

    /**
     * Joins the aimIds of the selected positions with commas, in the order getSelectedList yields
     * them; positions whose items have ids 3 and 8 give "3,8". Returns "" before any adapter is
     * set.
     */
    private String selectedIds(TagFlowLayout layout, TagAdapter<LabelBean> adapter) {
        StringBuilder builder = new StringBuilder();
        if (adapter != null) {
            for (Integer position : layout.getSelectedList()) {
                builder.append(builder.length() > 0 ? "," : "").append(adapter.getItem(position).getAimId());
            }
        }
        return builder.toString();
    }

    /**
     * Performs no checks itself; checkMandatory is the separate validation. It needs the view to
     * exist, writes the working fields as they stand, and clears isEdited afterwards.
     */
    public void submit(JSONObject user, JSONObject userPrivate) {
        user.put("name", StringUtils.getTextStringTrim(viewBinding.nickname));
        user.put("birthdayStr", StringUtils.getTextStringTrim(viewBinding.birthday));
        user.put("height", height);
        user.put("weight", weight);
        user.put("country", countryId);
        user.put("province", provinceId);
        // A "-1" city (no city chosen) is left out of the request.
        if (!"-1".equals(cityId)) user.put("city", cityId);
        user.put("selfIntroduction", StringUtils.getTextStringTrim(viewBinding.introduceMyself));
        user.put("aimId", selectedIds(viewBinding.datingPurposeTab, aimAdapter));
        user.put("wantedId", selectedIds(viewBinding.hopeGetTab, wantedAdapter));
        user.put("hobbyId", str(hobbyIds));
        user.put("education", education);
        user.put("race", race);
        user.put("wechat", StringUtils.getTextStringTrim(viewBinding.weChat));
        user.put("qq", StringUtils.getTextStringTrim(viewBinding.qq));
        user.put("facebook", StringUtils.getTextStringTrim(viewBinding.facebook));
        userPrivate.put("annualIncomeLow", incomeLow);
        userPrivate.put("annualIncomeHigh", incomeHigh);
        userPrivate.put("job", StringUtils.getTextStringTrim(viewBinding.job));
        userPrivate.put("maritalStatus", maritalStatus);
        userPrivate.put("smoke", smoke);
        userPrivate.put("drink", drink);
        isEdited = false;
    }

    /**
     * Turns null into "" so comparisons and joins never meet null.
     */
    private static String str(String s) {
        return s == null ? "" : s;
    }

    /**
     * Receives the picked option's position for each picker callback.
     */
    private interface IndexListener {
        void onIndex(int index);
    }
}
