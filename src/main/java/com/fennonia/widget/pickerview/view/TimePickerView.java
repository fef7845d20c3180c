/*
 * Builds year-to-second wheels whose choices stay within the start and end instants. Years span
 * the whole range, while the month and day lists are rebuilt whenever the year or month changes.
 * monthMin and dayMin hold the value at index 0 of the month and day wheels, so a wheel index plus
 * that offset gives the real value. Confirming reads every wheel back into a Calendar for the
 * listener.
 */
package com.fennonia.widget.pickerview.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.fennonia.databinding.PickerviewTimeBinding;
import com.fennonia.widget.contrarywind.view.WheelView;
import com.fennonia.widget.pickerview.listener.OnTimeSelectListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Date/time picker (pickerview_time): year, month, day, hour, minute and second wheels, each
 * shown per type, limited to the range between startDate and endDate.
 */
public class TimePickerView extends BasePickerView {

    private final PickerviewTimeBinding binding;
    private final OnTimeSelectListener listener;
    private final Calendar startDate;
    private final Calendar endDate;
    /**
     * Offsets for the month and day wheels, rewritten by updateMonths and updateDays; every read
     * of those wheels depends on them being current.
     */
    private int monthMin, dayMin;

    public TimePickerView(Context context, boolean isDialog, OnTimeSelectListener listener, Calendar date,
                          Calendar startDate, Calendar endDate, String title, boolean[] type, String[] labels) {
        this(context, isDialog, listener, date, startDate, endDate, title, type, labels,
                PickerviewTimeBinding.inflate(LayoutInflater.from(context)));
    }

    private TimePickerView(Context context, boolean isDialog, OnTimeSelectListener listener, Calendar date,
                           Calendar startDate, Calendar endDate, String title, boolean[] type, String[] labels,
                           PickerviewTimeBinding binding) {
        super(context, isDialog, binding.getRoot());
        this.binding = binding;
        this.listener = listener;
        this.startDate = startDate;
        this.endDate = endDate;
        setTitleText(title);
        WheelView[] wheels = {binding.year, binding.month, binding.day, binding.hour, binding.min, binding.second};
        for (int i = 0; i < wheels.length; i++) {
            // Index i of type and labels matches this wheel order. Hidden wheels still hold values
            // and still feed the submitted date.
            wheels[i].setVisibility(type == null || type[i] ? View.VISIBLE : View.GONE);
            if (labels != null) wheels[i].setLabel(labels[i]);
        }
        Calendar selected = date;
        // The initial selection is clamped into the range, compared as full instants.
        if (selected.before(startDate)) selected = startDate;
        if (selected.after(endDate)) selected = endDate;
        binding.year.setItems(range(startDate.get(Calendar.YEAR), endDate.get(Calendar.YEAR)));
        binding.year.setCurrentItem(selected.get(Calendar.YEAR) - startDate.get(Calendar.YEAR));
        binding.hour.setItems(range(0, 23));
        binding.hour.setCurrentItem(selected.get(Calendar.HOUR_OF_DAY));
        binding.min.setItems(range(0, 59));
        binding.min.setCurrentItem(selected.get(Calendar.MINUTE));
        binding.second.setItems(range(0, 59));
        binding.second.setCurrentItem(selected.get(Calendar.SECOND));
        // Order matters: year() reads the year wheel set above, and updateDays reads the month
        // wheel that updateMonths sets.
        updateMonths(selected.get(Calendar.MONTH) + 1);
        updateDays(selected.get(Calendar.DAY_OF_MONTH));
        binding.year.setOnItemSelectedListener(index -> {
            // The arguments are evaluated with the old offsets, so the previously shown month and
            // day are carried over and clamped to the new year's limits.
            updateMonths(monthMin + binding.month.getCurrentItem());
            updateDays(dayMin + binding.day.getCurrentItem());
        });
        binding.month.setOnItemSelectedListener(index -> updateDays(dayMin + binding.day.getCurrentItem()));
    }

    private int year() {
        return startDate.get(Calendar.YEAR) + binding.year.getCurrentItem();
    }

    private void updateMonths(int month) {
        int year = year();
        // Example: with start month 3 of year Y and end month 2 of year Y+1, Y offers months 3 to
        // 12 and Y+1 offers 1 to 2. A wanted month 5 in Y+1 is clamped to 2, which is index 1.
        monthMin = year == startDate.get(Calendar.YEAR) ? startDate.get(Calendar.MONTH) + 1 : 1;
        int max = year == endDate.get(Calendar.YEAR) ? endDate.get(Calendar.MONTH) + 1 : 12;
        binding.month.setItems(range(monthMin, max));
        binding.month.setCurrentItem(Math.max(monthMin, Math.min(month, max)) - monthMin);
    }

    private void updateDays(int day) {
        int year = year();
        int month = monthMin + binding.month.getCurrentItem();
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        // The day count comes from the real month, so leap years are handled. In the start month
        // the days begin at the start day, and in the end month they stop at the end day.
        int max = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        boolean startMonth = year == startDate.get(Calendar.YEAR) && month == startDate.get(Calendar.MONTH) + 1;
        boolean endMonth = year == endDate.get(Calendar.YEAR) && month == endDate.get(Calendar.MONTH) + 1;
        dayMin = startMonth ? startDate.get(Calendar.DAY_OF_MONTH) : 1;
        if (endMonth) max = Math.min(max, endDate.get(Calendar.DAY_OF_MONTH));
        binding.day.setItems(range(dayMin, max));
        binding.day.setCurrentItem(Math.max(dayMin, Math.min(day, max)) - dayMin);
    }

    private static List<String> range(int from, int to) {
        List<String> list = new ArrayList<>();
        // Values below 10 get a leading zero: range(0, 3) gives 00, 01, 02, 03.
        for (int i = from; i <= to; i++) list.add(i < 10 ? "0" + i : String.valueOf(i));
        return list;
    }

    @Override
    protected void onSubmit(View clickView) {
        if (listener == null) return;
        Calendar calendar = Calendar.getInstance();
        // clear wipes every field, milliseconds included, so only the six wheel values shape the
        // result; the month is turned back to zero-based.
        calendar.clear();
        calendar.set(year(), monthMin + binding.month.getCurrentItem() - 1, dayMin + binding.day.getCurrentItem(),
                binding.hour.getCurrentItem(), binding.min.getCurrentItem(), binding.second.getCurrentItem());
        listener.onTimeSelect(calendar.getTime(), clickView);
    }
}
