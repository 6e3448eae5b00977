// Stand-in for the payment services the app pays through (WeChat Pay and Alipay app SDKs, which
// hand the order to the provider's app, after which the provider notifies the merchant server).
// No payment is ever made here. By default every order is answered "unpaid" and nothing is
// credited. Only test code may set `paid` to true; the stand-in then acts as the provider that
// confirms the payment: it POSTs the order's order_sn to the backend's payment-notification URL
// (form parameter order_sn) and answers "paid" only if the backend accepted that notification.
package com.ixvera.billing;

import java.net.URLDecoder;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public final class BillingStandIn {

    /** Whether the provider confirms payments. False unless a test sets it. */
    public static volatile boolean paid = false;

    public interface ResultListener {
        /** Called on a background thread. */
        void onResult(boolean paid);
    }

    private static final Pattern ORDER_SN = Pattern.compile("\"?(?:order_sn|out_trade_no)\"?\\s*[:=]\\s*\"?([A-Za-z0-9_\\-]+)");

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).build();

    private BillingStandIn() {
    }

    /**
     * Takes an order: channel 1 = WeChat Pay, 2 = Alipay; orderData is the server-signed pay data
     * (JSON or a query string) that names the order as order_sn (or out_trade_no).
     */
    public static void pay(final int channel, final String orderData, final String notifyUrl, final ResultListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                listener.onResult(paid && notifyBackend(orderSn(orderData), notifyUrl));
            }
        }, "billing-stand-in").start();
    }

    /** The order number named in the pay data, or null. */
    public static String orderSn(String orderData) {
        if (orderData == null) {
            return null;
        }
        String text = orderData;
        try {
            text = URLDecoder.decode(orderData, "UTF-8");
        } catch (Exception ignored) {
            // not url-encoded
        }
        Matcher m = ORDER_SN.matcher(text);
        return m.find() ? m.group(1) : null;
    }

    private static boolean notifyBackend(String orderSn, String notifyUrl) {
        if (orderSn == null || notifyUrl == null) {
            return false;
        }
        Request request = new Request.Builder().url(notifyUrl)
                .post(new FormBody.Builder().add("order_sn", orderSn).build()).build();
        try (Response response = CLIENT.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                return false;
            }
            String body = response.body() == null ? "" : response.body().string();
            // An envelope with a code other than 1 means the backend refused the notification.
            try {
                JSONObject json = new JSONObject(body);
                return !json.has("code") || json.getInt("code") == 1;
            } catch (Exception notJson) {
                return true;
            }
        } catch (Exception e) {
            return false;
        }
    }
}
