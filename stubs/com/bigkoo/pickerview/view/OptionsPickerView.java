// Stand-in for the Android-PickerView library (com.bigkoo.pickerview, not served by the registry): one to
// three linked wheels (level 2 lists the children of the level-1 choice, level 3 those of the level-2
// choice); confirm hands the chosen indices to OnOptionsSelectListener. Items show as String.valueOf(item).
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private List<T> items1;
    private List<List<T>> items2;
    private List<List<List<T>>> items3;
    private NumberPicker wheel1;
    private NumberPicker wheel2;
    private NumberPicker wheel3;

    public OptionsPickerView(PickerOptions options) {
        super(options);
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        items1 = options1Items;
        items2 = options2Items;
        items3 = options3Items;
        wheelsView.removeAllViews();
        wheel1 = addWheel(null);
        wheel2 = items2 == null ? null : addWheel(null);
        wheel3 = items3 == null ? null : addWheel(null);
        wheel1.setOnValueChangedListener((p, oldVal, newVal) -> fill2());
        if (wheel2 != null) {
            wheel2.setOnValueChangedListener((p, oldVal, newVal) -> fill3());
        }
        fill(wheel1, items1);
        fill2();
    }

    private void fill2() {
        if (wheel2 != null) {
            fill(wheel2, child(items2, wheel1.getValue()));
            fill3();
        }
    }

    private void fill3() {
        if (wheel3 != null) {
            fill(wheel3, child(child(items3, wheel1.getValue()), wheel2.getValue()));
        }
    }

    private static <E> E child(List<E> list, int index) {
        return list == null || index >= list.size() ? null : list.get(index);
    }

    private static void fill(NumberPicker wheel, List<?> items) {
        int n = items == null ? 0 : items.size();
        String[] texts = new String[Math.max(1, n)];
        texts[0] = "";
        for (int i = 0; i < n; i++) {
            texts[i] = String.valueOf(items.get(i));
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setValue(0);
    }

    private static int index(NumberPicker wheel, List<?> items) {
        return items != null && wheel.getValue() < items.size() ? wheel.getValue() : 0;
    }

    @Override
    protected void returnData(View v) {
        if (mPickerOptions.optionsSelectListener == null || wheel1 == null) {
            return;
        }
        // read the wheels themselves (setValue from code does not call the change listener)
        int o1 = index(wheel1, items1);
        int o2 = wheel2 == null ? 0 : index(wheel2, child(items2, o1));
        int o3 = wheel3 == null ? 0 : index(wheel3, child(child(items3, o1), o2));
        mPickerOptions.optionsSelectListener.onOptionsSelect(o1, o2, o3, v);
    }
}
