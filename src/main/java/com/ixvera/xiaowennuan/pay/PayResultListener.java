package com.ixvera.xiaowennuan.pay;

/**
 * 支付结果回调, registered with PayListenerUtils. Called on the main thread.
 */
public interface PayResultListener {

    void onPaySuccess();

    void onPayError();

    void onPayCancel();
}
