/*
 * Builds a bottom action sheet from chained calls: the title, cancel text and items are first
 * collected in fields, and initView later turns them into text views and dividers inside the
 * layout's container. Items live in three parallel lists (text, color, listener) that every add
 * and remove updates together, so one index addresses one row. Tapping a row dismisses the sheet
 * before running its listener, while the cancel view only dismisses.
 */
package com.fennonia.ui.dialog;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.fennonia.R;
import com.fennonia.base.dialog.BaseDialogFragment;
import com.fennonia.commot.utils.conversion.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ActionSheetDialog extends BaseDialogFragment {

    private LinearLayout as_selectLl;
    private AppCompatTextView as_cancel;
    /**
     * Must stay the same length as colorList and listenerList, because initView reads all three by
     * the same index.
     */
    private List<String> strList = new ArrayList<>();
    private List<Integer> colorList = new ArrayList<>();
    private List<View.OnClickListener> listenerList = new ArrayList<>();//监听事件
    private String cancelStr, titleStr;
    private int titleColor = 0X991A1A1A;
    private int cancelColor = 0XFF1a1a1a;

    public ActionSheetDialog() {}

    /**
     * Setters and adds only take effect if called before the view is built, since initView and
     * initData read these fields once.
     */
    public ActionSheetDialog setCancel(String str, int color){
        cancelStr = str;
        cancelColor = color;
        return this;
    }

    public ActionSheetDialog setCancel(String str){
        cancelStr = str;
        return this;
    }

    public ActionSheetDialog setTitle(String title){
        titleStr = title;
        return this;
    }

    public ActionSheetDialog setTitle(String title, int titleColor){
        titleStr = title;
        this.titleColor = titleColor;
        return this;
    }

    public ActionSheetDialog addItem(String str, int color, View.OnClickListener clickListener){
        strList.add(str);
        colorList.add(color);
        listenerList.add(clickListener);
        return this;
    }

    /**
     * Items added this way get the same color the cancel text starts with.
     */
    public ActionSheetDialog addItem(String str, View.OnClickListener clickListener){
        strList.add(str);
        colorList.add(0xFF1a1a1a);
        listenerList.add(clickListener);
        return this;
    }

    /**
     * pos is an index, and colorList.remove(pos) picks the index overload because pos is an int,
     * so all three lists drop the same row. An out-of-range index throws from the first list.
     */
    public ActionSheetDialog removeItem(int pos){
        strList.remove(pos);
        colorList.remove(pos);
        listenerList.remove(pos);
        return this;
    }

    /**
     * Adds the title and its divider only when a title was given, then one row per item; e.g.
     * three items give row, divider, row, divider, row, with no divider after the last.
     */
    @Override
    public void initView(View view) {
        as_selectLl = view.findViewById(R.id.as_selectLl);
        as_cancel = view.findViewById(R.id.as_cancel);

        //如果title不为空
        if (!TextUtils.isEmpty(titleStr)) {
            //创建标题控件
            AppCompatTextView titleTv = new AppCompatTextView(getContext());
            //标题控件属性
            titleTv.setHeight((int) getResources().getDimension(R.dimen.dp50));//设置高
            titleTv.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);//设置宽
            titleTv.setText(titleStr);//设置内容
            titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);//设置大小
            titleTv.setTextColor(titleColor);//设置颜色
            titleTv.setGravity(Gravity.CENTER);//设置居中
            //添加标题控件
            as_selectLl.addView(titleTv);

            //分割线
            View line = new View(getContext());
            line.setBackgroundColor(getResources().getColor(R.color.color_e));
            as_selectLl.addView(line, ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.dp1));
        }

        //创建条目
        int size = strList.size();
        for (int i = 0; i < size; i++){
            // Copy of the loop index so the click lambda can capture it.
            int pos = i;

            //底部选择
            AppCompatTextView selectTv = new AppCompatTextView(getContext());
            //选择控件属性
            selectTv.setHeight((int) getResources().getDimension(R.dimen.dp50));//设置高
            selectTv.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);//设置宽
            selectTv.setText(strList.get(pos));//设置内容
            selectTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);//设置大小
            selectTv.setTextColor(colorList.get(pos));//设置颜色
            //设置点击事件
            if (listenerList.get(pos) != null) {
                // A null listener leaves the row with no click handler, so tapping it does not
                // dismiss the sheet.
                selectTv.setOnClickListener(v -> {
                    dismiss();
                    listenerList.get(pos).onClick(v);
                });
            }
            selectTv.setGravity(Gravity.CENTER);//设置居中
            //添加选择控件
            as_selectLl.addView(selectTv);

            //最后一项不设置下划线
            if (pos != size - 1) {
                //分割线
                View line = new View(getContext());
                line.setBackgroundColor(getResources().getColor(R.color.color_e));
                as_selectLl.addView(line, ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.dp1));
            }
        }
    }

    @Override
    public void initData() {
        // An empty cancel text keeps whatever the layout defines; the color is applied either way.
        if (!StringUtils.isEmpty(cancelStr)) {
            as_cancel.setText(cancelStr);
        }
        as_cancel.setTextColor(cancelColor);
    }

    @Override
    public void initEvent() {
        as_cancel.setOnClickListener(v -> dismiss());
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_action_sheet;
    }

    /**
     * Removes the added rows so a recreated view does not show them twice.
     */
    @Override
    public void onDestroyView() {
        as_selectLl.removeAllViews();
        super.onDestroyView();
    }
}
