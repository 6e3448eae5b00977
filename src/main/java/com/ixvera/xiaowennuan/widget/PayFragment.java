/*
 * A DialogFragment docked at the bottom of the screen that collects a payment password with its
 * own on-screen keypad. onCreateDialog builds the dialog, shows the EXTRA_CONTENT argument as text
 * and wires each key to the PayPwdView: digit keys call input and the delete key calls delete. The
 * completion callback is stored in mInputCallBack. If it is set before the dialog exists, it is
 * handed to the PayPwdView when that view is found; if set later, it goes straight to the view.
 */
package com.ixvera.xiaowennuan.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.ixvera.xiaowennuan.R;

/**
 * 输入支付密码的底部弹窗：参数 "extra_content" 为支付说明（如“赠送玫瑰N朵”），
 * 6 位密码输满后回调 setPaySuccessCallBack 传入的 InputCallBack，由调用方关闭弹窗。
 */
public class PayFragment extends DialogFragment {
    public static final String EXTRA_CONTENT = "extra_content";
    /**
     * Keypad labels in reading order, three per row. The empty string becomes a blank cell. The
     * label 删除 is matched in the click handler to mean delete, so changing it here means changing
     * that check too.
     */
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "删除"};
    private PayPwdView.InputCallBack mInputCallBack;
    private PayPwdView payPwdView;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireActivity(), R.style.dialog01);
        dialog.setContentView(R.layout.dialog_pay);
        // A tap outside the dialog does not close it; the close icon or code dismisses it.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        TextView tvContent = dialog.findViewById(R.id.tv_pay_content);
        // Without arguments, the text keeps whatever the layout gives it.
        if (getArguments() != null) {
            tvContent.setText(getArguments().getString(EXTRA_CONTENT));
        }
        payPwdView = dialog.findViewById(R.id.pay_pwd_view);
        payPwdView.setInputCallBack(mInputCallBack);
        dialog.findViewById(R.id.iv_pay_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        initKeyboard((LinearLayout) dialog.findViewById(R.id.ll_pay_keyboard));
        return dialog;
    }

    /**
     * 3 x 4 数字键盘
     */
    private void initKeyboard(LinearLayout keyboard) {
        LinearLayout row = null;
        // 52 dp per row, converted to pixels: at density 3.0 that is 156.
        int height = (int) (getResources().getDisplayMetrics().density * 52);
        for (int i = 0; i < KEYS.length; i++) {
            // A new row starts at indices 0, 3, 6 and 9, so the 12 keys form four rows of three.
            // Index 0 always creates a row before row is used.
            if (i % 3 == 0) {
                row = new LinearLayout(getActivity());
                keyboard.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            }
            final String key = KEYS[i];
            TextView tvKey = new TextView(getActivity());
            tvKey.setGravity(Gravity.CENTER);
            tvKey.setTextSize(20);
            tvKey.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_333333));
            tvKey.setText(key);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            // The 1-pixel margins around each key leave thin gaps, through which whatever lies
            // behind the keys shows.
            lp.setMargins(1, 1, 1, 1);
            row.addView(tvKey, lp);
            // The blank cell keeps its place in the row but gets no white background and no click
            // handler.
            if (key.isEmpty()) {
                continue;
            }
            tvKey.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.white));
            tvKey.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("删除".equals(key)) {
                        payPwdView.delete();
                    } else {
                        payPwdView.input(key);
                    }
                }
            });
        }
    }

    public void setPaySuccessCallBack(PayPwdView.InputCallBack callBack) {
        this.mInputCallBack = callBack;
        // payPwdView is null until onCreateDialog runs, and then the stored callback is passed on
        // there.
        if (payPwdView != null) {
            payPwdView.setInputCallBack(callBack);
        }
    }
}
