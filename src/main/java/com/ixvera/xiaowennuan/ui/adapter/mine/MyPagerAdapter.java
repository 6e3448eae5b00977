/*
 * Supplies a four-page pager of user profile fragments and the tab views that go with them.
 * getItem picks a fragment by position, and getPageTitle reads the title array. getCustomView
 * inflates a tab layout with the stored context, resets it with clearstate, then styles it for the
 * position. The count, the title array and the switch cases all assume positions 0 to 3, so adding
 * a page means changing all of them together.
 */
package com.ixvera.xiaowennuan.ui.adapter.mine;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.ui.fragment.home.UserInfoActiveFragment;
import com.ixvera.xiaowennuan.ui.fragment.home.UserInfoPhotoFragment;
import com.ixvera.xiaowennuan.ui.fragment.home.UserInfoVideoFragment;
import com.ixvera.xiaowennuan.ui.fragment.home.UserInformationFragment;

public class MyPagerAdapter extends FragmentPagerAdapter {
    /**
     * Must stay equal to the length of tabTitles, or getPageTitle will index past the end of the
     * array.
     */
    final int PAGE_COUNT = 4;
    private String tabTitles[] = new String[] { "资料", "活动", "相册", "视频"};
        private Context context;

public MyPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
        }

@Override
public int getCount() {
        return PAGE_COUNT;
        }

@Override
public Fragment getItem(int position) {

        // Any position other than 0, 1 or 2 falls to the else branch, so position 3 and any
        // out-of-range value both get the video fragment.
        if (position == 0) {
                return UserInformationFragment.newInstance();
                } else if (position == 1) {
                return UserInfoActiveFragment.newInstance();
                } else if (position == 2) {
                return UserInfoPhotoFragment.newInstance();
                } else {
                return UserInfoVideoFragment.newInstance();
                }

                }

/**
 * Inflates with a null parent, so the root's layout params are not applied until the tab host
 * attaches the view; each call builds a new view and nothing is cached.
 */
public View getCustomView(int position) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_home_tab, null);
                ImageView imageView = view.findViewById(R.id.iv_tab_img);
                TextView textView = view.findViewById(R.id.tv_tab_name);
                // Sets normal type and hides the indicator first, so a position outside 0 to 3
                // comes back in this unselected state.
                clearstate(view);
        switch (position) {
        case 0:
                ((TextView) view.findViewById(R.id.tv_tab_name)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                ((ImageView) view.findViewById(R.id.iv_tab_img)).setVisibility(View.VISIBLE);
                textView.setText("资料");
                break;
                case 1:
                ((TextView) view.findViewById(R.id.tv_tab_name)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                ((ImageView) view.findViewById(R.id.iv_tab_img)).setVisibility(View.VISIBLE);
                textView.setText("活动");
                break;
                case 2:
                ((TextView) view.findViewById(R.id.tv_tab_name)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                ((ImageView) view.findViewById(R.id.iv_tab_img)).setVisibility(View.VISIBLE);
                textView.setText("相册");
                break;
        case 3:
                ((TextView) view.findViewById(R.id.tv_tab_name)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                ((ImageView) view.findViewById(R.id.iv_tab_img)).setVisibility(View.VISIBLE);
                textView.setText("视频");
                break;

        default:
                break;
        }
                return view;
        }



public void clearstate(View view) {

                ((TextView) view.findViewById(R.id.tv_tab_name)).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                ((ImageView) view.findViewById(R.id.iv_tab_img)).setVisibility(View.INVISIBLE);


        }

@Override
public CharSequence getPageTitle(int position) {
    // A position outside 0 to 3 throws ArrayIndexOutOfBoundsException.
    return tabTitles[position];
    }
}
