/*
 * Lets the user pick a city from two fragments that share one container, with tab labels choosing
 * which one is visible. A search box broadcasts its trimmed text over EventBus, and a one-time
 * location lookup broadcasts the city it finds. The lookup reads a Location on the UI thread,
 * reverse-geocodes it on a worker thread, then returns to the UI thread. A found city makes the
 * location row clickable so the user can select it and close. The activity is registered for
 * EventBus and finishes on any SENDLOCATION event, whoever sent it.
 */
package com.ixvera.xiaowennuan.ui.activity.home;

import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.hyphenate.easeui.config.EventMessage;
import com.hyphenate.easeui.config.HandlerCode;
import com.hyphenate.easeui.utils.EventBusUtils;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.base.BaseActivity;
import com.ixvera.xiaowennuan.ui.fragment.home.ForeignLocationFragment;
import com.ixvera.xiaowennuan.ui.fragment.home.InlandLocationFragment;
import com.ixvera.xiaowennuan.utils.LocationUtils;
import com.ixvera.xiaowennuan.widget.TitlebarView;

import java.util.List;
import java.util.Locale;

/**
 * 选择城市：国内（InlandLocationFragment）/ 国外（ForeignLocationFragment）。
 * 搜索框有内容时发 293（搜索文字），清空时发 294；定位到的城市发 288 给国内页显示，点击它即选中（292）。
 * 列表中选中城市由两个 Fragment 发 292；国内列表（CityAdapter）只发不关，所以本页收到 292 就关闭。
 */
public class LocationActivity extends BaseActivity {
    private InlandLocationFragment inlandFragment;
    private ForeignLocationFragment foreignFragment;
    private TextView tvInland;
    private TextView tvForeign;
    /**
     * Set on the first onStart so that a later onStart, after returning from the background, does
     * not run the lookup again; a recreated activity starts with it false.
     */
    private boolean located;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_location;
    }

    @Override
    protected void initData() {
        TitlebarView titleBar = findViewById(R.id.titleBar);
        titleBar.setTitle("选择城市");
        titleBar.setLeftIcon(R.mipmap.left_back_black);
        titleBar.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }
        });
        tvInland = findViewById(R.id.tv_location_inland);
        tvForeign = findViewById(R.id.tv_location_foreign);
        inlandFragment = InlandLocationFragment.newInstance();
        foreignFragment = ForeignLocationFragment.newInstance();
        // Both fragments are added once and then toggled with show/hide rather than replaced, so
        // each keeps its state across tab switches; commitNow attaches them before showPage runs
        // its own transaction.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_location, inlandFragment)
                .add(R.id.fl_location, foreignFragment)
                .hide(foreignFragment)
                .commitNow();
        tvInland.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPage(inlandFragment, foreignFragment);
            }
        });
        tvForeign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPage(foreignFragment, inlandFragment);
            }
        });
        // Starts on the inland tab, which also sets the first tab label colours.
        showPage(inlandFragment, foreignFragment);

        EditText etSearch = findViewById(R.id.et_search_city);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed, so input of only spaces counts as empty and sends the clear event
                // instead of a search.
                String text = s.toString().trim();
                if (text.isEmpty()) {
                    EventBusUtils.post(new EventMessage<>(HandlerCode.CLEARCSEARCG));
                } else {
                    // 搜索的是国内城市列表
                    showPage(inlandFragment, foreignFragment);
                    EventBusUtils.post(new EventMessage<>(HandlerCode.LOCATIONSEARCG, text));
                }
            }
        });
    }

    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }

    @Override
    public void onReceiveEvent(EventMessage message) {
        super.onReceiveEvent(message);
        // Any other event type is left to the base class only.
        if (message.getType() == HandlerCode.SENDLOCATION) {
            finish();
        }
    }

    /**
     * Runs synchronously through commitNow. The label colour is chosen by identity with
     * inlandFragment: for example showPage(foreignFragment, inlandFragment) makes tvForeign
     * #F5A623 and tvInland #333333.
     */
    private void showPage(Fragment show, Fragment hide) {
        getSupportFragmentManager().beginTransaction().show(show).hide(hide).commitNow();
        boolean inland = show == inlandFragment;
        tvInland.setTextColor(inland ? Color.parseColor("#F5A623") : Color.parseColor("#333333"));
        tvForeign.setTextColor(inland ? Color.parseColor("#333333") : Color.parseColor("#F5A623"));
    }

    /**
     * 国内页的视图在 onStart 之后才创建好，所以定位结果在这里之后再发给它
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (!located) {
            located = true;
            locate();
        }
    }

    private void locate() {
        // LocationUtils is called on the UI thread, and its result may be null; only the Geocoder
        // reverse lookup, which is a blocking call, runs on the worker thread below.
        final Location location = LocationUtils.getInstance(mContext).showLocation();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String city = null;
                if (location != null) {
                    try {
                        // Asks for at most one address in the Chinese locale. An exception, an
                        // empty list or a null locality leaves city null, which showLocated
                        // reports as a failure.
                        List<Address> addresses = new Geocoder(getApplicationContext(), Locale.CHINA)
                                .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                        if (addresses != null && !addresses.isEmpty()) {
                            city = addresses.get(0).getLocality();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Copied into a final local because the inner Runnable can only capture
                // effectively final variables, and city is reassigned above.
                final String result = city;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showLocated(result);
                    }
                });
            }
        }).start();
    }

    private void showLocated(final String city) {
        // The worker thread can finish after the user has already left, and posting or setting
        // listeners on a closing screen would serve no one.
        if (isFinishing()) {
            return;
        }
        // A null or empty city sends the failure text instead of a name, and the location row gets
        // no click listener, so it cannot be selected.
        if (city == null || city.isEmpty()) {
            EventBusUtils.post(new EventMessage<>(HandlerCode.LOCATIONINFOMATION, "定位失败"));
            return;
        }
        EventBusUtils.post(new EventMessage<>(HandlerCode.LOCATIONINFOMATION, city));
        View llLocation = findViewById(R.id.ll_location);
        // If the layout has no such view, the city is still broadcast for display but cannot be
        // picked from here.
        if (llLocation != null) {
            llLocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The captured city becomes the selection event; finish follows right away,
                    // and the activity's own SENDLOCATION handling would also close it.
                    EventBusUtils.post(new EventMessage<>(HandlerCode.SENDLOCATION, city));
                    finish();
                }
            });
        }
    }
}
