/*
 * Shows a full-screen popup that collects a place, a time, a subject and a cost; the time field is
 * filled only through a date picker followed by a time picker. On confirm, each field is trimmed
 * and checked in order, and the first empty one raises a toast and stops the check. When all four
 * are filled, the trimmed values go to the listener. Confirming never dismisses the popup itself;
 * the cancel button or the back key closes it.
 */
package com.ixvera.xiaowennuan.popu;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.core.content.ContextCompat;

import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.xiaowennuan.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * 发起约会弹窗：填写地点、时间、主题、费用，四项都填写后点确定回调 onConfirm，
 * 弹窗由调用方在请求成功后关闭。
 */
public class AppointmentPopup extends PopupWindow {
    private final Activity mContext;
    private EditText etAddress;
    private TextView tvTime;
    private EditText etTitle;
    private EditText etCost;
    /**
     * Null until set; confirm then still validates but notifies nobody.
     */
    private OnAppintmentOnclicklistner mListener;

    public AppointmentPopup(Activity context) {
        super(context);
        this.mContext = context;
        init();
    }

    private void init() {
        // Inflated with a null parent, so the layout root's own layout params are dropped; the
        // size comes from setWidth and setHeight below.
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_appointment, null);
        etAddress = view.findViewById(R.id.et_appoint_address);
        tvTime = view.findViewById(R.id.tv_appoint_time);
        etTitle = view.findViewById(R.id.et_appoint_title);
        etCost = view.findViewById(R.id.et_appoint_cost);
        tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickTime();
            }
        });
        view.findViewById(R.id.tv_appoint_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.tv_appoint_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable so that the EditTexts can receive keyboard input and the back key dismisses
        // the popup.
        setFocusable(true);
        // The mask colour covers the whole screen because width and height are MATCH_PARENT.
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(mContext, R.color.screens_mask)));
    }

    /**
     * 先选日期再选时间，格式 yyyy-MM-dd HH:mm
     */
    private void pickTime() {
        // Both pickers open at the current date and time. The chosen date values are final so the
        // inner time callback can capture them.
        Calendar now = Calendar.getInstance();
        new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, final int year, final int month, final int day) {
                new TimePickerDialog(mContext, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hour, int minute) {
                        // DatePicker months are 0-based, hence month + 1. For example, month 0,
                        // day 5 and time 9:03 give 01 for the month, 05 for the day and 09:03 for
                        // the time.
                        tvTime.setText(String.format(Locale.CHINA, "%04d-%02d-%02d %02d:%02d", year, month + 1, day, hour, minute));
                    }
                }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true).show();
            }
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void confirm() {
        String address = etAddress.getText().toString().trim();
        // Stays empty until both pickers complete, because only pickTime writes this TextView.
        String time = tvTime.getText().toString().trim();
        String title = etTitle.getText().toString().trim();
        // Cost stays a string with no numeric check, so any non-blank text passes.
        String cost = etCost.getText().toString().trim();
        // The checks run in screen order and return at the first failure, so each tap shows at
        // most one toast.
        if (address.isEmpty()) {
            ToastUtils.showToastFailure(mContext, "请输入约会地点");
            return;
        }
        if (time.isEmpty()) {
            ToastUtils.showToastFailure(mContext, "请选择约会时间");
            return;
        }
        if (title.isEmpty()) {
            ToastUtils.showToastFailure(mContext, "请输入约会主题");
            return;
        }
        if (cost.isEmpty()) {
            ToastUtils.showToastFailure(mContext, "请输入约会费用");
            return;
        }
        if (mListener != null) {
            mListener.onConfirm(address, time, title, cost);
        }
    }

    public void setOnAppintmentOnclicklistner(OnAppintmentOnclicklistner listener) {
        this.mListener = listener;
    }

    /**
     * Receives the four trimmed, non-empty values, with time in the format written by pickTime.
     */
    public interface OnAppintmentOnclicklistner {
        void onConfirm(String address, String time, String title, String cost);
    }
}
