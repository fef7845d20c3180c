/*
 * Builds dialog pickers anchored at the bottom of the screen: date pickers for an activity date
 * and a birthday, and a generic options picker over one list. Each builder creates its view in
 * dialog mode. setPickerDialog then stretches the view's container to screen width at the bottom
 * and sets the window's animation, dim and background. The views are returned without being shown,
 * so the caller decides when to show them and receives the choice through the listener.
 */
package com.fennonia.commot.help;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.fennonia.R;
import com.fennonia.commot.utils.UIUtil;
import com.fennonia.widget.pickerview.builder.OptionsPickerBuilder;
import com.fennonia.widget.pickerview.builder.TimePickerBuilder;
import com.fennonia.widget.pickerview.listener.OnOptionsSelectListener;
import com.fennonia.widget.pickerview.listener.OnTimeSelectListener;
import com.fennonia.widget.pickerview.view.OptionsPickerView;
import com.fennonia.widget.pickerview.view.TimePickerView;

import java.util.Calendar;
import java.util.List;

public class PickerHelp {

    /**
     * Offers dates from today up to the last day of the year five years ahead. Today is used both
     * as the start of the range and as the initial selection.
     */
    public static TimePickerView showDynamicActivities(Context context, String tip, OnTimeSelectListener listener){
        Calendar startDate = Calendar.getInstance();
        startDate.set(1990, 0, 1);
        //当前时间
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.set(Calendar.getInstance().get(Calendar.YEAR),
                Calendar.getInstance().get(Calendar.MONTH),
                Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        //结束时间
        Calendar endDate = Calendar.getInstance();
        // Calendar months are zero-based, so 11 is December, and day 31 makes the end the final
        // day of that year.
        endDate.set(Calendar.getInstance().get(Calendar.YEAR) + 5, 11, 31);
        //时间选择器，从当前时间开始
        return showData(context,selectedDate,endDate,selectedDate,tip,listener);
    }

    /**
     * The birthday range ends on today's day and month 18 years back, so only dates giving an age
     * of at least 18 can be picked. The range starts in 1950, and the wheel opens on 1990.
     */
    public static TimePickerView showBirthday(Context context, String tip, OnTimeSelectListener listener){
        // 出生日期选择器，时间区间选择
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.set(1990, 0, 1);
        Calendar startDate = Calendar.getInstance();
        startDate.set(1950, 0, 1);
        //结束时间
        Calendar endDate = Calendar.getInstance();
        endDate.set(Calendar.getInstance().get(Calendar.YEAR) - 18,
                Calendar.getInstance().get(Calendar.MONTH),
                Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        //时间选择器
        return showData(context,startDate,endDate,selectedDate,tip,listener);
    }

    /**
     * Shows only the year, month and day wheels; the boolean array switches off hour, minute and
     * second, and all unit labels are empty.
     */
    public static TimePickerView showData(Context context,
                                          Calendar startDate,
                                          Calendar endDate,
                                          Calendar selectedDate,
                                          String tip,
                                          OnTimeSelectListener listener){
        // Dialog mode is turned on here; setPickerDialog then restyles the dialog this view
        // returns, and does nothing if getDialog gives null.
        TimePickerView pvTime = new TimePickerBuilder(context, listener)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setTitleText(tip)
                .isDialog(true)
                .setLabel("", "", "", "", "", "")
                .setType(new boolean[]{true, true, true, false, false, false})
                .build();
        setPickerDialog(context,null,pvTime);
        return pvTime;
    }

    /**
     * select is the index in list that the wheel shows first.
     */
    public static <T> OptionsPickerView<T> showPicker(Context context, String tip, List<T> list, int select, OnOptionsSelectListener listener) {
        OptionsPickerView<T> optionPicker = new OptionsPickerBuilder(context, listener).isDialog(true).build();
        optionPicker.setTitleText(tip);
        optionPicker.setPicker(list);
        optionPicker.setSelectOptions(select);
        setPickerDialog(context, optionPicker, null);
        return optionPicker;
    }

    /**
     * Expects one of the two views; when both are given, the options picker is used.
     */
    private static <T> void setPickerDialog(Context context, OptionsPickerView<T> pvOption, TimePickerView pvTime) {
        Dialog mDialog = null;
        if (pvOption != null) {
            mDialog = pvOption.getDialog();
        } else if (pvTime != null) {
            mDialog = pvTime.getDialog();
        }
        if (mDialog != null) {
            // The container takes the full screen width from UIUtil and bottom gravity, with its
            // side margins cleared so it spans edge to edge.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    UIUtil.getScreenWidth(context),
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            if (pvOption != null) {
                pvOption.getDialogContainerLayout().setLayoutParams(params);
            } else if (pvTime != null) {
                pvTime.getDialogContainerLayout().setLayoutParams(params);
            }
            Window dialogWindow = mDialog.getWindow();
            // The window is also pinned to the bottom, dims what is behind it by half, and drops
            // its own background.
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.normalDialogAnim); //修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);   //改成Bottom,底部显示
                dialogWindow.setDimAmount(0.5f);
                dialogWindow.setBackgroundDrawable(null);  //设置背景
            }
        }
    }
}
