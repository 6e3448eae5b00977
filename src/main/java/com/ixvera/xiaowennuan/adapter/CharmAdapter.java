/*
 * Shows a ranked list of users, one item_charm row each, and wires up the actions on every row.
 * For each position, the nested holder's setContent fills in the rank badge, avatar, like state,
 * verification icon, online state, age chip and two numeric values from a
 * CharmRankingBean.DataBean. It then attaches new click listeners that capture that bean and
 * position. The like button reports to the adapter's item click listener. The send-flowers button
 * either shows a toast, asks the user to set a payment password, or opens showRolesDialog, where a
 * rose count is picked and sent as a HandlerCode.SENDROLRS message through EventBusUtils. Tapping
 * the row itself opens OtherPartyActivity for that user.
 */
package com.ixvera.xiaowennuan.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allen.library.CircleImageView;
import com.ixvera.commoncore.utils.DensityUtil;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.xiaowennuan.App;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.bean.CharmRankingBean;
import com.ixvera.xiaowennuan.config.Constants;
import com.ixvera.xiaowennuan.ui.activity.home.OtherPartyActivity;
import com.ixvera.xiaowennuan.ui.activity.mine.ChangePassconfirmActivity;
import com.ixvera.xiaowennuan.ui.activity.mine.MineRechargeActivity;
import com.ixvera.xiaowennuan.widget.AlertDialog;
import com.bumptech.glide.Glide;
import com.hyphenate.easeui.config.EventMessage;
import com.hyphenate.easeui.config.HandlerCode;
import com.hyphenate.easeui.utils.EventBusUtils;
import com.makeramen.roundedimageview.RoundedImageView;

public class CharmAdapter extends AFinalRecyclerViewAdapter<CharmRankingBean.DataBean> {

    /**
     * One field shared by all rows, not kept per row: each bind and each like click overwrites it,
     * so it holds the like status of whichever bean was bound or clicked last.
     */
    private int isLike = 0;

    public CharmAdapter(Activity activity) {
        super(activity);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed with attachToRoot false so the row's layout params come from the
        // parent while the list itself decides when to attach the view.
        return new SViewHolder(m_Inflater.inflate(R.layout.item_charm, parent, false));
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, final int position) {
        ((SViewHolder) holder).setContent(getItem(position), position);
    }


    /**
     * Non-static inner class, so it can read the adapter's m_Activity, m_Context and
     * mOnItemClickListener and write the shared isLike field.
     */
    protected class SViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.iv_ranking)
        ImageView ivRanking;
        @BindView(R.id.tv_ranking)
        TextView tvRanking;
        @BindView(R.id.iv_head_charm)
        CircleImageView ivHeadCharm;
        @BindView(R.id.iv_crown)
        ImageView ivCrown;
        @BindView(R.id.tv_name_charm)
        TextView tvNameCharm;
        @BindView(R.id.tv_autonym)
        ImageView tvAutonym;
        @BindView(R.id.tv_isonline_charm)
        TextView tvIsonlineCharm;
        @BindView(R.id.tv_age_sex)
        TextView tvAgeSex;
        @BindView(R.id.tv_charm_value)
        TextView tvCharmValue;
        @BindView(R.id.tv_valueofroses)
        TextView tvValueofroses;
        @BindView(R.id.tv_like_charm)
        TextView tvLikeCharm;
        @BindView(R.id.tv_send_flowers_charm)
        TextView tvSendFlowersCharm;

        public SViewHolder(View view) {
            super(view);
            // Runs the generated binding, which fills every @BindView field below from this row's
            // view before setContent can use them.
            ButterKnife.bind(this, view);
        }

        /**
         * Every branch sets the visibility of both rank views and the crown, so a reused row never
         * keeps another position's badge. The like, verification and online branches only handle
         * the values 1 and 0; any other value leaves whatever text, icon or visibility the row had
         * before.
         */
        private void setContent(CharmRankingBean.DataBean mBean, int position) {
            // Positions 0 to 2 get a medal image, a crown and a 6-wide colored avatar border, and
            // the numeric rank text is hidden.
            if (position == 0) {
                tvRanking.setVisibility(View.GONE);
                ivRanking.setVisibility(View.VISIBLE);
                ivRanking.setImageResource(R.mipmap.iv_one);
                ivCrown.setVisibility(View.VISIBLE);
                ivCrown.setImageResource(R.mipmap.iv_one_crown);
                ivHeadCharm.setBorderWidth(6);
                ivHeadCharm.setBorderColor(m_Activity.getResources().getColor(R.color.color_F88942));
            } else if (position == 1) {
                tvRanking.setVisibility(View.GONE);
                ivRanking.setVisibility(View.VISIBLE);
                ivRanking.setImageResource(R.mipmap.iv_two);
                ivCrown.setVisibility(View.VISIBLE);
                ivCrown.setImageResource(R.mipmap.iv_two_crown);
                ivHeadCharm.setBorderColor(m_Activity.getResources().getColor(R.color.color_DF65FA));
                ivHeadCharm.setBorderWidth(6);
            } else if (position == 2) {
                tvRanking.setVisibility(View.GONE);
                ivRanking.setVisibility(View.VISIBLE);
                ivRanking.setImageResource(R.mipmap.iv_three);
                ivCrown.setVisibility(View.VISIBLE);
                ivCrown.setImageResource(R.mipmap.iv_three_crown);
                ivHeadCharm.setBorderColor(m_Activity.getResources().getColor(R.color.color_54B7FC));
                ivHeadCharm.setBorderWidth(6);
            } else {
                // From position 3 onward the medal, crown and border are hidden and the rank is
                // written as text instead.
                ivRanking.setVisibility(View.GONE);
                ivCrown.setVisibility(View.GONE);
                ivHeadCharm.setBorderWidth(0);
                tvRanking.setVisibility(View.VISIBLE);
                // The number is one-based: position 3 shows "4". The integer sum is done first,
                // and then the empty string turns the result into text.
                tvRanking.setText(position + 1 + "");
            }


            Log.i("tag", isLike + "");
            // A status of 1 shows the "liked" label with like_icon, and 0 shows the "like them"
            // label with unlike_icon.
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

            // Glide loads the avatar URL from the bean into the circular image, tied to the
            // activity's lifecycle.
            Glide.with(m_Activity).load(mBean.getHead_img()).into(ivHeadCharm);
            tvNameCharm.setText(mBean.getUser_nickname());
            // The verification badge is shown only when is_face is 1 and hidden when it is 0.
            if (mBean.getIs_face() == 1) {
                tvAutonym.setVisibility(View.VISIBLE);
            } else if (mBean.getIs_face() == 0) {
                tvAutonym.setVisibility(View.GONE);
            }
            // Sets the "offline" or "online" label and icon from is_online being 0 or 1.
            if (mBean.getIs_online() == 0) {
                tvIsonlineCharm.setText("离线");
                Drawable drawable = m_Activity.getResources().getDrawable(R.mipmap.no_online_icon);
                tvIsonlineCharm.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            } else if (mBean.getIs_online() == 1) {
                tvIsonlineCharm.setText("在线");
                Drawable drawable = m_Activity.getResources().getDrawable(R.mipmap.online_icon);
                tvIsonlineCharm.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            }

            // A sex value of 1 gets the men background, the sex_man icon and the 54B7FC color.
            // Every other value, including unexpected ones, falls to the women styling. In both
            // cases the chip shows the age.
            if (mBean.getSex() == 1) {
                tvAgeSex.setBackgroundResource(R.drawable.shape_men_corner_bg);
                tvAgeSex.setText(mBean.getAge() + "");
                Drawable drawable = m_Activity.getResources().getDrawable(R.mipmap.sex_man);
                tvAgeSex.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                tvAgeSex.setTextColor(m_Activity.getResources().getColor(R.color.color_54B7FC));
            } else {
                tvAgeSex.setBackgroundResource(R.drawable.shape_women_corner_bg);
                tvAgeSex.setText(mBean.getAge() + "");
                Drawable drawable = m_Activity.getResources().getDrawable(R.mipmap.sex_women);
                tvAgeSex.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                tvAgeSex.setTextColor(m_Activity.getResources().getColor(R.color.color_FF57BE));
            }

            // The two labels read "charm value" and "rose value", followed by user_money and score
            // from the bean.
            tvCharmValue.setText("魅力值" + mBean.getUser_money());
            tvValueofroses.setText("玫瑰值" + mBean.getScore());

            // Listeners are replaced on every bind, so each click uses this bind's bean and
            // position rather than those of an earlier item shown in the same row.
            tvLikeCharm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The click re-reads the like status from the bean at click time. It does not
                    // flip the status; the listener is what decides what liking does.
                    isLike = mBean.getLikestatus();
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(view, position, mBean);
                    }
                }
            });

            tvSendFlowersCharm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With status 0 a toast says the user has not liked this person yet and cannot
                    // send roses. With status 1 the send continues. Any other status does nothing.
                    if (mBean.getLikestatus() == 0) {
                        ToastUtils.showToastSuccess(m_Activity,"你还没喜欢对方，无法发送玫瑰");
                    } else if (mBean.getLikestatus() == 1) {
                        // Only the stored preference value "2" opens the rose dialog directly. Any
                        // other value shows a prompt offering to set a payment password first.
                        if (App.mPreferenceProvider.getIsPassword().equals("2")) {
                            showRolesDialog(mBean);
                        } else {
                            // Cancel passes a null listener, so it only closes the prompt. Confirm
                            // opens the password screen.
                            new AlertDialog(m_Context).builder().setGone().setTitle("温馨提示").setMsg("您还没设置支付密码是否去设置？")
                                    .setNegativeButton("取消", null)
                                    .setPositiveButton("确定", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            Bundle bundle = new Bundle();
                                            // The "settingpass" extra is passed to the password
                                            // screen; what it changes there is decided by that
                                            // activity.
                                            bundle.putString("settingpass", "settingpass");
                                            App.openActivity(m_Context, ChangePassconfirmActivity.class, bundle);
                                        }
                                    }).show();
                        }
                    }
                }
            });

            // Tapping anywhere else on the row opens the user's profile screen. The bean id is
            // sent as a string, together with the Constants.GIVE_ROSE flag.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(m_Activity, OtherPartyActivity.class);
                    intent.putExtra("other_user_id", mBean.getId() + "");
                    intent.putExtra("GIVE_ROSE",Constants.GIVE_ROSE);
                    m_Activity.startActivity(intent);
                }
            });
        }


        /**
         * 发送玫瑰
         * <p>
         * dataBean 对方用户信息
         */
        private void showRolesDialog(CharmRankingBean.DataBean dataBean) {
            // Inflated with a null parent because the view becomes the dialog's content view below
            // rather than part of a list.
            View dialogView = LayoutInflater.from(m_Activity).inflate(R.layout.dialog_rolses, null);
            Dialog alertDialog = new Dialog(m_Activity, R.style.dialog01);
            RoundedImageView rivName = dialogView.findViewById(R.id.riv_name);
            ImageView ivDismiss = dialogView.findViewById(R.id.iv_dismiss);
            ImageView iv_one_roles = dialogView.findViewById(R.id.iv_one_roles);
            ImageView iv_two_roles = dialogView.findViewById(R.id.iv_two_roles);
            ImageView iv_three_roles = dialogView.findViewById(R.id.iv_three_roles);
            ImageView iv_foure_roles = dialogView.findViewById(R.id.iv_foure_roles);

            TextView tvReduce = dialogView.findViewById(R.id.tv_reduce);
            EditText et_roles_num = dialogView.findViewById(R.id.et_roles_num);
            TextView tvAdd = dialogView.findViewById(R.id.tv_add);

            TextView tvSendRolse = dialogView.findViewById(R.id.tv_send_rolse);
            TextView tvRolesNum = dialogView.findViewById(R.id.tv_roles_num);
            TextView tvGoPay = dialogView.findViewById(R.id.tv_go_pay);

            // The content view must be set before the window attributes are changed, and the width
            // is set after show.
            alertDialog.setContentView(dialogView);
            Window window = alertDialog.getWindow();
            window.setWindowAnimations(R.style.take_photo_anim);//设置窗口弹出动画
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams layoutParams = alertDialog.getWindow().getAttributes();
            // Fixes the width at 343 dp, converted to pixels for this screen's density, while the
            // height follows the content.
            layoutParams.width = DensityUtil.dip2px(m_Activity, 343);
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            alertDialog.getWindow().setAttributes(layoutParams);
            alertDialog.setCancelable(true);
            alertDialog.show();

            // The balance shown comes from the stored user_money preference, not from the ranked
            // user's bean.
            tvRolesNum.setText(App.mPreferenceProvider.getUserMoney());

            // Keeps the count field from staying empty. When it is cleared, the text is set back
            // to "0", which fires this watcher once more; that time the field is not empty, so it
            // stops. This lets the reduce and add buttons parse the field in most cases.
            et_roles_num.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    if (StringUtils.isNullOrEmpty(et_roles_num.getText().toString())) {
                        et_roles_num.setText("0");
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });

            // The first preset starts highlighted, but the field is not set to 1 here. The count
            // only changes when a preset is tapped or the field is edited.
            iv_one_roles.setBackgroundResource(R.drawable.shape_yellow_bg);
            iv_one_roles.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each preset highlights only its own icon, clears the other three, and writes
                    // its fixed count (1, 99, 520 or 1314) into the field.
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

            tvReduce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Integer.parseInt throws on text that is not a plain integer, such as a value
                    // too large for an int.
                    int roselStr = Integer.parseInt(et_roles_num.getText().toString());
                    // Decrements only above 1, so the count never drops below 1 this way. For
                    // example, 2 becomes 1, and then stays 1.
                    if (roselStr > 1) {
                        roselStr = roselStr - 1;
                        et_roles_num.setText(roselStr + "");
                    }
                }
            });

            tvAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int roselStr = Integer.parseInt(et_roles_num.getText().toString());
                    // Increments only when the count is positive, so a field reset to "0" by the
                    // watcher cannot be raised with this button. For example, 99 becomes 100.
                    if (roselStr > 0) {
                        roselStr = roselStr + 1;
                        et_roles_num.setText(roselStr + "");
                    }

                }
            });

            tvSendRolse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The message carries the EditText view itself, not its text, along with the
                    // ranked user's bean. The dialog closes right after posting, without waiting
                    // for any result.
                    EventBusUtils.post(new EventMessage(HandlerCode.SENDROLRS, et_roles_num, "", "", dataBean));
                    alertDialog.dismiss();
                }
            });

            // Closes the dialog without sending anything.
            ivDismiss.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                }
            });

            // Opens the recharge screen while leaving this dialog open.
            tvGoPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    App.openActivity(m_Context, MineRechargeActivity.class);
                }
            });
        }


    }

}
