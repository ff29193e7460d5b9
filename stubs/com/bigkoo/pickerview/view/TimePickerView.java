// Stand-in for Android-PickerView's TimePickerView, written for this project:
// year, month and day columns limited to the builder's range, starting at its date.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {

    private final OnTimeSelectListener listener;
    private final Calendar start;
    private final Calendar end;
    private final NumberPicker year;
    private final NumberPicker month;
    private final NumberPicker day;

    public TimePickerView(Context context, OnTimeSelectListener listener, Calendar start, Calendar end, Calendar date,
               int bgColor, int titleBgColor, int cancelColor, int submitColor, int textColorCenter) {
        super(context, bgColor, titleBgColor, cancelColor, submitColor, textColorCenter);
        this.listener = listener;
        this.start = start != null ? (Calendar) start.clone() : dayOf(1900, 0, 1);
        this.end = end != null ? (Calendar) end.clone() : dayOf(2100, 11, 31);
        Calendar initial = date != null ? (Calendar) date.clone() : Calendar.getInstance();
        if (initial.before(this.start)) {
            initial = (Calendar) this.start.clone();
        } else if (initial.after(this.end)) {
            initial = (Calendar) this.end.clone();
        }
        year = addColumn();
        month = addColumn();
        day = addColumn();
        setRange(year, this.start.get(Calendar.YEAR), this.end.get(Calendar.YEAR), initial.get(Calendar.YEAR), "年");
        updateMonthAndDay(initial.get(Calendar.MONTH) + 1, initial.get(Calendar.DAY_OF_MONTH));
        year.setOnValueChangedListener((picker, oldValue, newValue) -> updateMonthAndDay(month.getValue(), day.getValue()));
        month.setOnValueChangedListener((picker, oldValue, newValue) -> updateMonthAndDay(month.getValue(), day.getValue()));
    }

    @Override
    protected void onSubmit(View submit) {
        if (listener != null) {
            // This stub returns the picked Date at midnight. The library's picker keeps the hour,
            // minute and second of the starting date even when those columns are hidden.
            listener.onTimeSelect(dayOf(year.getValue(), month.getValue() - 1, day.getValue()).getTime(), submit);
        }
    }

    /** Limits the month and day columns to the chosen year (and month) within the range. */
    private void updateMonthAndDay(int wantedMonth, int wantedDay) {
        int y = year.getValue();
        int minMonth = y == start.get(Calendar.YEAR) ? start.get(Calendar.MONTH) + 1 : 1;
        int maxMonth = y == end.get(Calendar.YEAR) ? end.get(Calendar.MONTH) + 1 : 12;
        setRange(month, minMonth, maxMonth, wantedMonth, "月");
        int m = month.getValue();
        boolean startMonth = y == start.get(Calendar.YEAR) && m == start.get(Calendar.MONTH) + 1;
        boolean endMonth = y == end.get(Calendar.YEAR) && m == end.get(Calendar.MONTH) + 1;
        int minDay = startMonth ? start.get(Calendar.DAY_OF_MONTH) : 1;
        int maxDay = endMonth ? end.get(Calendar.DAY_OF_MONTH) : dayOf(y, m - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        setRange(day, minDay, maxDay, wantedDay, "日");
    }

    /** Values min..max shown with their unit (e.g. "2024年"), the given value selected. */
    private static void setRange(NumberPicker picker, int min, int max, int value, String unit) {
        picker.setDisplayedValues(null);
        if (min > picker.getMaxValue()) {
            picker.setMaxValue(max);
            picker.setMinValue(min);
        } else {
            picker.setMinValue(min);
            picker.setMaxValue(max);
        }
        String[] labels = new String[max - min + 1];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = (min + i) + unit;
        }
        picker.setDisplayedValues(labels);
        picker.setValue(Math.max(min, Math.min(value, max)));
    }

    private static Calendar dayOf(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day);
        return calendar;
    }
}
