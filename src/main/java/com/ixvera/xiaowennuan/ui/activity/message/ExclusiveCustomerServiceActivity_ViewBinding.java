/*
 * Binds and releases the four view fields of ExclusiveCustomerServiceActivity for ButterKnife. The
 * constructors look each id up in a source view and cast it to its field type, and unbind nulls
 * the fields again.
 */
package com.ixvera.xiaowennuan.ui.activity.message;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.widget.TitlebarView;

public class ExclusiveCustomerServiceActivity_ViewBinding implements Unbinder {
    private ExclusiveCustomerServiceActivity target;

    public ExclusiveCustomerServiceActivity_ViewBinding(ExclusiveCustomerServiceActivity target) {
        // Uses the window's decor view, so every id in the activity's layout is reachable.
        this(target, target.getWindow().getDecorView());
    }

    public ExclusiveCustomerServiceActivity_ViewBinding(ExclusiveCustomerServiceActivity target, View source) {
        this.target = target;

        // Required lookups throw if an id is missing or has the wrong type.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitlebarView.class);
        target.idRecycler = Utils.findRequiredViewAsType(source, R.id.id_recycler, "field 'idRecycler'", RecyclerView.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
        target.llytNoData = Utils.findRequiredViewAsType(source, R.id.llyt_no_data, "field 'llytNoData'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ExclusiveCustomerServiceActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.idRecycler = null;
        target.tvNoData = null;
        target.llytNoData = null;
    }
}
