/*
 * Subclass of LazyBaseFragments with empty initView and initData; bindLayout returns null, so it
 * supplies no layout of its own.
 */
package com.ixvera.xiaowennuan.ui.fragment.home;

import android.view.LayoutInflater;
import android.view.View;

import com.ixvera.xiaowennuan.base.LazyBaseFragments;

/**
 * @Description：活动one
 */
public class ActivityFragment extends LazyBaseFragments {



    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public View bindLayout(LayoutInflater inflater) {
        return null;
    }
}
