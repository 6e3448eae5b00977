/*
 * Renders the rows of an event list, one EventBean.DataBean per row, through a base adapter that
 * supplies the item lookup, the activity, the inflater and the item-click listener. Each bind
 * fills the row's avatar, texts, image grid, certification badge, age and sex chip, like state and
 * value counters, and it reattaches the click handlers with that row's bean and position. The like
 * and option views go to the shared item-click listener, and the whole row opens
 * OtherPartyActivity. The send-flowers view checks the like status and a stored password flag,
 * then either shows a rose-count dialog or prompts the user to set a pay password.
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
import com.ixvera.xiaowennuan.bean.EventBean;
import com.ixvera.xiaowennuan.config.Constants;
import com.ixvera.xiaowennuan.http.BaseCallBack;
import com.ixvera.xiaowennuan.http.BaseOkHttpClient;
import com.ixvera.xiaowennuan.ui.activity.home.OtherPartyActivity;
import com.ixvera.xiaowennuan.ui.activity.mine.ChangePassconfirmActivity;
import com.ixvera.xiaowennuan.widget.AlertDialog;
import com.bumptech.glide.Glide;
import com.hyphenate.easeui.config.EventMessage;
import com.hyphenate.easeui.config.HandlerCode;
import com.hyphenate.easeui.utils.EventBusUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;

public class EventSolicitAdapter extends AFinalRecyclerViewAdapter<EventBean.DataBean> {

    /**
     * Set to 1 or 0 on every bind from the bound item's like status, so it holds the value of
     * whichever row was bound last, not the value of any particular row.
     */
    private int isLike;

    public EventSolicitAdapter(Activity mContext) {
        super(mContext);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row its parent's layout params and
        // leaves attaching it to the RecyclerView.
        View view = m_Inflater.inflate(R.layout.item_event_solicit, parent, false);
        return new SViewHolder(view);
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position) {
        // The cast holds because onCreateCustomerViewHolder only ever creates SViewHolder
        // instances.
        SViewHolder viewHolder = (SViewHolder) holder;
        viewHolder.setContent(getItem(position), position);
    }

    /**
     * Non-static so that its handlers can reach the adapter's activity, context, item-click
     * listener and isLike field.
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
        @BindView(R.id.tv_matter)
        TextView tvMatter;
        @BindView(R.id.tv_time_local)
        TextView tvTimeLocal;
        @BindView(R.id.tv_location)
        TextView tvLocation;
        @BindView(R.id.tv_pay_local)
        TextView tvPayLocal;
        @BindView(R.id.tv_condition)
        TextView tvCondition;
        @BindView(R.id.rl_img)
        RecyclerView rlImg;
        @BindView(R.id.tv_like_charm)
        TextView tvLikeCharm;
        @BindView(R.id.tv_send_flowers_charm)
        TextView tvSendFlowersCharm;

        public SViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the generated binding class; the Unbinder it
            // returns is not kept.
            ButterKnife.bind(this, itemView);
        }

        /**
         * Holders are recycled, so every view state a previous item could have left behind has to
         * be set again here. For the badge and the like text, only the values 0 and 1 are handled;
         * any other value leaves whatever the recycled row last showed.
         */
        private void setContent(EventBean.DataBean mBean, int position) {
            Glide.with(m_Activity).load(mBean.getHead_image()).into(ivHeadCharm);
            tvNameCharm.setText(mBean.getUser_nickname());
            tvMatter.setText(mBean.getTitle());
            tvTimeLocal.setText(mBean.getTime());
            tvLocation.setText(mBean.getAddress());
            // A null or empty image list clears the grid.
            if (mBean.getImages() != null && mBean.getImages().size() > 0) {
                // A new three-column GridLayoutManager and a new GridViewAdapter are created on
                // each bind, so a recycled row never shows the images of the item it held before.
                rlImg.setLayoutManager(new GridLayoutManager(m_Activity, 3));
                // The cast requires getImages() to return an ArrayList at runtime; any other List
                // type throws ClassCastException.
                ArrayList<String> images = (ArrayList<String>) mBean.getImages();
                GridViewAdapter gridViewAdapter = new GridViewAdapter(m_Activity);
                rlImg.setAdapter(gridViewAdapter);
                gridViewAdapter.appendToList(images);
            } else {
                rlImg.setAdapter(null);
            }
            if (mBean.getIs_cert() == 1) {
                tvAutonym.setVisibility(View.VISIBLE);
            } else if (mBean.getIs_cert() == 0) {
                tvAutonym.setVisibility(View.GONE);
            }

            // Only a sex value of 1 gets the men styling; 0 and any other value fall into the
            // women branch.
            if ((mBean.getSex() == 1)) {
                tvAgeSex.setBackgroundResource(R.drawable.shape_men_corner_bg);
                // Concatenating with "" makes the age a String, so setText shows the number itself
                // and does not treat the int as a resource id.
                tvAgeSex.setText(mBean.getAge() + "");
                tvAgeSex.setTextColor(m_Activity.getResources().getColor(R.color.lan));
                Drawable drawable = m_Activity.getResources().getDrawable(R.mipmap.sex_man);
                tvAgeSex.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                // This second setTextColor replaces the colour set three lines above, so the chip
                // text ends up as color_54B7FC.
                tvAgeSex.setTextColor(m_Activity.getResources().getColor(R.color.color_54B7FC));
            } else {
                tvAgeSex.setBackgroundResource(R.drawable.shape_women_corner_bg);
                tvAgeSex.setText(mBean.getAge() + "");
                tvAgeSex.setTextColor(m_Activity.getResources().getColor(R.color.fen));
                Drawable drawable = m_Activity.getResources().getDrawable(R.mipmap.sex_women);
                tvAgeSex.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                // As in the other branch, this call overrides the earlier colour, leaving
                // color_FF57BE.
                tvAgeSex.setTextColor(m_Activity.getResources().getColor(R.color.color_FF57BE));
            }
            if (mBean.getLikestatus() == 1) {
                isLike = 1;
                tvLikeCharm.setText("已喜欢");
                Drawable drawable = m_Activity.getResources().getDrawable(R.mipmap.like_icon);
                tvLikeCharm.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            } else if (mBean.getLikestatus() == 0) {
                isLike = 0;
                tvLikeCharm.setText("喜欢ta");
                Drawable drawable = m_Activity.getResources().getDrawable(R.mipmap.unlike_icon);
                tvLikeCharm.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            }
            // The labels are joined straight to the values, for example a user_money of 30 shows
            // 魅力值30.
            tvCharmValue.setText("魅力值" + mBean.getUser_money());//魅力值
            tvValueofroses.setText("玫瑰值" + mBean.getScore());

            // The listener captures the bean and the position from this bind; setting it on every
            // bind replaces the handler a recycled row had for its previous item.
            tvLikeCharm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(view, position, mBean);
                    }
                }
            });
            ivOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(view, position, mBean);
                    }
                }
            });

            // The like status is read from the bean when the click happens: 0 only shows a toast,
            // 1 goes on to the password check, and any other value does nothing.
            tvSendFlowersCharm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mBean.getLikestatus() == 0) {
                        ToastUtils.showToastSuccess(m_Activity,"你还没喜欢对方，无法发送玫瑰");
                    }else if(mBean.getLikestatus() == 1){
                        // Only the stored string "2" opens the rose dialog; any other value brings
                        // up the prompt whose confirm button opens ChangePassconfirmActivity with
                        // a settingpass extra.
                        if (App.mPreferenceProvider.getIsPassword().equals("2")) {
                            showRolesDialog(mBean);
                        } else {
                            new AlertDialog(m_Context).builder().setGone().setTitle("温馨提示").setMsg("您还没设置支付密码是否去设置？").setNegativeButton("取消", null)
                                    .setPositiveButton("确定", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            Bundle bundle = new Bundle();
                                            bundle.putString("settingpass", "settingpass");
                                            App.openActivity(m_Context, ChangePassconfirmActivity.class, bundle);
                                        }
                                    }).show();
                        }
                    }
                }
            });

            // The user id goes in as a String extra, for example an id of 42 becomes "42",
            // together with the GIVE_ROSE constant.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(m_Activity, OtherPartyActivity.class);
                    intent.putExtra("other_user_id", "" + mBean.getUser_id());
                    intent.putExtra("GIVE_ROSE", Constants.GIVE_ROSE);
                    m_Activity.startActivity(intent);
                }
            });
        }

        /**
         * Builds and shows a centred dialog for picking a rose count from four presets or with
         * minus and plus buttons. Its send button makes no network call: it posts a SENDROLRS
         * EventMessage that carries the count EditText view itself and the target bean, then
         * closes the dialog.
         */
        private void showRolesDialog(EventBean.DataBean dataBean) {
            final View roleView = LayoutInflater.from(m_Activity).inflate(R.layout.dialog_rolses, null);
            Dialog alertDialog = new Dialog(m_Activity, R.style.dialog01);
            RoundedImageView riv_name = roleView.findViewById(R.id.riv_name);
            ImageView iv_dismiss = roleView.findViewById(R.id.iv_dismiss);
            ImageView iv_one_roles = roleView.findViewById(R.id.iv_one_roles);
            ImageView iv_two_roles = roleView.findViewById(R.id.iv_two_roles);
            ImageView iv_three_roles = roleView.findViewById(R.id.iv_three_roles);
            ImageView iv_foure_roles = roleView.findViewById(R.id.iv_foure_roles);
            TextView tv_reduce = roleView.findViewById(R.id.tv_reduce);
            EditText et_roles_num = roleView.findViewById(R.id.et_roles_num);
            TextView tv_add = roleView.findViewById(R.id.tv_add);
            TextView tv_send_rolse = roleView.findViewById(R.id.tv_send_rolse);
            TextView tv_roles_num = roleView.findViewById(R.id.tv_roles_num);

            alertDialog.setContentView(roleView);
            Window window = alertDialog.getWindow();
            // Window settings are applied after setContentView and before show, so the animation,
            // gravity and 343dp width take effect when the dialog appears.
            window.setWindowAnimations(R.style.take_photo_anim);
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
            lp.width = DensityUtil.dip2px(m_Activity, 343);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            alertDialog.getWindow().setAttributes(lp);
            alertDialog.setCancelable(true);
            alertDialog.show();


            // Shows the user money value stored in preferences next to the picker.
            tv_roles_num.setText(App.mPreferenceProvider.getUserMoney());
            // Whenever the field becomes empty, onTextChanged writes "0" so the parseInt calls
            // below never see an empty string. That setText fires the watcher again, but the field
            // now holds "0", so the check fails and the calls stop there.
            et_roles_num.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                    if (StringUtils.isNullOrEmpty(et_roles_num.getText().toString())) {
                        et_roles_num.setText("0");
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            // The first preset starts highlighted before any click; only the preset clicks below
            // move the highlight and write a count.
            iv_one_roles.setBackgroundResource(R.drawable.shape_yellow_bg);
            iv_one_roles.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    iv_one_roles.setBackgroundResource(R.drawable.shape_yellow_bg);
                    iv_two_roles.setBackgroundResource(R.color.transparent);
                    iv_three_roles.setBackgroundResource(R.color.transparent);
                    iv_foure_roles.setBackgroundResource(R.color.transparent);
                    et_roles_num.setText("1");
                }
            });
            iv_two_roles.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    iv_one_roles.setBackgroundResource(R.color.transparent);
                    iv_two_roles.setBackgroundResource(R.drawable.shape_yellow_bg);
                    iv_three_roles.setBackgroundResource(R.color.transparent);
                    iv_foure_roles.setBackgroundResource(R.color.transparent);
                    et_roles_num.setText("99");
                }
            });
            iv_three_roles.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    iv_one_roles.setBackgroundResource(R.color.transparent);
                    iv_two_roles.setBackgroundResource(R.color.transparent);
                    iv_three_roles.setBackgroundResource(R.drawable.shape_yellow_bg);
                    iv_foure_roles.setBackgroundResource(R.color.transparent);
                    et_roles_num.setText("520");
                }
            });
            iv_foure_roles.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    iv_one_roles.setBackgroundResource(R.color.transparent);
                    iv_two_roles.setBackgroundResource(R.color.transparent);
                    iv_three_roles.setBackgroundResource(R.color.transparent);
                    iv_foure_roles.setBackgroundResource(R.drawable.shape_yellow_bg);
                    et_roles_num.setText("1314");
                }
            });
            tv_reduce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // parseInt needs a decimal integer in int range; anything else typed into the
                    // field throws NumberFormatException.
                    int rolesNum = Integer.parseInt(et_roles_num.getText().toString());
                    // The count stops at 1: 2 becomes 1 and 1 stays 1. A field reset to 0 is also
                    // left as it is.
                    if (rolesNum > 1) {
                        rolesNum = rolesNum - 1;
                        et_roles_num.setText(rolesNum + "");
                    }
                }
            });
            tv_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int rolesNum = Integer.parseInt(et_roles_num.getText().toString());
                    // Only positive counts increase, for example 99 becomes 100, so after the
                    // field is cleared to 0 this button does nothing until a preset or typed value
                    // is entered.
                    if (rolesNum > 0) {
                        rolesNum = rolesNum + 1;
                        et_roles_num.setText(rolesNum + "");
                    }
                }
            });
            tv_send_rolse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The EditText view is posted rather than its text, so a receiver reads the
                    // count from the view at the time it handles the event.
                    EventBusUtils.post(new EventMessage(HandlerCode.SENDROLRS,et_roles_num,"","",dataBean));
                    alertDialog.dismiss();
                }
            });
            iv_dismiss.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                }
            });
        }

        /**
         * Shows a loading dialog and POSTs the count as number and the given id as from_id. Each
         * of the three callbacks dismisses the loading dialog. Only success also closes the rose
         * dialog, so after an error or a connection failure it stays open with the same count.
         */
        private void sendRoles(EditText et_roles_num, Dialog alertDialog, String userId) {
            final IosLoadDialog loadDialog = new IosLoadDialog(m_Context);
            loadDialog.show();
            BaseOkHttpClient.newBuilder().url(NetUrlUtils.ZENGSONGLIWU)
                    .addParam("number", et_roles_num.getText().toString())
                    .addParam("from_id", userId)
                    .post().build().enqueue(m_Activity, new BaseCallBack<String>() {
                @Override
                public void onSuccess(String data, String message) {
                    loadDialog.dismiss();
                    ToastUtils.showToastSuccess(m_Activity, message);
                    alertDialog.dismiss();
                }

                @Override
                public void onError(int code, String message) {
                    loadDialog.dismiss();
                    ToastUtils.showToastFailure(m_Activity, message);
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    loadDialog.dismiss();
                    ToastUtils.showToastFailure(m_Activity, "连接服务器失败");
                }
            });
        }
    }
}
