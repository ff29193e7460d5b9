// Stand-in for Android-PickerView's OptionsPickerBuilder, written for this
// project: the colours of an option picker and its listener; build() builds the picker.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

/**
 * Holds the option picker's context, select listener and five colours, each setter returning this
 * builder for chaining, then build() passes them all to a new OptionsPickerView.
 */
public class OptionsPickerBuilder {

    private final Context context;
    private final OnOptionsSelectListener listener;
    private int bgColor = 0xFFFFFFFF;
    private int titleBgColor = 0xFFF5F5F5;
    private int cancelColor = 0xFF057DFF;
    private int submitColor = 0xFF057DFF;
    private int textColorCenter = 0xFF2A2A2A;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public OptionsPickerBuilder setTitleBgColor(int color) {
        titleBgColor = color;
        return this;
    }

    public OptionsPickerBuilder setSubmitColor(int color) {
        submitColor = color;
        return this;
    }

    public OptionsPickerBuilder setCancelColor(int color) {
        cancelColor = color;
        return this;
    }

    public OptionsPickerBuilder setBgColor(int color) {
        bgColor = color;
        return this;
    }

    public OptionsPickerBuilder setTextColorCenter(int color) {
        textColorCenter = color;
        return this;
    }

    public com.bigkoo.pickerview.view.OptionsPickerView build() {
        return new com.bigkoo.pickerview.view.OptionsPickerView(context, listener, bgColor, titleBgColor, cancelColor, submitColor, textColorCenter);
    }
}
