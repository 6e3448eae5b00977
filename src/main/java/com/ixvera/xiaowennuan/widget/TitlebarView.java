/*
 * A title bar made by inflating view_titlebar into this RelativeLayout, with a left image, a
 * centred title and a right text. All three constructors end in the last one, which finds the
 * child views and installs the click handlers once. Those handlers read the listener fields at
 * click time, so listeners can be set or replaced later, and a click with no listener does
 * nothing.
 */
package com.ixvera.xiaowennuan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixvera.xiaowennuan.R;

/**
 * 通用标题栏：左侧图标（返回）、居中标题、右侧文字按钮。
 * setRightTextColor / setTitleBg 接收的是颜色资源 id（R.color.*），不是颜色值。
 */
public class TitlebarView extends RelativeLayout {
    private ImageView ivLeft;
    private TextView tvTitle;
    private TextView tvRight;
    private onViewClick mOnViewClick;
    private onViewRightClick mOnViewRightClick;

    public TitlebarView(Context context) {
        this(context, null);
    }

    public TitlebarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitlebarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot is true, so the layout's views become children of this view and the
        // findViewById calls below find them directly.
        LayoutInflater.from(context).inflate(R.layout.view_titlebar, this, true);
        ivLeft = findViewById(R.id.iv_titlebar_left);
        tvTitle = findViewById(R.id.tv_titlebar_title);
        tvRight = findViewById(R.id.tv_titlebar_right);
        ivLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnViewClick != null) {
                    mOnViewClick.leftClick();
                }
            }
        });
        tvRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnViewRightClick != null) {
                    mOnViewRightClick.RightClick();
                }
            }
        });
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setLeftIcon(int resId) {
        // Setting the icon also makes it visible, and no setter here hides it again; setRightValue
        // does the same for the right text.
        ivLeft.setImageResource(resId);
        ivLeft.setVisibility(VISIBLE);
    }

    public void setRightValue(String value) {
        tvRight.setText(value);
        tvRight.setVisibility(VISIBLE);
    }

    /**
     * @param colorRes 颜色资源 id
     */
    public void setRightTextColor(int colorRes) {
        // Expects an R.color id. A raw colour value passed in its place is looked up as a resource
        // id that does not exist, and the lookup throws.
        tvRight.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setRightTextSize(int sp) {
        // The size is in scaled pixels, so it follows the user's font-size setting.
        tvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    /**
     * @param colorRes 颜色资源 id
     */
    public void setTitleBg(int colorRes) {
        // Colours the background of the whole bar, behind all three children.
        setBackgroundColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setOnViewClick(onViewClick click) {
        this.mOnViewClick = click;
    }

    public void setOnViewRightClick(onViewRightClick click) {
        this.mOnViewRightClick = click;
    }

    /**
     * 左侧图标点击
     */
    public interface onViewClick {
        void leftClick();
    }

    /**
     * 右侧文字点击
     */
    public interface onViewRightClick {
        void RightClick();
    }
}
