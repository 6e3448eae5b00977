package com.ixvera.xiaowennuan.pay;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the screens that want to hear payment results (addListener in onCreate, removeListener in
 * onDestroy) and tells them what PayUtils reports.
 */
public class PayListenerUtils {

    private static PayListenerUtils instance;

    private final List<PayResultListener> listeners = new CopyOnWriteArrayList<>();

    private PayListenerUtils() {
    }

    public static synchronized PayListenerUtils getInstance(Context context) {
        if (instance == null) {
            instance = new PayListenerUtils();
        }
        return instance;
    }

    public void addListener(PayResultListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(PayResultListener listener) {
        listeners.remove(listener);
    }

    //支付成功 (服务端已确认订单)
    void notifySuccess() {
        for (PayResultListener listener : listeners) {
            listener.onPaySuccess();
        }
    }

    //支付失败 (未支付)
    void notifyError() {
        for (PayResultListener listener : listeners) {
            listener.onPayError();
        }
    }
}
