/*
 * Collects the settings for a TimePickerView and fills in defaults only at build time: the
 * selection falls back to now and a missing range end to a wide fixed span. Setters only store
 * values and return this, so their order does not matter.
 */
package com.fennonia.widget.pickerview.builder;

import android.content.Context;

import com.fennonia.widget.pickerview.listener.OnTimeSelectListener;
import com.fennonia.widget.pickerview.view.TimePickerView;

import java.util.Calendar;

public class TimePickerBuilder {

    private final Context context;
    private final OnTimeSelectListener listener;
    private Calendar date;
    private Calendar startDate;
    private Calendar endDate;
    private String title;
    private boolean isDialog;
    /**
     * Wheel labels in wheel order: year, month, day, hour, minute, second.
     */
    private String[] labels;
    /**
     * Per-wheel visibility flags in the same order as the labels; null shows every wheel.
     */
    private boolean[] type;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public TimePickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    public TimePickerBuilder setTitleText(String title) {
        this.title = title;
        return this;
    }

    public TimePickerBuilder isDialog(boolean isDialog) {
        this.isDialog = isDialog;
        return this;
    }

    public TimePickerBuilder setLabel(String year, String month, String day, String hour, String min, String second) {
        labels = new String[]{year, month, day, hour, min, second};
        return this;
    }

    public TimePickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    public TimePickerView build() {
        Calendar start = startDate;
        Calendar end = endDate;
        if (start == null) {
            start = Calendar.getInstance();
            // Only year, month and day are set, so the default bounds keep the current time of
            // day. Calendar months count from 0, so 0 here and 11 below are the first and last
            // month.
            start.set(1900, 0, 1);
        }
        if (end == null) {
            end = Calendar.getInstance();
            end.set(2100, 11, 31);
        }
        return new TimePickerView(context, isDialog, listener, date == null ? Calendar.getInstance() : date,
                start, end, title, type, labels);
    }
}
