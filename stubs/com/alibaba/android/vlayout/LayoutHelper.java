// Stand-in for the vlayout library (com.alibaba.android.vlayout; the served build is on the old support
// RecyclerView): describes how a DelegateAdapter.Adapter's rows are laid out.
package com.alibaba.android.vlayout;

public abstract class LayoutHelper {
}
