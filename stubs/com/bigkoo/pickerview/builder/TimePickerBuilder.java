// Stand-in for Android-PickerView's TimePickerBuilder, written for this
// project: the colours, range and date of a date picker and its listener; build() builds the picker.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerBuilder {

    private final Context context;
    private final OnTimeSelectListener listener;
    private int bgColor = 0xFFFFFFFF;
    private int titleBgColor = 0xFFF5F5F5;
    private int cancelColor = 0xFF057DFF;
    private int submitColor = 0xFF057DFF;
    private int textColorCenter = 0xFF2A2A2A;
    private Calendar startDate;
    private Calendar endDate;
    private Calendar date;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public TimePickerBuilder setTitleBgColor(int color) {
        titleBgColor = color;
        return this;
    }

    public TimePickerBuilder setSubmitColor(int color) {
        submitColor = color;
        return this;
    }

    public TimePickerBuilder setCancelColor(int color) {
        cancelColor = color;
        return this;
    }

    public TimePickerBuilder setBgColor(int color) {
        bgColor = color;
        return this;
    }

    public TimePickerBuilder setTextColorCenter(int color) {
        textColorCenter = color;
        return this;
    }

    /** setRangDate: the first and last day that can be picked. */
    public TimePickerBuilder setRangDate(Calendar start, Calendar end) {
        startDate = start;
        endDate = end;
        return this;
    }

    /** setDate: the day shown first. */
    public TimePickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    public com.bigkoo.pickerview.view.TimePickerView build() {
        return new com.bigkoo.pickerview.view.TimePickerView(context, listener, startDate, endDate, date, bgColor, titleBgColor, cancelColor, submitColor, textColorCenter);
    }
}
