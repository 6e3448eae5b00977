// Stand-in for the vlayout library (com.alibaba.android.vlayout; the served build is on the old support
// RecyclerView): rows one under the other, as a LinearLayoutManager lays them out.
package com.alibaba.android.vlayout.layout;

import com.alibaba.android.vlayout.LayoutHelper;

public class LinearLayoutHelper extends LayoutHelper {

    public LinearLayoutHelper() {
    }
}
