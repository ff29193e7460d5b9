// Stand-in for Android-PickerView's OnTimeSelectListener, written for this
// project: told the date picked when the time picker is confirmed.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
