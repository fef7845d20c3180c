/*
 * Runs the second registration step: address, birthday, height, weight and income, with the host
 * button enabled only when all five are set. Each picker is built on its first tap and reused. Its
 * selection callback stores the value, calls checkNoFill to open the next empty picker, then calls
 * setNextEnabled. The address comes either from SelectAddressActivity through onActivityResult, or
 * from a coordinate lookup that starts in initView after the location permission check. That
 * lookup returns early once an address id exists. setSex sets the default positions of the height
 * and weight pickers.
 */
package com.fennonia.ui.fragment.register;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fennonia.R;
import com.fennonia.app.App;
import com.fennonia.app.SugarConst;
import com.fennonia.base.fragment.BaseFragment;
import com.fennonia.commot.developers.baidu.BDLocationUtils;
import com.fennonia.commot.developers.umeng.MobClickAgentUtils;
import com.fennonia.commot.dp.SP;
import com.fennonia.commot.help.PickerHelp;
import com.fennonia.commot.network.OkHttpUtils;
import com.fennonia.commot.utils.LocationUtils;
import com.fennonia.commot.utils.conversion.NumberUtils;
import com.fennonia.commot.utils.conversion.StringUtils;
import com.fennonia.commot.utils.conversion.TimeUtils;
import com.fennonia.databinding.FragmentRegisterData2Binding;
import com.fennonia.ui.activity.register.RegisterDataActivity;
import com.fennonia.ui.activity.register.SelectAddressActivity;
import com.fennonia.widget.pickerview.view.OptionsPickerView;
import com.fennonia.widget.pickerview.view.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;
import java.util.List;

public class RegisterData2Fragment extends BaseFragment<FragmentRegisterData2Binding> {

    private RegisterDataActivity registerDataActivity;

    /**
     * Created once in showTimePicker and kept, so reopening it shows the last position.
     */
    private TimePickerView birthdayTime;
    /**
     * Birthday formatted with the yyyyMMdd string resource; empty means not chosen.
     */
    private String selectTime = "";

    private OptionsPickerView<String> pvHeight;
    private OptionsPickerView<String> pvWeight;
    private OptionsPickerView<String> pvAnnualIncome;

    private int countryId;
    private int provinceId;
    private int cityId;
    /**
     * Holds "countryId provinceId cityId" separated by spaces. Any non-empty value counts as
     * chosen and stops getIdByLngLat from overwriting a manual pick.
     */
    private String selectAddressId = "";


    /**
     * 0 means not chosen; otherwise the number parsed from the picker label after its unit is
     * removed.
     */
    private int selectedHeight = 0;
    private int selectedWeight = 0;
    private String income = "";
    /**
     * Stays 0 until setSex is called; pickers built before then use the non-1 defaults.
     */
    private int sex;

    private boolean isEvent = true;

    /**
     * Moves already built pickers to their default index: 38 for height and 40 for weight, or 23
     * and 15 when sex is 1. Pickers not built yet read this field when showHeightPicker or
     * showWeightPicker creates them.
     */
    public void setSex(int sex) {
        this.sex = sex;
        if (pvHeight != null) {
            int cur = 38;
            if (sex == 1) {
                cur = 38 - 15;
            }
            pvHeight.setSelectOptions(cur);
        }

        if (pvWeight != null) {
            pvWeight.setSelectOptions(sex == 1 ? 40 - 25 : 40);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            setNextEnabled();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        registerDataActivity = (RegisterDataActivity) context;
    }

    @Override
    protected FragmentRegisterData2Binding setContentLayout(LayoutInflater inflater, ViewGroup container) {
        return FragmentRegisterData2Binding.inflate(inflater);
    }

    @Override
    protected void initView() {
        // When sugarForm contains "qq", the user is never prompted; only the current grant state
        // is checked. Otherwise a prompt happens at most once per calendar day.
        if (!TextUtils.isEmpty(SugarConst.sugarForm) && SugarConst.sugarForm.contains("qq")) {
            List<String> deniedName = getDeniedPermissions(locations);
            if (deniedName != null && deniedName.size() > 0) {
                authorizationFailure(4);
            } else {
                authorizationSuccess(4);
            }
        } else {
            Long per_location = SP.getLong(getContext(), "per_location", 0L);
            if (!TimeUtils.isToday(per_location)) {
                // The timestamp is saved before requesting, so a second visit on the same day only
                // checks the grant state.
                SP.putLong(getContext(), "per_location", System.currentTimeMillis());
                requestPermissions(4, true, locations);
            } else {
                List<String> deniedName = getDeniedPermissions(locations);
                if (deniedName != null && deniedName.size() > 0) {
                    authorizationFailure(4);
                } else {
                    authorizationSuccess(4);
                }
            }
        }
    }

    @Override
    protected void obtainData() {

    }

    @Override
    protected void initEvent() {
        viewBinding.rdAddressTv.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), SelectAddressActivity.class);
            intent.putExtra("selectAddressId", selectAddressId);
            startActivityForResult(intent, 1);
        });
        viewBinding.rdBirthdayTv.setOnClickListener(this::showTimePicker);

        viewBinding.rdHeightTv.setOnClickListener(this::showHeightPicker);

        viewBinding.rdIncomeTv.setOnClickListener(this::showAnnualIncomePicker);

        viewBinding.rdWeight.setOnClickListener(this::showWeightPicker);

    }

    /**
     * Unlike step one, this starts at once with no confirmation. Address ids are still 0 if no
     * address was ever set.
     */
    public void next() {
        if (!isAdded()) {
            return;
        }
        Context ct = getContext();
        if (ct == null) {
            ct = App.getCurActivity();
        }
        if (ct == null) {
            return;
        }

        Intent intent = new Intent(ct, RegisterDataActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("countryId", countryId);
        intent.putExtra("provinceId", provinceId);
        intent.putExtra("cityId", cityId);
        intent.putExtra("birthday", selectTime);
        intent.putExtra("height", selectedHeight);
        intent.putExtra("weight", selectedWeight);
        intent.putExtra("income", income);
        startActivity(intent);

        if (isEvent) {
            isEvent = false;
            MobClickAgentUtils.onEvent("BJ1_2_2", "注册第二步完成");
        }
    }

    private void setNextEnabled() {
        if (registerDataActivity == null) {
            return;
        }
        // All five values are required; address presence is judged only by selectAddressId being
        // non-empty.
        boolean b = !StringUtils.isEmpty(selectTime) && !StringUtils.isEmpty(selectAddressId)
                && selectedHeight != 0 && selectedWeight != 0 && !StringUtils.isEmpty(income);
        registerDataActivity.baseBinding.baseRightTv.setEnabled(b);
    }

    /**
     * Opens the first empty picker in the order birthday, height, weight, income. Address is not
     * checked, so once these four are set nothing opens. For example, choosing a birthday while
     * height is already set opens the weight picker.
     */
    private void checkNoFill() {
        if (StringUtils.isEmpty(selectTime)) {
            showTimePicker(viewBinding.rdBirthdayTv);
        } else if (selectedHeight == 0) {
            showHeightPicker(viewBinding.rdHeightTv);
        } else if (selectedWeight == 0) {
            showWeightPicker(viewBinding.rdWeight);
        } else if (StringUtils.isEmpty(income)) {
            showAnnualIncomePicker(viewBinding.rdIncomeTv);
        }
    }


    private void showTimePicker(View view) {
        if (!isAdded()) {
            return;
        }
        Context ct = getContext();
        if (ct == null) {
            return;
        }
        if (birthdayTime == null) {
            birthdayTime = PickerHelp.showBirthday(ct, getString(R.string.Choose_birthday), (date, view1) -> {
                SimpleDateFormat formatter = new SimpleDateFormat(getString(R.string.yyyyMMdd));
                selectTime = formatter.format(date);
                viewBinding.rdBirthdayTv.setText(selectTime);
                checkNoFill();
                setNextEnabled();
            });
        }
        birthdayTime.show(view);
    }


    private void showHeightPicker(View view) {
        if (!isAdded()) {
            return;
        }
        Context ct = getContext();
        if (ct == null) {
            return;
        }
        if (pvHeight == null) {

            List<String> heightList = SugarConst.getHeightList();
            int cur = 38;
            if (sex == 1) {
                cur = cur - 15;
            }
            pvHeight = PickerHelp.showPicker(ct, getString(R.string.Choose_height), heightList, cur, (options1, option2, options3, v) -> {
                // A label such as "170cm" becomes 170 once "cm" is removed.
                selectedHeight = NumberUtils.toInt(heightList.get(options1).replace("cm", ""));
                viewBinding.rdHeightTv.setText(heightList.get(options1));
                checkNoFill();
                setNextEnabled();
            });
        }
        pvHeight.show(view);
    }


    private void showWeightPicker(View view) {
        if (!isAdded()) {
            return;
        }
        Context ct = getContext();
        if (ct == null) {
            return;
        }
        if (pvWeight == null) {
            List<String> weightList = SugarConst.getWeightList();
            // The default index is 15 when sex is 1 and 40 otherwise, the same as in setSex.
            pvWeight = PickerHelp.showPicker(ct, getString(R.string.Choose_weight), weightList, sex == 1 ? 40 - 25 : 40, (options1, option2, options3, v) -> {
                selectedWeight = NumberUtils.toInt(weightList.get(options1).replace("kg", ""));
                viewBinding.rdWeight.setText(weightList.get(options1));
                checkNoFill();
                setNextEnabled();
            });
        }
        pvWeight.show(view);
    }


    private void showAnnualIncomePicker(View view) {
        if (!isAdded()) {
            return;
        }
        Context ct = getContext();
        if (ct == null) {
            return;
        }
        if (pvAnnualIncome == null) {
            List<String> incomeList = SugarConst.getIncomeList(ct);
            // Income is kept as the label text itself, and the picker starts at index 0.
            pvAnnualIncome = PickerHelp.showPicker(ct, getString(R.string.Choose_annual_income_range), incomeList, 0, (options1, option2, options3, v) -> {
                income = incomeList.get(options1);
                viewBinding.rdIncomeTv.setText(incomeList.get(options1));
                checkNoFill();
                setNextEnabled();
            });
        }
        pvAnnualIncome.show(view);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the address launch in initEvent. A missing id extra defaults to
        // -1, and the resulting "-1 -1 -1" still counts as an address.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            countryId = data.getIntExtra("countriesId", -1);
            provinceId = data.getIntExtra("provinceId", -1);
            cityId = data.getIntExtra("cityId", -1);
            selectAddressId = countryId + " " + provinceId + " " + cityId;
            viewBinding.rdAddressTv.setText(data.getStringExtra("selectAddress"));

            // After an address is chosen, the birthday picker opens if it is empty; otherwise the
            // height picker opens if that is empty. Both checks read the on-screen text, not the
            // fields.
            String birthdayTvStr = viewBinding.rdBirthdayTv.getText().toString();
            if (TextUtils.isEmpty(birthdayTvStr)) {
                showTimePicker(viewBinding.rdBirthdayTv);
            } else {
                String rdHeightTvStr = viewBinding.rdHeightTv.getText().toString();
                if (TextUtils.isEmpty(rdHeightTvStr)) {
                    showHeightPicker(viewBinding.rdHeightTv);
                }
            }
            setNextEnabled();
        }
    }

    @Override
    protected void authorizationSuccess(int requestCode) {
        super.authorizationSuccess(requestCode);
        // Code 4 is the location request. If both GPS and location are off, permissionManager(41)
        // takes over and no lookup runs.
        if (requestCode == 4) {
            boolean gpsEnabled = LocationUtils.isGpsEnabled(getActivity());
            boolean locationEnabled = LocationUtils.isLocationEnabled(getActivity());
            if (!gpsEnabled && !locationEnabled) {
                permissionManager(41);
                return;
            }
            BDLocationUtils instance = BDLocationUtils.getInstance(getContext());
            instance.doLocation();

            // A coordinate equal to 0 is treated as unknown, so the lookup waits for the location
            // callback. The callback unregisters itself first, so it runs only once.
            if (SugarConst.LONGITUDE == 0 || SugarConst.LATITUDE == 0) {
                instance.setOnBDCallBack(() -> {
                    instance.setOnBDCallBack(null);
                    getIdByLngLat();
                });
            } else {
                getIdByLngLat();
            }
        }
    }

    private void getIdByLngLat() {
        // Skips the lookup when an address is already set, so a manual pick is never replaced.
        if (!TextUtils.isEmpty(selectAddressId)) {
            return;
        }
        LinkedHashMap<String, Object> mapParams = new LinkedHashMap<>();
        mapParams.put("lng", SugarConst.LONGITUDE);
        mapParams.put("lat", SugarConst.LATITUDE);
        String url = "v10/user/getIdByLngLat";
        OkHttpUtils.get(url, mapParams, new OkHttpUtils.ResultCallback<String>() {

            @Override
            public void onSuccess(String response) {
                // An empty body or "{}" is ignored, and onFailure does nothing, so in both cases
                // the address stays empty for manual selection.
                if (!TextUtils.isEmpty(response) && !response.equals("{}")) {
                    JSONObject jsonObject = JSON.parseObject(response);
                    String countryName = jsonObject.getString("countryName");
                    String provinceName = jsonObject.getString("provinceName");
                    String cityName = jsonObject.getString("cityName");
                    viewBinding.rdAddressTv.setText(countryName + " " + provinceName + " " + cityName);
                    provinceId = jsonObject.getIntValue("provinceId");
                    countryId = jsonObject.getIntValue("countryId");
                    cityId = jsonObject.getIntValue("cityId");
                    selectAddressId = countryId + " " + provinceId + " " + cityId;
                    // Because the button is shared, it is only refreshed when this page is the
                    // visible one.
                    if (getUserVisibleHint()) setNextEnabled();
                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }


}
