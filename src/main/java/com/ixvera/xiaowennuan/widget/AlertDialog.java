/*
 * Builds and shows a dialog from the dialog_alert layout, with an optional title, an optional
 * message and up to two buttons. builder() must run first, because it inflates the layout, finds
 * the views and creates the Dialog that every setter and show() use. Each setter returns this for
 * chaining and makes the view it touches visible, so after setGone() only the parts that are set
 * appear. show() adds a default button if none is set and decides whether the divider shows, using
 * the buttons' final visibility.
 */
package com.ixvera.xiaowennuan.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixvera.xiaowennuan.R;

/**
 * 仿 iOS 的提示对话框，链式调用：
 * new AlertDialog(ctx).builder().setGone().setTitle(..).setMsg(..).setNegativeButton(..).setPositiveButton(..).show()
 * 点击任一按钮先执行传入的监听（可为 null），再关闭对话框。
 */
public class AlertDialog {
    private final Context context;
    /**
     * Null until builder() runs; the button click handlers dismiss this same instance.
     */
    private Dialog dialog;
    private TextView tvTitle;
    private TextView tvMsg;
    private TextView tvNeg;
    private TextView tvPos;
    private View vLine;

    public AlertDialog(Context context) {
        this.context = context;
    }

    /**
     * Call this once before any setter or show(). Calling it again creates a new Dialog and new
     * views, and drops everything set on the earlier ones.
     */
    public AlertDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_alert, null);
        tvTitle = view.findViewById(R.id.tv_alert_title);
        tvMsg = view.findViewById(R.id.tv_alert_msg);
        tvNeg = view.findViewById(R.id.tv_alert_neg);
        tvPos = view.findViewById(R.id.tv_alert_pos);
        vLine = view.findViewById(R.id.v_alert_line);
        dialog = new Dialog(context, R.style.dialog01);
        dialog.setContentView(view);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // 80% of the screen width in pixels, truncated: a 1080-pixel-wide screen gives an
        // 864-pixel-wide dialog.
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
        dialog.getWindow().setAttributes(lp);
        return this;
    }

    /**
     * 先隐藏标题、内容和按钮，之后 set 哪一项才显示哪一项
     */
    public AlertDialog setGone() {
        // Without this call, each view keeps the visibility the layout gives it.
        tvTitle.setVisibility(View.GONE);
        tvMsg.setVisibility(View.GONE);
        tvNeg.setVisibility(View.GONE);
        tvPos.setVisibility(View.GONE);
        vLine.setVisibility(View.GONE);
        return this;
    }

    public AlertDialog setTitle(String title) {
        tvTitle.setText(title);
        tvTitle.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertDialog setMsg(String msg) {
        tvMsg.setText(msg);
        tvMsg.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
        return setButton(tvNeg, text, listener);
    }

    public AlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
        return setButton(tvPos, text, listener);
    }

    /** Shows the button with its text; a tap runs the listener (if any) and closes the dialog. */
    private AlertDialog setButton(TextView button, String text, final View.OnClickListener listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                // The dialog is dismissed after the listener runs, so the listener sees it still
                // showing; with a null listener the tap only closes it.
                dialog.dismiss();
            }
        });
        return this;
    }

    public void show() {
        // 两个按钮都没设置时给一个只关闭对话框的“确定”
        if (tvNeg.getVisibility() != View.VISIBLE && tvPos.getVisibility() != View.VISIBLE) {
            // A null listener makes this default button only close the dialog.
            setPositiveButton("确定", null);
        }
        // The divider between the buttons shows only when both buttons are visible. It is worked
        // out here rather than in the setters, so the buttons can be set in any order with the
        // same result.
        vLine.setVisibility(tvNeg.getVisibility() == View.VISIBLE && tvPos.getVisibility() == View.VISIBLE
                ? View.VISIBLE : View.GONE);
        dialog.show();
    }
}
