/*
 * Looks up the share screen's views by id under a root view and stores them in MineShareActivity's
 * fields, throwing through ButterKnife's Utils if a view is missing or has the wrong type. Taps on
 * the save and share text views go to the activity's single onClick through debouncing listeners.
 * The two clicked views are also kept here, so unbind can detach their listeners after it has
 * nulled the activity's fields. unbind works once; a second call throws.
 */
package com.ixvera.xiaowennuan.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.widget.TitlebarView;
import com.makeramen.roundedimageview.RoundedImageView;

public class MineShareActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also marks the bindings as cleared for the guard there.
     */
    private MineShareActivity target;

    /**
     * Kept separately from target.tvSave so its listener can still be removed after unbind has
     * nulled the activity's field.
     */
    private View tvSaveView;
    private View tvShareView;

    public MineShareActivity_ViewBinding(MineShareActivity target) {
        // With no root given, the window's decor view is used, so ids are searched across the
        // whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public MineShareActivity_ViewBinding(final MineShareActivity target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitlebarView.class);
        target.rivHeader = Utils.findRequiredViewAsType(source, R.id.riv_header, "field 'rivHeader'", RoundedImageView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);

        View view;
        // One lookup serves both the field and the listener; the text names both so a missing view
        // reports what needed it.
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
        target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
        tvSaveView = view;
        // The debouncing listener drops a repeat tap that comes before it re-enables itself, so a
        // quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both listeners call the same onClick, and the activity tells the two views apart
                // by the view's id.
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onClick'");
        target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
        tvShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        target.rlyLayout = Utils.findRequiredViewAsType(source, R.id.rly_layout, "field 'rlyLayout'", RelativeLayout.class);
        target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
        target.llytCode = Utils.findRequiredViewAsType(source, R.id.llyt_code, "field 'llytCode'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MineShareActivity target = this.target;
        // A second unbind would otherwise fail on the null target, so it is refused with a clear
        // message.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.rivHeader = null;
        target.mRecyclerView = null;
        target.tvSave = null;
        target.tvShare = null;
        target.ivQrcode = null;
        target.tvNickname = null;
        target.rlyLayout = null;
        target.tvCode = null;
        target.llytCode = null;

        // Clearing the listeners stops later taps from reaching an activity whose view fields are
        // now null.
        tvSaveView.setOnClickListener(null);
        tvSaveView = null;
        tvShareView.setOnClickListener(null);
        tvShareView = null;
    }
}
