package com.ixvera.xiaowennuan.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * Fragment基类. onCreateView runs bindLayout, binds the @BindView fields to the returned root
 * (skipped when bindLayout returns null), then initView and initData, in that order. Subclasses
 * load their data in initData or in onResume themselves, so the view is built when the fragment
 * is created, not on first visibility. The binding is kept when the view is destroyed (a page
 * replaced by another): the page's requests, also those sent from onPause, answer later and still
 * set those views; a new view binds afresh.
 */
public abstract class LazyBaseFragments extends Fragment {

    /**
     * The host activity, set in onAttach.
     */
    protected Activity mContext;
    /**
     * Usually assigned by the subclass in bindLayout.
     */
    protected View mRootView;

    public abstract View bindLayout(LayoutInflater inflater);

    public abstract void initView();

    public abstract void initData();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = bindLayout(inflater);
        if (root != null) {
            mRootView = root;
            ButterKnife.bind(this, root);
        }
        initView();
        initData();
        return root;
    }
}
