/*
 * Input bar inflated from its own layout. The send button hands non-blank text to the listener.
 * The roses and more buttons each toggle one panel while hiding the other, so at most one panel
 * shows after a button press. registerExtendMenuItem forwards to the extend menu, and
 * hideExtendMenuContainer closes both panels.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.hyphenate.easeui.R;

/**
 * 聊天输入栏: 文字框和"发送"按钮, "玫瑰"打开赠送玫瑰面板(EaseChatRolesMenu), "+"打开扩展菜单。
 * 空白的文字不发送。
 */
public class EaseChatInputMenu extends LinearLayout {

    /** 输入栏的监听 */
    public interface ChatInputMenuListener {
        /** 点击发送, content 不为空白 */
        void onSendMessage(String content);
    }

    private EditText editText;
    private View rolesMenu;
    private EaseChatExtendMenu extendMenu;
    private ChatInputMenuListener listener;

    public EaseChatInputMenu(Context context) {
        super(context);
        init(context);
    }

    public EaseChatInputMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EaseChatInputMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        // Inflating with this as root attaches the layout's views here, so the findViewById calls
        // below find them.
        LayoutInflater.from(context).inflate(R.layout.ease_widget_chat_input_menu, this);
        editText = findViewById(R.id.ease_et_sendmessage);
        rolesMenu = findViewById(R.id.ease_roles_menu);
        extendMenu = findViewById(R.id.ease_extend_menu);

        findViewById(R.id.ease_btn_send).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = editText.getText().toString();
                // Text that is only whitespace is not sent: "   " is dropped, while "  hi " is
                // sent as typed, spaces included.
                if (content.trim().isEmpty()) {
                    return;
                }
                // The box is cleared before the listener is called, whether or not one is set.
                editText.setText("");
                if (listener != null) {
                    listener.onSendMessage(content);
                }
            }
        });
        findViewById(R.id.ease_btn_roses).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle(rolesMenu, extendMenu);
            }
        });
        findViewById(R.id.ease_btn_more).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle(extendMenu, rolesMenu);
            }
        });
    }

    /** 显示或隐藏 show, 同时隐藏 other */
    private void toggle(View show, View other) {
        // Hiding the other panel first means that pressing roses while the extend menu is open
        // closes the menu and opens roses; pressing roses again closes it.
        other.setVisibility(GONE);
        show.setVisibility(show.getVisibility() == VISIBLE ? GONE : VISIBLE);
    }

    public void setChatInputMenuListener(ChatInputMenuListener listener) {
        // Only one listener is kept; a later call replaces it.
        this.listener = listener;
    }

    /** 在扩展菜单中加一项 */
    public void registerExtendMenuItem(String name, int drawableRes, int itemId,
                                       EaseChatExtendMenu.EaseChatExtendMenuItemClickListener listener) {
        extendMenu.registerMenuItem(name, drawableRes, itemId, listener);
    }

    /** 收起玫瑰面板和扩展菜单 */
    public void hideExtendMenuContainer() {
        rolesMenu.setVisibility(GONE);
        extendMenu.setVisibility(GONE);
    }

    public EditText getEditText() {
        return editText;
    }
}
