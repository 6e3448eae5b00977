/*
 * Shows a full-screen notice popup with cancel and submit buttons. Its title text has two tappable
 * policy links. init() inflates and binds the layout, passes button clicks to the OnWornCallback
 * and sizes the window past the system bars. setTitle() turns the two bracketed titles already in
 * the title view into links, and each link opens the agreement screen with its own type. The
 * buttons never dismiss the popup themselves, so the caller has to dismiss it from its callback.
 */
package com.ixvera.xiaowennuan.popu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.commoncore.utils.ScreenUtils;
import com.ixvera.xiaowennuan.App;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.ui.activity.login.AgreementActivity;

public class WornPopup extends PopupWindow {
    private View view;
    private Activity mContext;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.llyt_pop)
    LinearLayout llytPop;
    /**
     * This may be null. In that case both buttons do nothing and the popup stays open.
     */
    private OnWornCallback mOnWornCallback;

    public WornPopup(Activity context, OnWornCallback onWornCallback) {
        super(context);
        this.mContext = context;
        mOnWornCallback = onWornCallback;
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.pop_worn, null);
        ButterKnife.bind(this, view);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnWornCallback!=null){
                    mOnWornCallback.cancel();
                }
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnWornCallback!=null){
                    mOnWornCallback.submit();
                }
            }
        });

        // 2.设置PopupWindow的View
        this.setContentView(view);
        setClippingEnabled(false);
        setAnimationStyle(R.style.AppTheme);
        // 3.设置PopupWindow弹出
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The height is the screen height plus the status bar and navigation bar heights. For
        // example, 1920 + 72 + 144 gives 2136 px.
        setHeight(ScreenUtils.getScreenHeight(mContext) + ScreenUtils.getStatusHeight(mContext) + ScreenUtils.getNavigationBarHeight(mContext));
        setFocusable(true);
        // 设置弹出窗体可点击
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 拦截所有触摸，点击弹窗外不关闭
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                int height = v.findViewById(R.id.llyt_pop).getTop();
                int height2 = v.findViewById(R.id.llyt_pop).getBottom();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height || y > height2) {
                    }
                }
                // Every touch is consumed, so views behind the popup never receive one.
                return true;

            }

        });
    }

    /**
     * This only relabels the buttons. Their callbacks stay the ones set in init().
     */
    public void setButton(String cancel, String submit) {
        tvCancel.setText(cancel);
        tvSubmit.setText(submit);
    }

    public void setTitle(String title) {
        // The spans are built on the text the title view already holds, so the layout text must
        // contain both bracketed titles.
        String text = tvTitle.getText().toString();
        SpannableString spannableString = new SpannableString(text);//要让局部文字能设置事件，需要使用此类对需要修改的文本进行处理
        //可设置多个部分文字的点击事件
        MyClickText clickableSpan1 = new MyClickText(mContext, 0);
        MyClickText clickableSpan2 = new MyClickText(mContext, 1);
        // If a title is missing, indexOf returns -1 and setSpan throws. 0x21 is
        // SPAN_EXCLUSIVE_EXCLUSIVE. The bracketed title is 6 characters long, so a match starting
        // at index 4 covers 4 to 10.
        spannableString.setSpan(clickableSpan1, text.indexOf("《隐私政策》"), text.indexOf("《隐私政策》") + "《隐私政策》".length(), 0x21);
        spannableString.setSpan(clickableSpan2, text.indexOf("《用户协议》"), text.indexOf("《用户协议》") + "《用户协议》".length(), 0x21);
        tvTitle.setText(spannableString);
        tvTitle.setHighlightColor(mContext.getResources().getColor(R.color.transparent));//设置点击时的背景颜色
        tvTitle.setMovementMethod(LinkMovementMethod.getInstance());//此时调用TextView的setMovementMethod方法，让内容只有被ClickableSpan作用部分响应点击事件，否则整体内容都会响应此事件。
    }

    //自定义ClickableSpan类，继承ClickableSpan
    private class MyClickText extends ClickableSpan {
        private Context context;
        private int type = 0;

        /**
         * type 0 opens the privacy agreement. Any other value opens the user agreement.
         */
        public MyClickText(Activity context, int type) {
            this.context = context;
            this.type = type;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(context.getResources().getColor(R.color.login_yellow_btn));//设置文本颜色
            ds.setUnderlineText(false);//去掉下划线
        }

        @Override
        public void onClick(View widget) {
            // The Activity is started from the outer popup's context, and the popup stays open
            // behind it.
            if (type == 0) {
                Bundle mBundle = new Bundle();
                mBundle.putString("type", "privacy_agreement");
                App.openActivity(mContext, AgreementActivity.class, mBundle);
            } else {
                Bundle mBundle = new Bundle();
                mBundle.putString("type", "user_agreement");
                App.openActivity(mContext, AgreementActivity.class, mBundle);
            }
        }

    }

    public interface OnWornCallback {
        void cancel();

        void submit();
    }

}
