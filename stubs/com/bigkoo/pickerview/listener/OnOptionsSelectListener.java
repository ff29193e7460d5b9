// Stand-in for Android-PickerView's OnOptionsSelectListener, written for this
// project: told the positions picked in the three option columns when the picker is confirmed.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
