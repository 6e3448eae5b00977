/*
 * Input panel for sending roses. It inflates its layout into itself and shows the balance read
 * from EasePreferencesUtils. It lets the user choose a count with four preset buttons (1, 99, 520,
 * 1314) or with minus and plus buttons. On confirm it re-reads the balance and either shows an
 * insufficient-balance toast or posts CHATSENDROLEMESSAGE with the count through EventBusUtils.
 * The shown code does not change the stored balance.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.config.EventMessage;
import com.hyphenate.easeui.config.HandlerCode;
import com.hyphenate.easeui.utils.EasePreferencesUtils;
import com.hyphenate.easeui.utils.EventBusUtils;

public class EaseChatRolesMenu extends LinearLayout {

    protected LayoutInflater layoutInflater;

    private ImageView ivOneRoles;
    private ImageView ivTwoRoles;
    private ImageView ivThreeRoles;
    private ImageView ivFoureRoles;

    private LinearLayout llone;
    private LinearLayout llthreee;
    private LinearLayout llllfoure;

    private TextView tvReduce;
    private TextView tvRoleNumber;
    private TextView tvAdd;
    private TextView tvSendRolse;

    private EditText etRolesNum;

    private Context context;
    private EasePreferencesUtils preferencesUtils;

    public EaseChatRolesMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public EaseChatRolesMenu(Context context) {
        super(context);
        init(context, null);
    }

    /**
     * defStyleAttr is dropped; this constructor only forwards to the two-argument one.
     */
    public EaseChatRolesMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        // Passing this as the root attaches the layout's children to this view, so the
        // findViewById calls below find them.
        View view = layoutInflater.inflate(R.layout.ease_widget_chat_roles, this);

        preferencesUtils = new EasePreferencesUtils(context);

        ivOneRoles = view.findViewById(R.id.iv_one_roles);
        ivTwoRoles = view.findViewById(R.id.iv_two_roles);
        ivThreeRoles = view.findViewById(R.id.iv_three_roles);
        ivFoureRoles = view.findViewById(R.id.iv_foure_roles);

        tvReduce = view.findViewById(R.id.tv_reduce);
        tvRoleNumber = view.findViewById(R.id.tv_role_number);
        tvAdd = view.findViewById(R.id.tv_add);
        tvSendRolse = view.findViewById(R.id.tv_send_rolse);

        etRolesNum = view.findViewById(R.id.et_roles_num);

        // The label is set once here and refreshed only when send is pressed, not when the stored
        // value changes.
        tvRoleNumber.setText("玫瑰剩余：" + preferencesUtils.getRoleValue());

        etRolesNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // When the field is cleared it is reset to "1". This keeps parseInt in the
                // handlers below from getting an empty string. The nested setText runs the watcher
                // again, but the text is no longer empty, so it stops.
                if (TextUtils.isEmpty(etRolesNum.getText().toString())) {
                    etRolesNum.setText("1");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The first preset starts highlighted. Each click handler highlights its own button and
        // clears the other three.
        ivOneRoles.setBackgroundResource(R.drawable.shape_yellow_bg);
        ivOneRoles.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ivOneRoles.setBackgroundResource(R.drawable.shape_yellow_bg);
                ivTwoRoles.setBackgroundResource(R.color.transparent_easy_photos);
                ivTwoRoles.setBackgroundResource(R.color.transparent_easy_photos);
                ivThreeRoles.setBackgroundResource(R.color.transparent_easy_photos);
                ivFoureRoles.setBackgroundResource(R.color.transparent_easy_photos);
                etRolesNum.setText("1");
            }
        });

        ivTwoRoles.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ivOneRoles.setBackgroundResource(R.color.transparent_easy_photos);
                ivTwoRoles.setBackgroundResource(R.drawable.shape_yellow_bg);
                ivThreeRoles.setBackgroundResource(R.color.transparent_easy_photos);
                ivFoureRoles.setBackgroundResource(R.color.transparent_easy_photos);
                // Presets overwrite the field directly, and the plus and minus buttons continue
                // from that value.
                etRolesNum.setText("99");
            }
        });

        ivThreeRoles.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ivOneRoles.setBackgroundResource(R.color.transparent_easy_photos);
                ivTwoRoles.setBackgroundResource(R.color.transparent_easy_photos);
                ivThreeRoles.setBackgroundResource(R.drawable.shape_yellow_bg);
                ivFoureRoles.setBackgroundResource(R.color.transparent_easy_photos);
                etRolesNum.setText("520");
            }
        });

        ivFoureRoles.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ivOneRoles.setBackgroundResource(R.color.transparent_easy_photos);
                ivTwoRoles.setBackgroundResource(R.color.transparent_easy_photos);
                ivThreeRoles.setBackgroundResource(R.color.transparent_easy_photos);
                ivFoureRoles.setBackgroundResource(R.drawable.shape_yellow_bg);
                etRolesNum.setText("1314");
            }
        });
        //减
        tvReduce.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The count never drops below 1: 5 becomes "4", and 1 becomes 0, which is replaced
                // with "1".
                int numberEt = Integer.parseInt(etRolesNum.getText().toString());
                if (numberEt > 0) {
                    numberEt--;
                    if (numberEt == 0) {
                        etRolesNum.setText("1");
                    } else {
                        etRolesNum.setText(numberEt + "");
                    }
                }
            }
        });

        //加
        tvAdd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The count is increased only while it is positive, so 99 becomes "100".
                int numberEt = Integer.parseInt(etRolesNum.getText().toString());
                if (numberEt > 0) {
                    numberEt++;
                    etRolesNum.setText(numberEt + "");
                }
            }
        });
        //确定
        tvSendRolse.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The balance label is refreshed from preferences before the check, so the toast
                // and the label use the same value.
                tvRoleNumber.setText("玫瑰剩余：" + preferencesUtils.getRoleValue());
                int numberEt = Integer.parseInt(etRolesNum.getText().toString());
                // An empty balance counts as insufficient. Otherwise the balance is compared as a
                // double, so with balance "100", 520 shows the toast and 99 is sent.
                if (TextUtils.isEmpty(preferencesUtils.getRoleValue()) || numberEt > Double.valueOf(preferencesUtils.getRoleValue())){
                    Toast.makeText(context,"您的余额不足，请去充值！",Toast.LENGTH_LONG).show();
                }else {
                    // The count travels as a string. Deducting the roses is left to whoever
                    // receives the event.
                    EventBusUtils.post(new EventMessage<>(HandlerCode.CHATSENDROLEMESSAGE, numberEt + ""));
                }
            }
        });
    }
}
