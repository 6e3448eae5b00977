/*
 * Fills a RecyclerView of nearby posts from CityWideBean.DataBean items, and wires the actions on
 * each row. The adapter inflates item_local for every row, and each bind hands the item and its
 * position to SViewHolder.setContent. setContent rewrites every view and listener, because holders
 * are reused. Like and option clicks go to the adapter's item listener. A send-flowers click
 * checks the like status and a stored password flag, then either opens the gift dialog, which
 * posts an event carrying the count field and the item, or prompts for a password screen. A row
 * click opens OtherPartyActivity for the post's user.
 */
package com.ixvera.xiaowennuan.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.commoncore.utils.DensityUtil;
import com.ixvera.commoncore.utils.IosLoadDialog;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.commoncore.widget.CircleImageView;
import com.ixvera.xiaowennuan.App;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.api.NetUrlUtils;
import com.ixvera.xiaowennuan.bean.CityWideBean;
import com.ixvera.xiaowennuan.config.Constants;
import com.ixvera.xiaowennuan.http.BaseCallBack;
import com.ixvera.xiaowennuan.http.BaseOkHttpClient;
import com.ixvera.xiaowennuan.ui.activity.home.OtherPartyActivity;
import com.ixvera.xiaowennuan.ui.activity.mine.ChangePassconfirmActivity;
import com.ixvera.xiaowennuan.ui.activity.mine.MineRechargeActivity;
import com.ixvera.xiaowennuan.widget.AlertDialog;
import com.bumptech.glide.Glide;
import com.hyphenate.easeui.config.EventMessage;
import com.hyphenate.easeui.config.HandlerCode;
import com.hyphenate.easeui.utils.EventBusUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 本地
 */

public class LocalAdapter extends AFinalRecyclerViewAdapter<CityWideBean.DataBean> {
    /**
     * Set to 1 or 0 in setContent from the item's like status. This field belongs to the adapter,
     * so every holder shares it, and it holds the value from the last bound row whose status was 0
     * or 1.
     */
    private int isLike;
    /**
     * Assigned in showRolesDialog to the dialog's head image view. It is adapter-wide and is
     * overwritten each time a gift dialog opens.
     */
    private RoundedImageView riv_face;

    public LocalAdapter(Activity paramContext) {
        super(paramContext);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup viewGroup, int i) {
        // The view type is ignored, so every row uses item_local. attachToRoot is false because
        // the RecyclerView attaches the row itself.
        return new SViewHolder(m_Inflater.inflate(R.layout.item_local, viewGroup, false));
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, final int position) {
        final SViewHolder siHolder = (SViewHolder) holder;
        // The position is passed along so the click listeners report the position the row had when
        // it was bound.
        siHolder.setContent(getItem(position), position);
    }


    /**
     * Holds one row's views, injected by ButterKnife. Because RecyclerView reuses holders,
     * setContent must reset every view whose state depends on the item.
     */
    protected class SViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.iv_head_charm)
        CircleImageView ivHeadCharm;
        @BindView(R.id.tv_name_charm)
        TextView tvNameCharm;
        @BindView(R.id.tv_autonym)
        ImageView tvAutonym;
        @BindView(R.id.iv_option)
        ImageView ivOption;
        @BindView(R.id.tv_age_sex)
        TextView tvAgeSex;
        @BindView(R.id.tv_charm_value)
        TextView tvCharmValue;
        @BindView(R.id.tv_valueofroses)
        TextView tvValueofroses;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.rl_img)
        RecyclerView rlImg;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_like_charm)
        TextView tvLikeCharm;
        @BindView(R.id.tv_send_flowers_charm)
        TextView tvSendFlowersCharm;
        @BindView(R.id.tv_distance)
        TextView tvDistance;

        public SViewHolder(View convertView) {
            super(convertView);
            // Binding must happen here, before any setContent call; otherwise the annotated fields
            // are still null when the row is filled.
            ButterKnife.bind(this, convertView);
        }

        private void setContent(CityWideBean.DataBean mBean, int position) {

            Glide.with(m_Activity).load(mBean.getHead_img()).into(ivHeadCharm);
            tvNameCharm.setText(mBean.getUser_nickname());
            tvAddress.setText(mBean.getAddress());
            tvTime.setText(mBean.getCreatetime());
            tvTitle.setText(mBean.getContent());
            // The distance value is followed by a space and "km"; for example, 2.5 shows as "2.5
            // km".
            tvDistance.setText(mBean.getJuli() + " km");

            // A new 4-column grid and a new adapter are built on every bind that has images. A
            // null or empty list clears the grid.
            if (mBean.getImages() != null && mBean.getImages().size() > 0) {
                rlImg.setLayoutManager(new GridLayoutManager(m_Activity, 4));
                // The cast requires getImages to return an ArrayList; any other List
                // implementation throws ClassCastException during bind.
                ArrayList<String> list = (ArrayList<String>) mBean.getImages();
                GridViewAdapter adapter = new GridViewAdapter(m_Activity);
                rlImg.setAdapter(adapter);
                adapter.appendToList(list);
            } else {
                rlImg.setAdapter(null);
            }

            // Only the values 1 and 0 change the badge. Any other value leaves whatever visibility
            // the recycled view had from its previous item.
            if (mBean.getIs_cert() == 1) {
                tvAutonym.setVisibility(View.VISIBLE);
            } else if (mBean.getIs_cert() == 0) {
                tvAutonym.setVisibility(View.GONE);
            }

            // A sex value of 1 picks the men background and the sex_man icon. Every other value,
            // including 0, picks the women styling.
            if (mBean.getSex() == 1) {
                tvAgeSex.setBackgroundResource(R.drawable.shape_men_corner_bg);
                // Concatenating with an empty string makes a String, so the text overload of
                // setText is used.
                tvAgeSex.setText("" + mBean.getAge());
                tvAgeSex.setTextColor(m_Activity.getResources().getColor(R.color.lan));
                Drawable drawable = m_Activity.getResources()
                        .getDrawable(R.mipmap.sex_man);
                tvAgeSex.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                // This second setTextColor replaces the one set a few lines above, so color_54B7FC
                // is the color shown; the women branch likewise ends on color_FF57BE.
                tvAgeSex.setTextColor(m_Activity.getResources().getColor(R.color.color_54B7FC));
            } else {
                tvAgeSex.setBackgroundResource(R.drawable.shape_women_corner_bg);
                tvAgeSex.setText("" + mBean.getAge());
                tvAgeSex.setTextColor(m_Activity.getResources().getColor(R.color.fen));
                Drawable drawable2 = m_Activity.getResources()
                        .getDrawable(R.mipmap.sex_women);
                tvAgeSex.setCompoundDrawablesWithIntrinsicBounds(drawable2, null, null, null);
                tvAgeSex.setTextColor(m_Activity.getResources().getColor(R.color.color_FF57BE));
            }
            // Status 1 shows the liked text and icon, and status 0 shows the unliked ones. Other
            // values keep the recycled row's previous text and icon.
            if (mBean.getLikestatus() == 1) {
                isLike = 1;
                tvLikeCharm.setText("已喜欢");
                Drawable drawable = m_Activity.getResources()
                        .getDrawable(R.mipmap.like_icon);
                tvLikeCharm.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            } else if (mBean.getLikestatus() == 0) {
                isLike = 0;
                tvLikeCharm.setText("喜欢ta");
                Drawable drawable = m_Activity.getResources()
                        .getDrawable(R.mipmap.unlike_icon);
                tvLikeCharm.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            }
            // Both labels join a fixed prefix to the raw value; for example, a user_money of 50
            // shows as "魅力值50".
            tvCharmValue.setText("魅力值" + mBean.getUser_money());
            tvValueofroses.setText("玫瑰值" + mBean.getScore());
            // The like and option clicks do nothing here beyond forwarding the view, the bound
            // position and the bean. The adapter listener is checked for null at click time, so a
            // listener set after binding is still reached.
            tvLikeCharm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, position, mBean);
                    }
                }
            });
            ivOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, position, mBean);
                    }
                }
            });

            tvSendFlowersCharm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The status is read from the bean when the click happens, not from the isLike
                    // field. A status of 0 shows a toast, 1 continues, and any other value does
                    // nothing.
                    if (mBean.getLikestatus() == 0) {
                        ToastUtils.showToastSuccess(m_Activity, "你还没喜欢对方，无法发送玫瑰");
                    } else if (mBean.getLikestatus() == 1) {
                        // The gift dialog opens only when the stored flag equals "2". Any other
                        // value shows a confirm prompt whose positive button opens
                        // ChangePassconfirmActivity with a "settingpass" bundle entry.
                        if (App.mPreferenceProvider.getIsPassword().equals("2")) {
                            //弹出送礼物的dialog
                            showRolesDialog(mBean);
                        } else {
                            new AlertDialog(m_Context).builder()
                                    .setGone()
                                    .setTitle("温馨提示")
                                    .setMsg("您还没设置支付密码是否去设置？")
                                    .setNegativeButton("取消", null)
                                    .setPositiveButton("确定", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            //进入设置密码的页面
                                            Bundle bundle = new Bundle();
                                            bundle.putString("settingpass", "settingpass");
                                            App.openActivity(m_Context, ChangePassconfirmActivity.class, bundle);
                                        }
                                    }).show();
                        }
                    }
                }
            });

            // The whole row opens the user's profile screen and passes the Constants.GIVE_ROSE
            // value under the "GIVE_ROSE" key.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(m_Activity, OtherPartyActivity.class);
                    // Appending an empty string stores the id as a String extra, so the receiving
                    // screen must read it as a string.
                    intent.putExtra("other_user_id", mBean.getUser_id() + "");
                    intent.putExtra("GIVE_ROSE", Constants.GIVE_ROSE);
                    m_Activity.startActivity(intent);
                }
            });
        }

        /**
         * 送礼物
         */
        private void showRolesDialog(CityWideBean.DataBean dataBean) {
            //送礼物的自定义dialog
            final View inflate = LayoutInflater.from(m_Activity).inflate(R.layout.dialog_rolses, null);
            // Each call builds a fresh dialog and looks up its views from a newly inflated layout,
            // so no selection or count carries over between openings.
            final Dialog alertDialog = new Dialog(m_Activity, R.style.dialog01);
            //head
            riv_face = inflate.findViewById(R.id.riv_name);
            //关闭按钮
            ImageView ivDismiss = inflate.findViewById(R.id.iv_dismiss);
            ImageView iv_one_roles = inflate.findViewById(R.id.iv_one_roles);
            ImageView iv_two_roles = inflate.findViewById(R.id.iv_two_roles);
            ImageView iv_three_roles = inflate.findViewById(R.id.iv_three_roles);
            ImageView iv_foure_roles = inflate.findViewById(R.id.iv_foure_roles);
            TextView tvReduce = inflate.findViewById(R.id.tv_reduce);
            EditText et_roles_num = inflate.findViewById(R.id.et_roles_num);
            TextView tvAdd = inflate.findViewById(R.id.tv_add);
            TextView tvSendRolse = inflate.findViewById(R.id.tv_send_rolse);
            TextView tvRolesNum = inflate.findViewById(R.id.tv_roles_num);
            TextView tvGoPay = inflate.findViewById(R.id.tv_go_pay);

            alertDialog.setContentView(inflate);
            // The window is adjusted after setContentView and before show. The width comes from
            // DensityUtil.dip2px with 343, and the height wraps the content.
            Window dialogWindow = alertDialog.getWindow();
            dialogWindow.setWindowAnimations(R.style.take_photo_anim);
            dialogWindow.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
            lp.width = DensityUtil.dip2px(m_Activity, 343);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            alertDialog.getWindow().setAttributes(lp);
            alertDialog.setCancelable(true);
            alertDialog.show();
            // The balance label shows the user money value held in preferences when the dialog
            // opens; it is not refreshed while the dialog stays open.
            tvRolesNum.setText(App.mPreferenceProvider.getUserMoney());
            et_roles_num.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Clearing the field resets it to "0", so the plus and minus handlers always
                    // parse a number in the empty case. The setText call triggers this watcher
                    // again, but the text is then "0", so the reset stops after one round.
                    if (StringUtils.isNullOrEmpty(et_roles_num.getText().toString())) {
                        et_roles_num.setText("0");
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // The first preset starts highlighted, but the count field is not set here.
            iv_one_roles.setBackgroundResource(R.drawable.shape_yellow_bg);

            // Each of the four presets highlights its own image, clears the other three to
            // transparent, and writes its count: 1, 99, 520 or 1314.
            iv_one_roles.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    iv_one_roles.setBackgroundResource(R.drawable.shape_yellow_bg);
                    iv_two_roles.setBackgroundResource(R.color.transparent);
                    iv_three_roles.setBackgroundResource(R.color.transparent);
                    iv_foure_roles.setBackgroundResource(R.color.transparent);
                    et_roles_num.setText("1");

                }
            });
            iv_two_roles.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    iv_one_roles.setBackgroundResource(R.color.transparent);
                    iv_two_roles.setBackgroundResource(R.drawable.shape_yellow_bg);
                    iv_three_roles.setBackgroundResource(R.color.transparent);
                    iv_foure_roles.setBackgroundResource(R.color.transparent);
                    et_roles_num.setText("99");
                }
            });
            iv_three_roles.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    iv_one_roles.setBackgroundResource(R.color.transparent);
                    iv_two_roles.setBackgroundResource(R.color.transparent);
                    iv_three_roles.setBackgroundResource(R.drawable.shape_yellow_bg);
                    iv_foure_roles.setBackgroundResource(R.color.transparent);
                    et_roles_num.setText("520");
                }
            });
            iv_foure_roles.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    iv_one_roles.setBackgroundResource(R.color.transparent);
                    iv_two_roles.setBackgroundResource(R.color.transparent);
                    iv_three_roles.setBackgroundResource(R.color.transparent);
                    iv_foure_roles.setBackgroundResource(R.drawable.shape_yellow_bg);
                    et_roles_num.setText("1314");
                }
            });

            //加减号
            tvReduce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String rolseNum = et_roles_num.getText().toString();
                    // The count is parsed from the field text each time, so typed values and
                    // preset values are handled the same way.
                    int roles = Integer.parseInt(rolseNum);
                    // Minus never goes below 1; for example, "2" becomes "1", and "1" stays "1".
                    if (roles <= 1) {
                        return;
                    } else {
                        roles = roles - 1;
                        et_roles_num.setText(roles + "");
                    }
                }
            });

            tvAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String rolseNum = et_roles_num.getText().toString();
                    int roles = Integer.parseInt(rolseNum);
                    // Plus does nothing while the count is 0 or less; for example, after the field
                    // is cleared to "0", plus leaves it at "0", while "5" becomes "6".
                    if (roles <= 0) {
                        return;
                    } else {
                        roles = roles + 1;
                        et_roles_num.setText(roles + "");
                    }
                }
            });

            tvSendRolse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The message carries the EditText object itself, not its text, together with
                    // the item's bean. The dialog is dismissed right after the post.
                    EventBusUtils.post(new EventMessage(HandlerCode.SENDROLRS, et_roles_num, "", "", dataBean));
                    alertDialog.dismiss();
                }
            });

            ivDismiss.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });

            // Opens the recharge screen on top and leaves the gift dialog open behind it.
            tvGoPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转充值页面
                    App.openActivity(m_Context, MineRechargeActivity.class);
                }
            });
        }

        /**
         * 赠送礼物 接口
         */
        private void sendRoles(EditText et_roles_num, Dialog alertDialog, String from_id) {
            // The loading dialog is shown before the request and dismissed in each of the three
            // callbacks, so it closes whether the request succeeds, errors or fails to connect.
            IosLoadDialog iosLoadDialog = new IosLoadDialog(m_Context);
            iosLoadDialog.show();
            // POSTs the current count text as "number" and the given id as "from_id".
            BaseOkHttpClient.newBuilder().url(NetUrlUtils.ZENGSONGLIWU)
                    .addParam("number", et_roles_num.getText().toString())
                    .addParam("from_id", from_id)
                    .post().build().enqueue(m_Activity, new BaseCallBack<String>() {
                @Override
                public void onSuccess(String data, String msg) {
                    iosLoadDialog.dismiss();
                    ToastUtils.showToastSuccess(m_Activity, msg);
                    // On success, a SENDROLEMESSAGE event is posted on the default bus with the
                    // count text, from_id and the response data. Only after that is the gift
                    // dialog closed.
                    EventBus.getDefault().post(new EventMessage(HandlerCode.SENDROLEMESSAGE, et_roles_num.getText().toString(), from_id + "", data));
                    alertDialog.dismiss();
                }

                @Override
                public void onError(int code, String msg) {
                    iosLoadDialog.dismiss();
                    ToastUtils.showToastFailure(m_Activity, msg);
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    iosLoadDialog.dismiss();
                    ToastUtils.showToastFailure(m_Activity, "连接服务器失败");
                }
            });
        }
    }


}
