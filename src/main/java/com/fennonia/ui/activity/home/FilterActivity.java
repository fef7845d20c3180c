/*
 * Builds a scrollable list of text rows, one per filter setting, from a working copy of the saved
 * filter. Tapping a row opens a picker, switch or dialog that edits the copy, and the rows are
 * then rebuilt from it. Rows marked VIP run their action only when PowerHelp allows a VIP search.
 * The right toolbar button publishes the copy as the active filter and as an event; leaving
 * without it discards every edit.
 */
package com.fennonia.ui.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatTextView;

import com.alibaba.fastjson.JSON;
import com.fennonia.R;
import com.fennonia.app.SugarConst;
import com.fennonia.base.activity.SwipeBackActivity;
import com.fennonia.commot.bean.FilterBus;
import com.fennonia.commot.dp.UserLoginSp;
import com.fennonia.commot.help.PickerHelp;
import com.fennonia.commot.help.PowerHelp;
import com.fennonia.commot.utils.EventBusUtils;
import com.fennonia.databinding.ActivityBaseBinding;
import com.fennonia.ui.activity.register.SelectAddressActivity;
import com.fennonia.ui.dialog.FilterDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 筛选条件：年龄、身高免费；其余为 VIP 高级筛选。确定后写入 SugarConst.FILTERBUS 并发出 FilterBus
 */
public class FilterActivity extends SwipeBackActivity {

    private static final int REQ_ADDRESS = 1;
    /**
     * Distance choices in km for the nearby option; picker position o1 selects DIS[o1].
     */
    private static final int[] DIS = {10, 50, 100, 500};
    /**
     * Income ranges for picker positions 1 to 4, with position 0 meaning unlimited. Picking
     * position 2 stores INCOME[1], which is 20 to 50.
     */
    private static final int[][] INCOME = {{10, 20}, {20, 50}, {50, 100}, {100, 9999}};

    private FilterBus bus;
    private FilterBus.VipFilter vip;
    private LinearLayout list;

    @Override
    protected void setContentLayout() {
        baseBinding = ActivityBaseBinding.inflate(getLayoutInflater());
        ScrollView scrollView = new ScrollView(this);
        list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(list);
        setContentView(baseBinding.getRoot(), scrollView);
    }

    @Override
    protected void initView() {
        setBaseBigTitle("筛选");
        baseBinding.baseRightTv.setVisibility(View.VISIBLE);
        baseBinding.baseRightTv.setEnabled(true);
        baseBinding.baseRightTv.setText(R.string.mSure);
        // A copy is edited, so the active filter changes only when it is confirmed.
        bus = SugarConst.FILTERBUS == null ? newDefault() : JSON.parseObject(JSON.toJSONString(SugarConst.FILTERBUS), FilterBus.class);
        vip = bus.getVipFilter();
    }

    @Override
    protected void obtainData() {
        buildRows();
    }

    @Override
    protected void initEvent() {
        baseBinding.baseRightTv.setOnClickListener(v -> {
            SugarConst.FILTERBUS = bus;
            EventBusUtils.postEvent(bus);
            finish();
        });
    }

    /**
     * Location and address ids of -1 mean no place is chosen. Income 30 to 9999 is the pair the
     * income row shows as unlimited. Reset also uses these defaults.
     */
    private static FilterBus newDefault() {
        FilterBus bus = new FilterBus();
        bus.setYearMin(18);
        bus.setYearMax(60);
        bus.setHeightMin(137);
        bus.setHeightMax(213);
        FilterBus.VipFilter vip = new FilterBus.VipFilter();
        vip.setLocation(-1);
        vip.setAddressId1(-1);
        vip.setAddressId2(-1);
        vip.setAddressId3(-1);
        vip.setIncomeMin(30);
        vip.setIncomeMax(9999);
        vip.setWeightMin(30);
        vip.setWeightMax(300);
        bus.setVipFilter(vip);
        return bus;
    }

    private void buildRows() {
        // Every change calls back into this method, so the rows are cleared first to avoid
        // duplicates, and each label is recomputed from bus and vip.
        list.removeAllViews();
        addRow("年龄", bus.getYearMin() + "-" + bus.getYearMax(), false, v ->
                pickRange(range(18, 60, ""), (min, max) -> {
                    bus.setYearMin(min);
                    bus.setYearMax(max);
                }));
        addRow(getString(R.string.Choose_height), bus.getHeightMin() + "-" + bus.getHeightMax() + "cm", false, v ->
                pickRange(SugarConst.getHeightList(), (min, max) -> {
                    bus.setHeightMin(min);
                    bus.setHeightMax(max);
                }));
        String[] locations = {"不限", "附近", "同城", "选择地区"};
        // Location values -1 to 2 index locations after adding 1. Only nearby (0) appends the
        // distance: location 0 with dis 50 shows 附近 50km.
        String loc = locations[vip.getLocation() + 1] + (vip.getLocation() == 0 ? " " + vip.getDis() + "km" : "");
        addRow("位置", loc, true, v -> PickerHelp.showPicker(this, "位置", Arrays.asList(locations), vip.getLocation() + 1,
                (o1, o2, o3, view) -> setLocation(o1 - 1)).show(v));
        addSwitch("只看VIP", vip.isJustVip(), () -> vip.setJustVip(!vip.isJustVip()));
        addSwitch("有私密照", vip.isHavePhoto(), () -> vip.setHavePhoto(!vip.isHavePhoto()));
        addSwitch(getString(R.string.me_like), vip.isMeLike(), () -> vip.setMeLike(!vip.isMeLike()));
        addSwitch(getString(R.string.like_me), vip.isLikeMe(), () -> vip.setLikeMe(!vip.isLikeMe()));
        addSwitch(getString(R.string.look_me), vip.isLookMe(), () -> vip.setLookMe(!vip.isLookMe()));
        // An income minimum of 30 is the unlimited marker. None of the INCOME lower bounds is 30,
        // so a chosen range never shows as unlimited.
        addRow(getString(R.string.annual_income), vip.getIncomeMin() == 30 ? "不限" : vip.getIncomeMin() + "-" + vip.getIncomeMax(), true, v -> {
            List<String> incomes = new ArrayList<>();
            incomes.add("不限");
            incomes.addAll(SugarConst.getIncomeList(this));
            // The picker always opens at position 0, not at the current range.
            PickerHelp.showPicker(this, getString(R.string.Choose_annual_income_range), incomes, 0, (o1, o2, o3, view) -> {
                vip.setIncomeMin(o1 == 0 ? 30 : INCOME[o1 - 1][0]);
                vip.setIncomeMax(o1 == 0 ? 9999 : INCOME[o1 - 1][1]);
                buildRows();
            }).show(v);
        });
        addRow(getString(R.string.Choose_weight), vip.getWeightMin() + "-" + vip.getWeightMax() + "kg", true, v ->
                pickRange(SugarConst.getWeightList(), (min, max) -> {
                    vip.setWeightMin(min);
                    vip.setWeightMax(max);
                }));
        addMulti("体型", SugarConst.getShapeList(this), vip.getShape(), vip::setShape);
        addMulti(getString(R.string.schooling), SugarConst.getEducationList(this), vip.getEducation(), vip::setEducation);
        addMulti("吸烟", SugarConst.getSmokeList(this), vip.getSmoke(), vip::setSmoke);
        addMulti("饮酒", SugarConst.getDrinkList(this), vip.getDrink(), vip::setDrink);
        addMulti("种族", SugarConst.getRaceList(this), vip.getRace(), vip::setRace);
        addMulti("婚姻", SugarConst.getMarriageList(this), vip.getMarriage(), vip::setMarriage);
        addMulti("纹身", SugarConst.getTattooList(this), vip.getTattoo(), vip::setTattoo);
        // Reset swaps in a fresh default filter and must also reassign vip, because every VIP row
        // reads and writes through that field. Nothing is saved until confirm.
        addRow("重置", "", false, v -> {
            bus = newDefault();
            vip = bus.getVipFilter();
            buildRows();
        });
    }

    /**
     * location is the picker position minus one. Nearby (0) takes effect only after a distance is
     * picked. Same city (1) copies the stored user's country, province and city ids. Region (2)
     * waits for SelectAddressActivity. Any other value clears the location to -1.
     */
    private void setLocation(int location) {
        if (location == 0) {
            List<String> dis = new ArrayList<>();
            for (int d : DIS) dis.add(d + "km");
            PickerHelp.showPicker(this, "距离", dis, 0, (o1, o2, o3, view) -> {
                vip.setLocation(0);
                vip.setDis(DIS[o1]);
                buildRows();
            }).show(list);
        } else if (location == 1) {
            UserLoginSp sp = UserLoginSp.getSingleton();
            vip.setLocation(1);
            vip.setAddressId1(sp.readCountryId());
            vip.setAddressId2(sp.readProvinceId());
            vip.setAddressId3(sp.readCityId());
            buildRows();
        } else if (location == 2) {
            startActivityForResult(new Intent(this, SelectAddressActivity.class), REQ_ADDRESS);
        } else {
            vip.setLocation(-1);
            buildRows();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result leaves the previous location untouched; missing extras
        // become -1.
        if (requestCode == REQ_ADDRESS && resultCode == Activity.RESULT_OK && data != null) {
            vip.setLocation(2);
            vip.setAddressId1(data.getIntExtra("countriesId", -1));
            vip.setAddressId2(data.getIntExtra("provinceId", -1));
            vip.setAddressId3(data.getIntExtra("cityId", -1));
            buildRows();
        }
    }

    private List<String> range(int from, int to, String unit) {
        List<String> items = new ArrayList<>();
        // Both ends are included, so range(18, 60, "") yields 43 items.
        for (int i = from; i <= to; i++) items.add(i + unit);
        return items;
    }

    /**
     * 先选下限再选上限（上限小于下限时两者互换）
     */
    private void pickRange(List<String> items, RangeListener listener) {
        // The maximum picker opens only after the minimum is confirmed, and it starts at the last
        // item.
        PickerHelp.showPicker(this, "最小值", items, 0, (min, o2, o3, v) ->
                PickerHelp.showPicker(this, "最大值", items, items.size() - 1, (max, p2, p3, v2) -> {
                    // Each item must hold one integer; non-digits such as a unit are stripped, so
                    // 170cm parses to 170. The pair is ordered by position, which gives min ≤ max
                    // only when items ascend. Picking position 30 and then 10 reads the smaller
                    // value from position 10.
                    int a = Integer.parseInt(items.get(Math.min(min, max)).replaceAll("\\D", ""));
                    int b = Integer.parseInt(items.get(Math.max(min, max)).replaceAll("\\D", ""));
                    listener.onRange(a, b);
                    buildRows();
                }).show(list)).show(list);
    }

    private void addMulti(String title, List<String> items, String indexes, StringSetter setter) {
        StringBuilder names = new StringBuilder();
        if (indexes != null && !indexes.isEmpty()) {
            // indexes is a comma-separated list of positions in items. "0, 2" shows items 0 and 2
            // joined by a comma, out-of-range positions are skipped, and a non-numeric entry makes
            // parseInt throw.
            for (String i : indexes.split(",")) {
                int index = Integer.parseInt(i.trim());
                if (index >= 0 && index < items.size()) {
                    names.append(names.length() > 0 ? "," : "").append(items.get(index));
                }
            }
        }
        addRow(title, names.length() == 0 ? "不限" : names.toString(), true, v -> {
            FilterDialog dialog = new FilterDialog(this).setData(items);
            dialog.setOnFilterListener((n, str) -> {
                // Spaces are removed from the dialog's string before it is stored as the new index
                // list.
                setter.set(str.replace(" ", ""));
                buildRows();
            });
            dialog.show();
        });
    }

    private void addSwitch(String title, boolean on, Runnable toggle) {
        // A switch row toggles the current value and rebuilds, so its label flips between yes and
        // no.
        addRow(title, on ? getString(R.string.yes) : getString(R.string.no), true, v -> {
            toggle.run();
            buildRows();
        });
    }

    private void addRow(String title, String value, boolean isVip, View.OnClickListener listener) {
        AppCompatTextView row = new AppCompatTextView(this);
        int padding = (int) getDimension(R.dimen.dp15);
        row.setPadding(padding, padding, padding, padding);
        row.setGravity(Gravity.CENTER_VERTICAL);
        // An empty value, as on the Reset row, shows the title alone.
        row.setText(value.isEmpty() ? title : title + "：" + value);
        row.setOnClickListener(v -> {
            // The VIP check runs at click time, so these rows are shown to everyone but act only
            // when PowerHelp permits.
            if (isVip && !PowerHelp.getPowerManager().isCanVipSearch(true)) {
                return;
            }
            listener.onClick(v);
        });
        list.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    private interface RangeListener {
        void onRange(int min, int max);
    }

    private interface StringSetter {
        void set(String value);
    }
}
