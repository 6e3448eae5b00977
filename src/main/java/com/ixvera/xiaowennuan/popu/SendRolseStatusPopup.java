/*
 * Shows a full-screen popup, with a transparent background, that reports whether a gift was given
 * or not. The constructor stores the outcome code, an id and the error text. init() then inflates
 * the layout, binds its views and fills them for that outcome. On success it shows the other
 * user's cached nickname and avatar and posts an event. On failure it shows the error, and the
 * error text decides the action button's label and what it does. A tap above or below the content
 * panel, the close icon, or the action button can dismiss it.
 */
package com.ixvera.xiaowennuan.popu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.ScreenUtils;
import com.ixvera.xiaowennuan.App;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.ui.activity.mine.MineRechargeActivity;
import com.hyphenate.easeui.config.EventMessage;
import com.hyphenate.easeui.utils.EasePreferencesUtils;
import com.hyphenate.easeui.utils.EventBusUtils;
import com.makeramen.roundedimageview.RoundedImageView;

public class SendRolseStatusPopup extends PopupWindow {
    private View view;
    private Activity mContext;
    @BindView(R.id.iv_send_status)
    ImageView ivSendStatus;
    @BindView(R.id.tv_send_status)
    TextView tvSendStatus;
    @BindView(R.id.riv_header)
    RoundedImageView rivHeader;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_nick)
    TextView tvNick;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.ll_btn)
    LinearLayout llBtn;
    @BindView(R.id.llyt_pop)
    RelativeLayout llytPop;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_send)
    TextView tvSend;
    private EasePreferencesUtils priPreferencesUtils;
    /**
     * Only 2 and 3 change the views. Any other value leaves the layout's default icon and texts,
     * and gives the action button no listener, so only the close icon and outside taps dismiss the
     * popup.
     */
    private int type = 0;//2是成功，3是失败
    private String from_id;
    private String error;

    /**
     * All fields are set before init(), because init() reads type, from_id and error to fill the
     * views.
     */
    public SendRolseStatusPopup(Activity context, int type, String from_id, String error) {
        super(context);
        this.mContext = context;
        this.type = type;
        this.from_id = from_id;
        this.error = error;
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.item_send_rolse_status, null);
        ButterKnife.bind(this, view);
        // 2.设置PopupWindow的View
        this.setContentView(view);
        // With clipping off and the height below, the window can reach past the normal screen
        // bounds and cover the status and navigation bar areas too.
        setClippingEnabled(false);
        setAnimationStyle(R.style.AppTheme);
        // 3.设置PopupWindow弹出
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The height is the screen height plus the status bar and navigation bar heights. For
        // example, 1920 + 72 + 144 gives 2136 px.
        setHeight(ScreenUtils.getScreenHeight(mContext) + ScreenUtils.getStatusHeight(mContext) + ScreenUtils.getNavigationBarHeight(mContext));
        priPreferencesUtils = new EasePreferencesUtils(mContext);
        setFocusable(true);
        // 设置弹出窗体可点击
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 自动关闭
        // 设置弹窗外可点击
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // getTop and getBottom are measured from llyt_pop's parent, while event.getY() is
                // measured from the root view v. The check below relies on these two lining up.
                int height = v.findViewById(R.id.llyt_pop).getTop();
                int height2 = v.findViewById(R.id.llyt_pop).getBottom();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Only the vertical position is tested. With a panel spanning 500 to 900, a
                    // release at y 300 or 950 dismisses, and a release at y 700 does not, even
                    // beside the panel.
                    if (y < height || y > height2) {
                        dismiss();
                    }
                }
                // Every touch is consumed, so nothing behind the popup receives it.
                return true;
            }

        });
        // Both values come from the same preferences key, "xiaowennuan" joined with from_id. For
        // example, id 12 gives "xiaowennuan12".
        String head = priPreferencesUtils.getOtherNickName("xiaowennuan" + from_id);
        String header = priPreferencesUtils.getOtherHeadUrl("xiaowennuan" + from_id);
        if (type == 2) {
            //成功
            ivSendStatus.setImageResource(R.mipmap.send_success_icon);
            tvSendStatus.setText("赠送成功！");
            rivHeader.setVisibility(View.VISIBLE);
            tvStatus.setVisibility(View.VISIBLE);
            tvNum.setVisibility(View.VISIBLE);
            ImageUtils.getPic(header, rivHeader, mContext, R.mipmap.ic_default_header);
            tvNick.setText(head);
            // This event with code 306 is posted when the popup is built, not when it is shown. It
            // is posted once per success popup.
            EventBusUtils.post(new EventMessage<>(306));
            tvSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            tvSend.setText("确定");
        } else if (type == 3) {
            //失败
            ivSendStatus.setImageResource(R.mipmap.sendrolse_error);
            rivHeader.setVisibility(View.GONE);
            tvStatus.setVisibility(View.GONE);
            tvNum.setVisibility(View.GONE);
            tvNick.setText("提示：" + error);
            tvSendStatus.setText("赠送失败！");
            // error must not be null when type is 3, or this call throws. Only an exact match of
            // this text turns the button into a recharge action.
            if (error.equals("支付密码错误!")) {
                tvSend.setText("立即充值");
            } else {
                tvSend.setText("确定");
            }
            tvSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (error.equals("支付密码错误!")) {
                        // This opens the recharge screen but does not dismiss the popup, which
                        // stays open when the user comes back.
                        App.openActivity(mContext, MineRechargeActivity.class);
                    } else {
                        dismiss();
                    }
                }
            });
        }
        // The close icon dismisses the popup for every type, including values other than 2 and 3.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

}
