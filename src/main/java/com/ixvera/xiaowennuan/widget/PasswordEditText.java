/*
 * A numeric password field capped at six characters that calls a listener each time the text
 * becomes exactly six long. Every constructor runs init(), which sets the input type, the length
 * filter and a text watcher. The watcher reads the listener field at each change, so the listener
 * can be set after construction.
 */
package com.ixvera.xiaowennuan.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 6 位数字密码输入框：输满 6 位时回调 PasswordFullListener.passwordFull。
 */
public class PasswordEditText extends AppCompatEditText {
    private static final int PASSWORD_LENGTH = 6;
    private PasswordFullListener mListener;

    public PasswordEditText(Context context) {
        super(context);
        init();
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PasswordEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // Replaces any filters set from XML; typed or pasted text beyond six characters is cut
        // off.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires again each time the length comes back to six, for example after deleting
                // one digit and typing another. Nothing happens until a listener is set.
                if (s.length() == PASSWORD_LENGTH && mListener != null) {
                    mListener.passwordFull(s.toString());
                }
            }
        });
    }

    public void setPasswordFullListener(PasswordFullListener listener) {
        this.mListener = listener;
    }

    /**
     * 清空已输入的密码
     */
    public void deletePassword() {
        // Clearing the text runs the watcher, but at length zero no callback fires.
        setText("");
    }

    public interface PasswordFullListener {
        void passwordFull(String content);
    }
}
