/*
 * Popup with a TimePicker and cancel and confirm buttons: confirm writes the chosen time into the
 * supplied TextView, hands it to the registered OnClikckListener and dismisses, while cancel only
 * dismisses. Only the two-argument constructor looks up the views and wires the buttons.
 */
package com.ixvera.xiaowennuan.widget.pop;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import com.ixvera.xiaowennuan.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * describe:选择具体时间
 */
public class PopConcreteTime extends BasePopupWindow implements View.OnClickListener {
    private TimePicker timepicker;
    private TextView tv_cancel, tv_confirm;
    private TextView textView;
    OnClikckListener onClikckListener;

    public PopConcreteTime(Context context) {
        super(context);
    }

    public PopConcreteTime(Context context, TextView textView) {
        super(context);
        this.textView = textView;
        timepicker = findViewById(R.id.timepicker);
        // Stops the picker's child views from taking focus, so its fields are not opened for
        // keyboard editing.
        timepicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_confirm = findViewById(R.id.tv_confirm);
        setViewClickListener(this, tv_cancel, tv_confirm);

    }


    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_time);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                // getHour and getMinute need API 23; on older versions neither the text nor the
                // listener is updated, but the popup still closes. Values are not zero-padded:
                // 9:05 gives "9时5分" and "9:5".
                if (Build.VERSION.SDK_INT >= 23) {
                    textView.setText(timepicker.getHour() + "时" + timepicker.getMinute() + "分");
                    onClikckListener.setOnClick(timepicker.getHour() + ":" + timepicker.getMinute());
                }
                dismiss();
                break;
        }
    }

    public interface OnClikckListener {
        void setOnClick(String str);
    }


    public void setOnClikckListener(OnClikckListener onClikckListener) {
        this.onClikckListener = onClikckListener;
    }
}
