/*
 * Shows one level of a country, province and city picker, and reopens itself for the next level
 * down, passing the chosen id as "pid". Each screen loads its list from "v1/user/getAreaByPid" for
 * the pid it was started with, or 0 when none was passed. A tap on a leaf item returns its name
 * and id with RESULT_OK. Each parent's onActivityResult adds its own selection and finishes too,
 * so the whole chain closes at once. The top screen's result holds the joined address text and the
 * country, province and city ids.
 */
package com.fennonia.ui.activity.register;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.fennonia.R;
import com.fennonia.base.activity.SwipeBackActivity;
import com.fennonia.commot.bean.AddressBean;
import com.fennonia.commot.network.OkHttpUtils;
import com.fennonia.commot.utils.conversion.NumberUtils;
import com.fennonia.commot.utils.conversion.StringUtils;
import com.fennonia.ui.adapter.SettingAddressAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * @类名：SelectAddressActivity
 * @描述：选择地址（国家/省份/城市）
 */

public class SelectAddressActivity extends SwipeBackActivity {
    /**
     * Keys for the extras passed between levels and returned to the caller; "pid", "title",
     * "province" and "city" are used as plain literals instead.
     */
    public static final String SELECT_ADDRESS = "selectAddress";
    public static final String ID_COUNTRIES = "countriesId";
    public static final String ID_PROVINCE = "provinceId";
    public static final String ID_CITY = "cityId";
    public static final String SELECT_ADDRESS_ID = "selectAddressId";
    public static final String CUR_ADDRESS_LEVEL = "curAddressLevel";
    /**
     * Space-separated ids of an address chosen earlier, one per level; it is handed down unchanged
     * to each deeper screen.
     */
    private String selectAddressId = "";
    private RecyclerView asList;
    private SettingAddressAdapter settingAddressAdapter;
    /**
     * 0 is countries, 1 provinces, and any other value is treated as cities by initEvent.
     */
    private int curAddressLevel = 0;
    /**
     * Id of the last tapped item; onActivityResult reads it later to report this level's id.
     */
    private int selectId = -1;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_select_address);
    }

    @Override
    protected void initView() {
        // A caller-supplied title takes precedence over the default residence title.
        String title = getIntent().getStringExtra("title");
        if (!StringUtils.isEmpty(title)) {
            setBaseBigTitle(title);
        } else {
            setBaseBigTitle(getString(R.string.Choose_your_residence));
        }
        asList = findViewById(R.id.as_list);
        asList.setLayoutManager(new LinearLayoutManager(getContext()));
        settingAddressAdapter = new SettingAddressAdapter(getContext(), new ArrayList<>());
        asList.setAdapter(settingAddressAdapter);
    }

    @Override
    protected void obtainData() {
        Intent intent = getIntent();
        selectAddressId = intent.getStringExtra(SELECT_ADDRESS_ID);
        curAddressLevel = intent.getIntExtra(CUR_ADDRESS_LEVEL, 0);
        if (!StringUtils.isEmpty(selectAddressId)) {
            // Picks the id for this level to mark as selected: with "86 11 1101" at level 1, split
            // gives three parts, 3 > 1, so "11" is passed on. A shorter string marks nothing, and
            // an id that isn't a number goes through with the -1 fallback passed to toInt.
            String[] split = selectAddressId.split(" ");
            int length = split.length;
            if (length > curAddressLevel) {
                String aid = split[curAddressLevel];
                settingAddressAdapter.setSelectAddressId(NumberUtils.toInt(aid, -1));
            }
        }

        // Runs after the selection is set, so the loaded items can already show it.
        getAreaByPid();
    }

    @Override
    protected void initEvent() {
        settingAddressAdapter.setOnSettingAddressListener((position) -> {
            AddressBean item = settingAddressAdapter.getItem(position);
            selectId = item.getId();
            String value = item.getValue();
            // Countries always open the province level. Provinces open the city level only when
            // getChildNum() is nonzero, and otherwise finish here.
            if (curAddressLevel == 0) {
                //国家
                //1.弹出省份页面
                Intent intent = new Intent(SelectAddressActivity.this, SelectAddressActivity.class);
                intent.putExtra("pid", selectId);
                intent.putExtra(CUR_ADDRESS_LEVEL, 1);
                intent.putExtra(SELECT_ADDRESS_ID, selectAddressId);
                // Request code 0 marks a province result and 1 a city result; onActivityResult
                // tells the two cases apart by that code alone.
                startActivityForResult(intent, 0);
            } else if (curAddressLevel == 1) {
                //省份
                if (item.getChildNum() != 0) {
                    //1.弹出市级页面
                    Intent intent = new Intent(SelectAddressActivity.this, SelectAddressActivity.class);
                    intent.putExtra("pid", selectId);
                    intent.putExtra(CUR_ADDRESS_LEVEL, 2);
                    intent.putExtra(SELECT_ADDRESS_ID, selectAddressId);
                    startActivityForResult(intent, 1);
                } else {
                    //直接返回数据
                    Intent intent = new Intent();
                    // Read by the country screen under "province", as for a result from request 0.
                    intent.putExtra("province", value);
                    intent.putExtra(ID_PROVINCE, selectId);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            } else {
                //直接返回数据
                Intent intent = new Intent();
                // The province screen reads this under request code 1.
                intent.putExtra("city", value);
                intent.putExtra(ID_CITY, selectId);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled child, or one with null data, leaves this screen open so the user can choose
        // again.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            //省份页面返回的
            if (data != null) {
                String province = data.getStringExtra("province");
                Intent intent = new Intent();
                // Prefixes this level's adapter text to the province string, which may already
                // hold the city, giving for example "<country> <province> <city>".
                intent.putExtra(SELECT_ADDRESS, settingAddressAdapter.getSelectAddress() + " " + province);
                intent.putExtra(ID_CITY, data.getIntExtra(ID_CITY, -1));
                intent.putExtra(ID_PROVINCE, data.getIntExtra(ID_PROVINCE, -1));
                // The country id comes from selectId, set when the user tapped the row that opened
                // the child.
                intent.putExtra(ID_COUNTRIES, selectId);
                setResult(RESULT_OK, intent);
                finish();
            }
        } else if (requestCode == 1 && resultCode == RESULT_OK) {
            //city 返回的
            if (data != null) {
                String city = data.getStringExtra("city");
                Intent intent = new Intent();
                // The city result goes back under "province", because the country screen reads
                // only that key.
                intent.putExtra("province", settingAddressAdapter.getSelectAddress() + " " + city);
                intent.putExtra(ID_CITY, data.getIntExtra(ID_CITY, -1));
                // The province id is this screen's selectId; the province screen itself never put
                // ID_PROVINCE in its result on this path.
                intent.putExtra(ID_PROVINCE, selectId);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    private void getAreaByPid() {
        //获取下级地区列表
        LinkedHashMap<String, Object> paramsMap = new LinkedHashMap<>();
        // Without a "pid" extra the query uses 0, which the top country level depends on.
        paramsMap.put("pid", getIntent().getIntExtra("pid", 0));
        OkHttpUtils.get(true, "v1/user/getAreaByPid", paramsMap, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // Each element is turned back into a string and parsed into an AddressBean. A
                // failed request adds no items and shows no message.
                JSONArray jsonArray = JSON.parseArray(data);
                int size = jsonArray.size();
                List<AddressBean> addressBeans = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    String string = jsonArray.getString(i);
                    AddressBean addressBean = JSON.parseObject(string, AddressBean.class);
                    addressBeans.add(addressBean);
                }
                settingAddressAdapter.insertItems(addressBeans);
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }
}
