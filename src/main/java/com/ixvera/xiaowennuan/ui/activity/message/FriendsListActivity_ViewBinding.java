/*
 * Binds and clears the four view fields of FriendsListActivity for ButterKnife.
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

public class FriendsListActivity_ViewBinding implements Unbinder {
    private FriendsListActivity target;

    public FriendsListActivity_ViewBinding(FriendsListActivity target) {
        // With only the activity given, views are looked up from its window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public FriendsListActivity_ViewBinding(FriendsListActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has the wrong type, naming the field
        // in the message.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitlebarView.class);
        target.idRecycleList = Utils.findRequiredViewAsType(source, R.id.id_recycle_list, "field 'idRecycleList'", RecyclerView.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
        target.llytNoData = Utils.findRequiredViewAsType(source, R.id.llyt_no_data, "field 'llytNoData'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        FriendsListActivity target = this.target;
        // A second unbind throws, because the first unbind cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.idRecycleList = null;
        target.tvNoData = null;
        target.llytNoData = null;
    }
}
