/*
 * Shows the pop_vip layout with two clickable views: the close icon only dismisses the popup, and
 * the other button opens VIPCenterActivity and then dismisses it.
 */
package com.ixvera.xiaowennuan.widget.pop;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.ui.activity.mine.VIPCenterActivity;

import razerdp.basepopup.BasePopupWindow;

public class PopVip extends BasePopupWindow implements View.OnClickListener{

    private final Button btnDredge;
    private final ImageView ivQuit;

    public PopVip(Context context) {
        super(context);
        btnDredge = findViewById(R.id.btn_dredge);
        ivQuit = findViewById(R.id.iv_quit);

        // The click listener is attached only after both views are found, so onClick can compare
        // against their ids.
        setViewClickListener(this, btnDredge, ivQuit);
    }

    public PopVip(Context context, int id) {
        super(context);
        btnDredge = findViewById(R.id.btn_dredge);
        ivQuit = findViewById(R.id.iv_quit);

        setViewClickListener(this, btnDredge, ivQuit);
    }
    @Override
    public View onCreateContentView() {
        // Supplies the layout whose views the constructors then look up by id.
        return createPopupById(R.layout.pop_vip);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_quit) {
            dismiss();
        }else if (id == R.id.btn_dredge) {
            // The activity is started from the popup's context before dismiss, so the screen
            // change and the closing happen in one click.
            Intent intent = new Intent(getContext(), VIPCenterActivity.class);
            getContext().startActivity(intent);
            dismiss();
        }
    }
}
