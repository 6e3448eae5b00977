/*
 * Builds a popup from pop_title_time that posts to SEAL_NUM, parses the reply into a SealBean and
 * shows the reason plus a day and h:m:s countdown to disabletime. Each constructor fetches right
 * away, starts a one-second Timer whose task repeats the same fetch through the UI thread, and
 * registers a dismiss listener that cancels the Timer. The two buttons either close the popup or
 * open IllegalActivity before closing, and both cancel the Timer first.
 */
package com.ixvera.xiaowennuan.widget.pop;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.activity.IllegalActivity;
import com.ixvera.xiaowennuan.api.NetUrlUtils;
import com.ixvera.xiaowennuan.bean.SealBean;
import com.ixvera.xiaowennuan.http.BaseCallBack;
import com.ixvera.xiaowennuan.http.BaseOkHttpClient;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import razerdp.basepopup.BasePopupWindow;

/**
 * Popup showing the seal reason and time from SEAL_NUM. It loads once at once, then every second
 * until it closes.
 */
public class PopTime extends BasePopupWindow implements View.OnClickListener {


    private final TextView tv;
    private final TextView tvTime;
    private final LinearLayout llytTime;
    private final Button btnDredge;
    private final ImageView ivQuit;
    private int id;
    /**
     * Runs task on its own background thread; once cancelled by dismiss or a button it does no
     * further work.
     */
    private Timer timer = new Timer();


    public PopTime(Context context) {
        super(context);

        tv = findViewById(R.id.tv);
        tvTime = findViewById(R.id.tv_time);
        llytTime = findViewById(R.id.llyt_time);
        btnDredge = findViewById(R.id.btn_dredge);
        ivQuit = findViewById(R.id.iv_quit);
        getDate();

        // Although task and stopTimer are declared further down, field initializers run before
        // this constructor body, so neither is null here; the first repeat comes one second after
        // the fetch above.
        timer.schedule(task, 1000, 1000);
        setOnDismissListener(stopTimer);

        setViewClickListener(this, ivQuit, btnDredge);

    }

    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            // Timer callbacks are not on the main thread, so each refresh is posted to the UI
            // thread before getDate starts its request.
            getContext().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getDate();
                }
            });
        }
    };

    /** However the popup closes, also by the back key or a touch outside, the timer stops. */
    private final OnDismissListener stopTimer = new OnDismissListener() {
        @Override
        public void onDismiss() {
            timer.cancel();
        }
    };

    public PopTime(Context context, int id) {
        super(context);
        this.id = id;
        tv = findViewById(R.id.tv);
        tvTime = findViewById(R.id.tv_time);
        btnDredge = findViewById(R.id.btn_dredge);
        ivQuit = findViewById(R.id.iv_quit);
        llytTime = findViewById(R.id.llyt_time);
        getDate();

        timer.schedule(task, 1000, 1000);
        setOnDismissListener(stopTimer);

        setViewClickListener(this, btnDredge, ivQuit);
    }

    /**
     * No parameters are set on the builder, so every call sends the same POST; each tick starts a
     * new request, and each reply overwrites tv and tvTime as it arrives.
     */
    private void getDate() {
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.SEAL_NUM)
                .post()
                .build()
                .enqueue(getContext(), new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        SealBean bean = JSONUtils.jsonString2Bean(data, SealBean.class);
                        // disabletime is the end of the seal as a numeric string;
                        // numberDateFormatToDate decides whether it is seconds or milliseconds.
                        // The time shown is what is left until then.
                        Date date = numberDateFormatToDate(bean.getDisabletime(), "yyyy-MM-dd HH:mm:ss");
                        long left = date.getTime() - System.currentTimeMillis();
                        // Example: left = 90061000 ms gives day 1, hour 90061000 / 3600000 = 25 %
                        // 24 = 1, minutes 1501 % 60 = 1, seconds 90061 % 60 = 1, shown as 1天1:1:1;
                        // fields are not zero-padded.
                        long day = left / 86400000;
                        long hour = left / 3600000 % 24;
                        long minutes = left / 60000 % 60;
                        long seconds = left / 1000 % 60;
                        String reason = bean.getDisable_reason();
                        tv.setText(reason);
                        tvTime.setText(day + "天" + hour + ":" + minutes + ":" + seconds);

                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Errors reported by the server show the server's message, while transport
                        // failures below show a fixed text.
                        ToastUtils.showToastFailure(getContext(), msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        ToastUtils.showToastFailure(getContext(), "!连接服务器失败~");
                    }
                });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_title_time);
    }

    @Override
    public void onClick(View v) {
        // This local holds the clicked view's id and hides the field of the same name.
        int id = v.getId();
        if (id == R.id.iv_quit) {
            // Cancelling here as well as in stopTimer does no harm, because Timer.cancel has no
            // effect after its first call.
            timer.cancel();
            dismiss();
        } else if (id == R.id.btn_dredge) {
            Intent intent = new Intent(getContext(), IllegalActivity.class);
            getContext().startActivity(intent);
            timer.cancel();
            dismiss();
        }
    }

    /**
     * A 13-character string is read as epoch milliseconds and any other length as epoch seconds
     * times 1000, so 1527646541 becomes 1527646541000. Formatting and then parsing with format
     * drops anything finer than the pattern, so with yyyy-MM-dd HH:mm:ss the milliseconds become
     * zero. The result is null if the parse throws ParseException.
     */
    public static Date numberDateFormatToDate(String string, String format) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        Date date = null;
        try {
            if (string.length() == 13) {
                //1527646541646
                date = simpleDateFormat.parse(simpleDateFormat.format(Long.parseLong(string)));
            } else {
                date = simpleDateFormat.parse(simpleDateFormat.format(Long.parseLong(string) * 1000));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }
}
