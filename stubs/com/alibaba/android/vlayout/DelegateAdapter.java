// Stand-in for the vlayout library (com.alibaba.android.vlayout; the served build is on the old support
// RecyclerView): only the sub-adapter type the app extends. An Adapter is an ordinary androidx
// RecyclerView.Adapter that also names its LayoutHelper, so it can be set on a RecyclerView directly.
package com.alibaba.android.vlayout;

import androidx.recyclerview.widget.RecyclerView;

public class DelegateAdapter {

    private DelegateAdapter() {
    }

    public abstract static class Adapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

        public abstract LayoutHelper onCreateLayoutHelper();
    }
}
