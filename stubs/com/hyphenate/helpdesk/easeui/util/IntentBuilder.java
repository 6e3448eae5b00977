// Stand-in for the Easemob helpdesk (kefu) UI library: builds the Intent that opens the customer
// service chat screen (helpdesk.easeui.ui.ChatActivity) for one service IM account.
package com.hyphenate.helpdesk.easeui.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.hyphenate.helpdesk.easeui.ui.ChatActivity;
import com.hyphenate.helpdesk.model.VisitorInfo;

public class IntentBuilder {

    /** 客服 IM 号(String) */
    public static final String EXTRA_SERVICE_IM_NUMBER = "extra_service_im_number";
    /** 访客信息(VisitorInfo); 调用方也直接用这个键 */
    public static final String EXTRA_VISITOR_INFO = "extra_visitor_info";

    private final Context context;
    private String serviceIMNumber;
    private VisitorInfo visitorInfo;

    public IntentBuilder(Context context) {
        this.context = context;
    }

    public IntentBuilder setServiceIMNumber(String serviceIMNumber) {
        this.serviceIMNumber = serviceIMNumber;
        return this;
    }

    public IntentBuilder setVisitorInfo(VisitorInfo visitorInfo) {
        this.visitorInfo = visitorInfo;
        return this;
    }

    public Intent build() {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra(EXTRA_SERVICE_IM_NUMBER, serviceIMNumber);
        if (visitorInfo != null) {
            intent.putExtra(EXTRA_VISITOR_INFO, visitorInfo);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }
}
