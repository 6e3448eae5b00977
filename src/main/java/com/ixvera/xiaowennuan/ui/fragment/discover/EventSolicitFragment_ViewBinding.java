/*
 * Binds an EventSolicitFragment to its layout through ButterKnife. The constructor looks up each
 * required view by id in source, casts it and assigns it to the matching fragment field. Four of
 * those views, the issue-event icon and three filter layouts, also get debounced click listeners
 * that all call the fragment's single onViewClicked. unbind nulls every field and detaches those
 * four listeners. It may run only once, because the stored target is cleared and a second call
 * throws.
 */
package com.ixvera.xiaowennuan.ui.fragment.discover;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.xiaowennuan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EventSolicitFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind reads its null state to refuse a second
     * call.
     */
    private EventSolicitFragment target;

    /**
     * These four views carry listeners, so their references are held here to let unbind clear them
     * independently of the fragment's fields.
     */
    private View view7f0902c1;
    private View view7f09037a;
    private View view7f09037f;
    private View view7f0903ad;

    public EventSolicitFragment_ViewBinding(final EventSolicitFragment target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the click method, so a missing iv_issue_event
        // makes the thrown error mention both bindings.
        view = Utils.findRequiredView(source, R.id.iv_issue_event, "field 'ivIssueEvent' and method 'onViewClicked'");
        target.ivIssueEvent = Utils.castView(view, R.id.iv_issue_event, "field 'ivIssueEvent'", ImageView.class);
        view7f0902c1 = view;
        // All four listeners forward to the same onViewClicked, so the fragment has to branch on
        // the view's id; the debouncing base class drops repeat clicks until the current one is
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_charm_value, "field 'llCharmValue' and method 'onViewClicked'");
        target.llCharmValue = Utils.castView(view, R.id.ll_charm_value, "field 'llCharmValue'", LinearLayout.class);
        view7f09037a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Unlike CharmFragment's binding, llDistance here comes from ll_distance and
        // ll_whether_online fills a separate llWhetherOnline field.
        view = Utils.findRequiredView(source, R.id.ll_distance, "field 'llDistance' and method 'onViewClicked'");
        target.llDistance = Utils.castView(view, R.id.ll_distance, "field 'llDistance'", LinearLayout.class);
        view7f09037f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_whether_online, "field 'llWhetherOnline' and method 'onViewClicked'");
        target.llWhetherOnline = Utils.castView(view, R.id.ll_whether_online, "field 'llWhetherOnline'", LinearLayout.class);
        view7f0903ad = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These views are bound without listeners; findRequiredViewAsType finds and casts in one
        // step and throws if the view is absent or of another class.
        target.llytEvent = Utils.findRequiredViewAsType(source, R.id.llyt_event, "field 'llytEvent'", LinearLayout.class);
        // viewEvent is stored as a plain View, so no cast is made and any view type under that id
        // is accepted.
        target.viewEvent = Utils.findRequiredView(source, R.id.view_event, "field 'viewEvent'");
        target.rlEvent = Utils.findRequiredViewAsType(source, R.id.rl_event, "field 'rlEvent'", RecyclerView.class);
        target.srlEvent = Utils.findRequiredViewAsType(source, R.id.srl_event, "field 'srlEvent'", SmartRefreshLayout.class);
        target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.llytNoData = Utils.findRequiredViewAsType(source, R.id.llyt_no_data, "field 'llytNoData'", LinearLayout.class);
        target.ivTime = Utils.findRequiredViewAsType(source, R.id.iv_time, "field 'ivTime'", ImageView.class);
        target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
        target.ivAddress = Utils.findRequiredViewAsType(source, R.id.iv_address, "field 'ivAddress'", ImageView.class);
    }

    @Override
    public void unbind() {
        EventSolicitFragment target = this.target;
        // Throwing on a second call, rather than returning silently, makes a double unbind
        // visible.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivIssueEvent = null;
        target.llCharmValue = null;
        target.llDistance = null;
        target.llWhetherOnline = null;
        target.llytEvent = null;
        target.viewEvent = null;
        target.rlEvent = null;
        target.srlEvent = null;
        target.ivBg = null;
        target.tvTime = null;
        target.tvSex = null;
        target.tvAddress = null;
        target.llytNoData = null;
        target.ivTime = null;
        target.ivSex = null;
        target.ivAddress = null;

        // The listeners were set as anonymous classes holding the fragment, so they are cleared
        // here to drop that reference together with the view fields.
        view7f0902c1.setOnClickListener(null);
        view7f0902c1 = null;
        view7f09037a.setOnClickListener(null);
        view7f09037a = null;
        view7f09037f.setOnClickListener(null);
        view7f09037f = null;
        view7f0903ad.setOnClickListener(null);
        view7f0903ad = null;
    }
}
