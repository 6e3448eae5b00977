/*
 * A six-digit lock pad: a 12-cell keypad grid appends digits to the password string, and six
 * ImageViews in R.id.llayout show how many are entered, with a disabled image meaning a filled
 * slot. When six digits equal App.mPreferenceProvider.getLockPass(),
 * onClickEditextListener.edtetxt() fires and the entry is cleared. A wrong six-digit entry shows a
 * toast and stays until digits are deleted. The forgot-password cell forwards to
 * onClickPhoneNumberListener, and the last cell deletes one digit.
 */
package com.ixvera.xiaowennuan.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvera.xiaowennuan.App;
import com.ixvera.xiaowennuan.R;

public class CommonPasswordView extends LinearLayout {
    /**
     * Slot indicators, indexed 0 to 5; imgs.length is also the maximum entry length checked in
     * changePasswrod.
     */
    private ImageView imgs[] = new ImageView[6]; // 记录6个文本框
    private String password = ""; // 记录输入的密码
    GridView keypadGridView;
    LayoutInflater mInflater;
    LinearLayout showNumberLayout;
    String showButtonText;
    PhoneNumberAdapter phoneNumberAdapter = new PhoneNumberAdapter();
    Context context;
    OnClickPhoneNumberListener onClickPhoneNumberListener;
    OnClickEditextListener onClickEditextListener;

    public CommonPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public CommonPasswordView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public void setOnClickPhoneNumberListener(OnClickPhoneNumberListener onClickPhoneNumberListener) {
        this.onClickPhoneNumberListener = onClickPhoneNumberListener;
    }

    public void setOnClickEditextListener(OnClickEditextListener onClickEditextListener) {
        this.onClickEditextListener = onClickEditextListener;
    }

    /**
     * The layout must give R.id.llayout at least six ImageView children, or getChildAt or the cast
     * fails. mInflater is set before the adapter is attached because getView inflates with it.
     */
    private void initView() {
        mInflater = LayoutInflater.from(this.context);
        LayoutInflater.from(context).inflate(R.layout.common_password_view, this);
        showNumberLayout = findViewById(R.id.llayout);
        for (int i = 0; i < 6; i++) {
            imgs[i] = (ImageView) showNumberLayout.getChildAt(i);
            imgs[i].setEnabled(true);
            imgs[i].setTag(Integer.valueOf(i));
        }
        setHideImageView();
        //界面初始化
        keypadGridView = findViewById(R.id.phone_number);
        keypadGridView.setAdapter(phoneNumberAdapter);
        keypadGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));//选中背景透明色
        keypadGridView.setOnItemClickListener(new PhoneNumberItemClickListener());
    }

    /**
     * Disables the first count slots and leaves the rest unchanged; a count above 6 throws
     * ArrayIndexOutOfBoundsException.
     */
    public void setShowImageViewCount(int count) {
        for (int i = 0; i < count; i++) {
            imgs[i].setEnabled(false);
        }

    }

    /**
     * Disables one slot per entered digit from the left, then enables the remaining ones from the
     * right. With "123", slots 0 to 2 are disabled and the second loop enables 5, 4 and 3.
     */
    public void setHideImageView() {
        int count = getPassword().length();
        for (int i = 0; i < count; i++) {
            imgs[i].setEnabled(false);
        }
        for (int i = 0; i < 6 - count; i++) {
            imgs[5 - i].setEnabled(true);
        }
    }

    /**
     * Indexes 0 to 8 hold digits 1 to 9, and index 9 holds digit 0, which keypad cell 10 uses.
     */
    private int[] phoneNumberImgs = {R.drawable.selector_password_button1, R.drawable.selector_password_button2, R.drawable.selector_password_button3
            , R.drawable.selector_password_button4, R.drawable.selector_password_button5,
            R.drawable.selector_password_button6, R.drawable.selector_password_button7,
            R.drawable.selector_password_button8, R.drawable.selector_password_button9
            , R.drawable.selector_password_button0};

    private class PhoneNumberAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Nine digit cells, then forgot password, digit 0 and delete at positions 9, 10 and
            // 11.
            return 12;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View viewTemp, ViewGroup parent) {
            // A new view is inflated on every call, so viewTemp is never reused.
            View view = viewTemp;
            if (position < 9) {
                view = mInflater.inflate(R.layout.phone_number_layout, null);
                ImageView imageView = view.findViewById(R.id.phone_number_view);
                imageView.setImageResource(phoneNumberImgs[position]);
            } else if (position == 9) {
                view = mInflater.inflate(R.layout.phone_number_text_layout, null);
                TextView textView = view.findViewById(R.id.phone_number_info);
                textView.setText("忘记密码");
            } else if (position == 10) {
                view = mInflater.inflate(R.layout.phone_number_layout, null);
                ImageView imageView = view.findViewById(R.id.phone_number_view);
                imageView.setImageResource(phoneNumberImgs[9]);
            } else if (position == 11) {
                view = mInflater.inflate(R.layout.phone_number_text_cansel, null);
                TextView textView = view.findViewById(R.id.phone_number_info);
                textView.setText("取消");
            }

            return view;
        }
    }

    private class PhoneNumberItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // A cell at position p below 9 enters digit p + 1; for example, position 4 enters "5".
            if (position < 9) {
                changePasswrod("" + (position + 1));
            } else if (position == 9) {
                if (onClickPhoneNumberListener != null)
                    onClickPhoneNumberListener.OnClick();
            } else if (position == 10) {
                changePasswrod("0");
            } else if (position == 11) {
                deletePassword();
            }
        }

    }

    /**
     * Entry is refused with a toast once six digits are held. After appending, a six-digit match
     * calls edtetxt and clears the entry. edtetxt is called without a null check, so
     * setOnClickEditextListener must run before a correct code can be entered. A wrong six-digit
     * code only shows a toast, and the delete cell must remove digits before new ones are
     * accepted.
     */
    private void changePasswrod(String changeNumber) {
        String password = getPassword();
        if (!TextUtils.isEmpty(password) && password.length() >= imgs.length) {
            Toast.makeText(getContext(), "密码已为" + imgs.length + "位", Toast.LENGTH_SHORT).show();
        } else {
            setPassword(password + changeNumber);
            setHideImageView();
            if (getPassword().equals(App.mPreferenceProvider.getLockPass()) && getPassword().length() == 6) {
                onClickEditextListener.edtetxt();
                cleanAllPassword();
                //清除密码
            } else {
                if (getPassword().length() == 6) {
                    Toast.makeText(getContext(), "密码输入错误", Toast.LENGTH_SHORT).show();
                }
            }

        }
        //依次更换密码框中的文本框为选中表现形式
    }

    /**
     * An empty entry only shows a toast; otherwise the last digit is dropped and the slots are
     * redrawn.
     */
    private void deletePassword() {
        String password = getPassword();
        if (TextUtils.isEmpty(password) && password.length() <= 0) {
            Toast.makeText(getContext(), "密码已清空", Toast.LENGTH_SHORT).show();
        } else {
            setPassword(password.substring(0, password.length() - 1));
            setHideImageView();
        }
        //刪除时需要输入密码显示也减1
        //依次更换密码框中的文本框为选中表现形式
    }

    public interface OnClickPhoneNumberListener {
        void OnClick();
    }

    public interface OnClickEditextListener {
        void edtetxt();
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getShowButtonText() {
        return showButtonText;
    }

    public void setShowButtonText(String showButtonText) {
        this.showButtonText = showButtonText;
        phoneNumberAdapter.notifyDataSetChanged();
    }

    public void cleanAllPassword() {
        setPassword("");
        setHideImageView();
        //依次更换密码框中的文本框为选中表现形式
    }


}
