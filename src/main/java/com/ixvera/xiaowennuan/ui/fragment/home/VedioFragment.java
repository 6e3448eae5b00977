/*
 * Stub fragment: bindLayout returns null, and initView and initData do nothing.
 */
package com.ixvera.xiaowennuan.ui.fragment.home;

import android.view.LayoutInflater;
import android.view.View;

import com.ixvera.xiaowennuan.base.LazyBaseFragments;

public class VedioFragment extends LazyBaseFragments {
    @Override
    public View bindLayout(LayoutInflater inflater) {
        return null;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }
}
