/*
 * Binds and releases the title bar and RecyclerView of ForwordChatActivity for ButterKnife,
 * looking each id up in a source view on construction and nulling both fields on unbind.
 */
package com.ixvera.xiaowennuan.ui.activity.message;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.widget.TitlebarView;

public class ForwordChatActivity_ViewBinding implements Unbinder {
    private ForwordChatActivity target;

    public ForwordChatActivity_ViewBinding(ForwordChatActivity target) {
        // Uses the window's decor view as the lookup root.
        this(target, target.getWindow().getDecorView());
    }

    public ForwordChatActivity_ViewBinding(ForwordChatActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TitlebarView.class);
    }

    @Override
    public void unbind() {
        ForwordChatActivity target = this.target;
        // Unbinding twice throws IllegalStateException because target is cleared on the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.titleView = null;
    }
}
