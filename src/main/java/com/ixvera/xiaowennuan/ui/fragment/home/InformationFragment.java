/*
 * Subclass of LazyBaseFragments whose only work is inflating fragment_information as its root
 * view; initView and initData do nothing.
 */
package com.ixvera.xiaowennuan.ui.fragment.home;

import android.view.LayoutInflater;
import android.view.View;

import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.base.LazyBaseFragments;

/**
 * @Description：资讯fragment
 */
public class InformationFragment extends LazyBaseFragments {

  @Override
  public void initView() {
  }

  @Override
  public View bindLayout(LayoutInflater inflater) {
    // Stored in mRootView, a field of the base class, as well as returned.
    mRootView = inflater.inflate(R.layout.fragment_information, null);
    return mRootView;
  }

  @Override
  public void initData() {

  }


}
