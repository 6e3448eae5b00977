package com.ixvera.xiaowennuan.pay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ixvera.billing.BillingStandIn;
import com.ixvera.xiaowennuan.api.NetUrlUtils;

/**
 * 调起支付. Callers first call getInstance(context) (the context is kept statically), then the
 * static pay(type, data): type 1 = WeChat Pay with the raw WECHATPAY answer, 2 = Alipay with the
 * raw ALAPAY answer. The order goes to the payment service (BillingStandIn); nothing is granted
 * here: balance and VIP state come only from the server once it has been notified of the payment.
 * The result reaches the PayListenerUtils listeners on the main thread.
 */
public class PayUtils {

    private static final int TYPE_WECHAT = 1;
    private static final int TYPE_ALIPAY = 2;

    private static PayUtils instance;
    private static Context mContext;

    private PayUtils() {
    }

    public static synchronized PayUtils getInstance(Context context) {
        mContext = context;
        if (instance == null) {
            instance = new PayUtils();
        }
        return instance;
    }

    public static void pay(int type, String data) {
        final Handler handler = new Handler(Looper.getMainLooper());
        if (type != TYPE_WECHAT && type != TYPE_ALIPAY) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    PayListenerUtils.getInstance(mContext).notifyError();
                }
            });
            return;
        }
        BillingStandIn.pay(type, data, NetUrlUtils.HTTP + "/pay/notify", new BillingStandIn.ResultListener() {
            @Override
            public void onResult(final boolean paid) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (paid) {
                            PayListenerUtils.getInstance(mContext).notifySuccess();
                        } else {
                            PayListenerUtils.getInstance(mContext).notifyError();
                        }
                    }
                });
            }
        });
    }
}
