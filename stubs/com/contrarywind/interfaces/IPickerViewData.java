package com.contrarywind.interfaces;

/**
 * Stand-in for Android-PickerView's item interface (WheelView's IPickerViewData), written for this
 * project: the text a picker column shows for an item.
 */
public interface IPickerViewData {
    String getPickerViewText();
}
