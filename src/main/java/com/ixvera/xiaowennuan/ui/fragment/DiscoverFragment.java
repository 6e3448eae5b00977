/*
 * Shows the discover screen as four text tabs over one FrameLayout and swaps child fragments into
 * that container. initData builds the four tab fragments once and shows the charm one. Each tab
 * click calls clearStatus to drop every bottom indicator, then restyles the clicked tab as
 * selected and the other three as unselected, and replaces the container content with the matching
 * fragment. manager is set only in initData, so clicks depend on initData having run first.
 */
package com.ixvera.xiaowennuan.ui.fragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.base.LazyBaseFragments;
import com.ixvera.xiaowennuan.ui.fragment.discover.CharmFragment;
import com.ixvera.xiaowennuan.ui.fragment.discover.EventSolicitFragment;
import com.ixvera.xiaowennuan.ui.fragment.discover.LocalFragment;
import com.ixvera.xiaowennuan.ui.fragment.discover.RoseFragment;

/**
 * 发现
 */
public class DiscoverFragment extends LazyBaseFragments {

    /**
     * The container and the four tab TextViews are assigned by DiscoverFragment_ViewBinding and
     * set back to null by its unbind, so they are usable only between binding and unbind.
     */
    @BindView(R.id.fl_discover)
    FrameLayout flDiscover;
    @BindView(R.id.tv_charm)
    TextView tvCharm;
    @BindView(R.id.tv_rose)
    TextView tvRose;
    @BindView(R.id.tv_event_solicit)
    TextView tvEventSolicit;
    @BindView(R.id.tv_local)
    TextView tvLocal;
    /**
     * Null until initData runs; onViewClicked uses it on every tab click.
     */
    private FragmentManager manager; //Fragment管理者对象
    private CharmFragment charmFragment; //魅力值Fragment对象
    private RoseFragment roseFragment; //玫瑰花Fragment对象
    private LocalFragment localFragment; //本地Fragment对象
    private EventSolicitFragment eventSolicitFragment; //活动征集Fragment对象

    @Override
    public View bindLayout(LayoutInflater inflater) {
        // The root is stored in the inherited mRootView field and also returned as the fragment's
        // layout.
        mRootView = inflater.inflate(R.layout.fragment_discover, null);
        return mRootView;
    }

    @Override
    public void initData() {
        // This is this fragment's child fragment manager, so the tab fragments are registered with
        // this fragment and live inside its view.
        manager = getChildFragmentManager(); //获取Fragment管理者对象
        FragmentTransaction transaction = manager.beginTransaction(); //获取Fragment事务对象
        charmFragment = new CharmFragment(); //创建一个魅力值Fragment对象
        roseFragment = new RoseFragment(); //创建一个玫瑰花Fragment对象
        localFragment = new LocalFragment(); //创建一个本地Fragment对象
        eventSolicitFragment = new EventSolicitFragment(); //创建一个活动征集Fragment对象

        // All four fragments are added to fl_discover in one transaction. The replace that follows
        // removes whatever is in that container except charmFragment, so after the commit the
        // charm tab's page is the one showing.
        transaction.add(R.id.fl_discover, charmFragment); //将魅力值Fragment对象加入Fragment事务中
        transaction.add(R.id.fl_discover, roseFragment); //将玫瑰花Fragment对象加入Fragment事务中
        transaction.add(R.id.fl_discover, localFragment); //将本地Fragment对象加入Fragment事务中
        transaction.add(R.id.fl_discover, eventSolicitFragment);  //将活动征集Fragment对象加入Fragment事务中

        // commit is asynchronous, so the fragments attach on a later main-thread pass rather than
        // during initData.
        transaction.replace(R.id.fl_discover, charmFragment).commit();
    }

    @Override
    public void initView() {
    }

    @OnClick({R.id.tv_charm, R.id.tv_rose, R.id.tv_local, R.id.tv_event_solicit})
    public void onViewClicked(View view) {
        // clearStatus runs first, and the switch then sets the indicator on one tab only, so only
        // the chosen tab ends up marked. Example: tapping tv_rose clears all four underlines,
        // gives tvRose 18sp dark text with the tab image under it, sets the other three to 14sp
        // grey, and then puts roseFragment in fl_discover.
        clearStatus();
        Drawable drawable = getResources().getDrawable(R.mipmap.tab_button_img); //获取绘制图片对象
        // setCompoundDrawables draws with the drawable's current bounds, unlike
        // setCompoundDrawablesWithIntrinsicBounds. The bounds must be set here or the image would
        // be drawn with empty bounds.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); //设置大小
        switch (view.getId()) {
            case R.id.tv_charm: //魅力值
                // setTextSize(float) takes sp units, so the selected tab is 18sp and the others
                // are 14sp.
                tvCharm.setTextSize(18); //设置大小
                tvCharm.setTextColor(Color.parseColor("#333333")); //设置颜色
                tvCharm.setCompoundDrawables(null, null, null, drawable); //设置绘制图片对象到底部

                tvRose.setTextSize(14); //设置大小
                tvRose.setTextColor(Color.parseColor("#999999")); //设置颜色
                tvLocal.setTextSize(14); //设置大小
                tvLocal.setTextColor(Color.parseColor("#999999")); //设置颜色
                tvEventSolicit.setTextSize(14); //设置大小
                tvEventSolicit.setTextColor(Color.parseColor("#999999")); //设置颜色
                // Each click runs a new replace on the child manager. The four instances created
                // in initData are reused, so a tab always brings back the same fragment object
                // rather than a new one.
                manager.beginTransaction().replace(R.id.fl_discover, charmFragment).commit(); //将Fragment事务中的Fragment对象替换到Activity中
                break;
            case R.id.tv_rose: //玫瑰花
                tvRose.setTextSize(18); //设置大小
                tvRose.setTextColor(Color.parseColor("#333333")); //设置颜色
                tvRose.setCompoundDrawables(null, null, null, drawable);  //设置绘制图片对象到底部

                tvCharm.setTextSize(14); //设置大小
                tvCharm.setTextColor(Color.parseColor("#999999")); //设置颜色
                tvLocal.setTextSize(14); //设置大小
                tvLocal.setTextColor(Color.parseColor("#999999")); //设置颜色
                tvEventSolicit.setTextSize(14); //设置大小
                tvEventSolicit.setTextColor(Color.parseColor("#999999")); //设置颜色
                manager.beginTransaction().replace(R.id.fl_discover, roseFragment).commit();  //将Fragment事务中的Fragment对象替换到Activity中
                break;
            case R.id.tv_local: //本地
                tvLocal.setTextSize(18); //设置大小
                tvLocal.setTextColor(Color.parseColor("#333333")); //设置颜色
                tvLocal.setCompoundDrawables(null, null, null, drawable); //设置绘制图片对象到底部

                tvRose.setTextSize(14); //设置大小
                tvRose.setTextColor(Color.parseColor("#999999")); //设置颜色
                tvCharm.setTextSize(14); //设置大小
                tvCharm.setTextColor(Color.parseColor("#999999")); //设置颜色
                tvEventSolicit.setTextSize(14); //设置大小
                tvEventSolicit.setTextColor(Color.parseColor("#999999")); //设置颜色
                manager.beginTransaction().replace(R.id.fl_discover, localFragment).commit();  //将Fragment事务中的Fragment对象替换到Activity中
                break;
            case R.id.tv_event_solicit: //活动征集
                tvEventSolicit.setTextSize(18); //设置大小
                tvEventSolicit.setTextColor(Color.parseColor("#333333"));  //设置颜色
                tvEventSolicit.setCompoundDrawables(null, null, null, drawable); //设置绘制图片对象到底部

                tvRose.setTextSize(14); //设置大小
                tvRose.setTextColor(Color.parseColor("#999999")); //设置颜色
                tvLocal.setTextSize(14); //设置大小
                tvLocal.setTextColor(Color.parseColor("#999999")); //设置颜色
                tvCharm.setTextSize(14); //设置大小
                tvCharm.setTextColor(Color.parseColor("#999999"));  //设置颜色
                manager.beginTransaction().replace(R.id.fl_discover, eventSolicitFragment).commit();  //将Fragment事务中的Fragment对象替换到Activity中
                break;
        }
    }

    //初始化选项卡按钮颜色大小
    public void clearStatus() {
        // R.color.transparent is a color resource, which gives a drawable with no intrinsic size.
        // getMinimumWidth and getMinimumHeight therefore return 0, and the bounds become 0 by 0.
        Drawable drawable = getResources().getDrawable(R.color.transparent); //获取透明绘制图片对象
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); //设置大小
        // The same transparent drawable replaces the bottom image on all four tabs and leaves
        // left, top and right empty.
        tvCharm.setCompoundDrawables(null, null, null, drawable); //设置透明图片对象到底部
        tvRose.setCompoundDrawables(null, null, null, drawable); //设置透明图片对象到底部
        tvLocal.setCompoundDrawables(null, null, null, drawable); //设置透明图片对象到底部
        tvEventSolicit.setCompoundDrawables(null, null, null, drawable); //设置透明图片对象到底部
    }
}
