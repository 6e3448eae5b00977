// Stand-in for the Android-PickerView library (com.bigkoo.pickerview, not served by the registry).
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {

    /** The chosen index in each of the (up to three) lists; 0 for a level that is not shown. */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
