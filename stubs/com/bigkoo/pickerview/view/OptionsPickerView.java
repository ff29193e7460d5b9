// Stand-in for Android-PickerView's OptionsPickerView, written for this
// project: three linked option columns (the second follows the first, the third the first two).
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView extends BasePickerView {

    private final OnOptionsSelectListener listener;
    private final NumberPicker column1;
    private final NumberPicker column2;
    private final NumberPicker column3;
    private List<?> items1;
    private List<? extends List<?>> items2;
    private List<? extends List<? extends List<?>>> items3;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, int bgColor, int titleBgColor, int cancelColor, int submitColor, int textColorCenter) {
        super(context, bgColor, titleBgColor, cancelColor, submitColor, textColorCenter);
        this.listener = listener;
        column1 = addColumn();
        column2 = addColumn();
        column3 = addColumn();
        // When the first column changes, this stub moves the second and third columns back to
        // their first item. The library, by default, keeps their positions and clamps them to the
        // last item of the new list.
        column1.setOnValueChangedListener((picker, oldValue, newValue) -> fillColumn2());
        column2.setOnValueChangedListener((picker, oldValue, newValue) -> fillColumn3());
    }

    /** setPicker: the first column's items, the second's per first item, the third's per first and second. */
    public void setPicker(List<?> options1, List<? extends List<?>> options2, List<? extends List<? extends List<?>>> options3) {
        items1 = options1;
        items2 = options2;
        items3 = options3;
        fill(column1, options1);
        column2.setVisibility(options2 == null ? View.GONE : View.VISIBLE);
        column3.setVisibility(options3 == null ? View.GONE : View.VISIBLE);
        fillColumn2();
    }

    @Override
    protected void onSubmit(View submit) {
        if (listener != null) {
            listener.onOptionsSelect(column1.getValue(), column2.getValue(), column3.getValue(), submit);
        }
    }

    private void fillColumn2() {
        int first = column1.getValue();
        fill(column2, items2 != null && first < items2.size() ? items2.get(first) : null);
        fillColumn3();
    }

    private void fillColumn3() {
        int first = column1.getValue();
        int second = column2.getValue();
        List<?> items = null;
        if (items3 != null && first < items3.size() && items3.get(first) != null && second < items3.get(first).size()) {
            items = items3.get(first).get(second);
        }
        fill(column3, items);
    }

    /** Shows the items' texts in the column (one blank row when there are none), the first selected. */
    private static void fill(NumberPicker column, List<?> items) {
        int count = items == null ? 0 : items.size();
        String[] texts = new String[Math.max(1, count)];
        texts[0] = "";
        for (int i = 0; i < count; i++) {
            Object item = items.get(i);
            String text = item instanceof com.contrarywind.interfaces.IPickerViewData ? ((com.contrarywind.interfaces.IPickerViewData) item).getPickerViewText() : String.valueOf(item);
            texts[i] = text == null ? "" : text;
        }
        column.setDisplayedValues(null);
        column.setMinValue(0);
        column.setMaxValue(texts.length - 1);
        column.setDisplayedValues(texts);
        column.setValue(0);
    }
}
