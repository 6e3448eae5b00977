// Stand-in for the app's backend server: recharge and VIP rules, orders, the pay data handed to the
// payment SDKs, the payment notification (/pay/notify) that alone marks an order paid, recharge
// records and withdrawal. Nothing is credited before its order is paid.
package com.ixvera.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixvera.backend.BackendServer.Api;
import com.ixvera.backend.BackendServer.Req;
import com.ixvera.backend.Store.Order;
import com.ixvera.backend.Store.User;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import static com.ixvera.backend.BackendServer.GSON;
import static com.ixvera.backend.BackendServer.fail;
import static com.ixvera.backend.BackendServer.m;

class WalletApi {

    static void register(BackendServer s) {
        s.on("5edde7b4d4c90", r -> {                             // MINERECHARGERULES group 0 玫瑰 / 3 VIP
            List<Object> l = new ArrayList<>();
            for (JsonElement e : r.s.cfgArray(r.num("group", 0) == 3 ? "vip_rules" : "recharge_rules")) l.add(e);
            return l;
        });
        s.on("5d784b976769e", r -> {                             // CHONGZHICAOZO
            User me = r.active();
            int type = r.num("order_type", 0);
            if (type != 1 && type != 4) throw fail("订单类型错误");
            String payType = r.str("pay_type");
            if (!payType.equals("alipay") && !payType.equals("wxpay")) throw fail("请选择支付方式");
            JsonObject rule = null;
            for (JsonElement e : r.s.cfgArray(type == 4 ? "vip_rules" : "recharge_rules"))
                if (e.getAsJsonObject().get("id").getAsString().equals(r.str("product_id"))) rule = e.getAsJsonObject();
            if (rule == null) throw fail("套餐不存在");
            BigDecimal money = new BigDecimal(rule.get("money").getAsString());
            long amount = type == 4 ? rule.get("yue").getAsLong() : rule.get("add_money").getAsLong();
            if (money.signum() <= 0 || amount <= 0) throw fail("该套餐暂不可购买");
            try {
                if (new BigDecimal(r.str("order_money")).compareTo(money) != 0) throw fail("订单金额不符");
            } catch (NumberFormatException e) {
                throw fail("订单金额不符");
            }
            Order o = new Order();
            o.order_sn = Store.day(Store.now()).replace("-", "") + (++r.s.seq) + me.id;
            o.user = me.id;
            o.order_type = type;
            o.product_id = rule.get("id").getAsInt();
            o.money = money.toPlainString();
            o.amount = amount;
            o.pay_type = payType;
            o.time = Store.now();
            r.s.orders.put(o.order_sn, o);
            r.msg = "下单成功";
            return m("order_sn", o.order_sn);
        });
        s.on("5d7a088403825", r -> {                             // ALAPAY: order string for the Alipay SDK
            Order o = unpaid(r);
            // This order string carries no sign, sign_type or biz_content, and puts total_amount
            // and subject at the top level, unlike the order string Alipay's app SDK expects,
            // where the signature is checked and the amount and subject sit inside biz_content.
            return "app_id=local&method=alipay.trade.app.pay&charset=utf-8&out_trade_no=" + o.order_sn + "&order_sn=" + o.order_sn
                    + "&total_amount=" + o.money + "&subject=" + subject(o) + "&notify_url=" + r.s.base + "/pay/notify";
        });
        s.on("5d7868c138418", r -> {                             // WECHATPAY: pay request JSON for the WeChat Pay SDK
            Order o = unpaid(r);
            // sign is a random token, unlike WeChat Pay, which requires sign to be a signature
            // computed over the other fields of the app pay request, so the WeChat Pay service
            // would not accept this request.
            return GSON.toJson(m("appid", "local", "partnerid", "local", "prepayid", "wx" + o.order_sn, "package", "Sign=WXPay",
                    "noncestr", r.s.token(), "timestamp", String.valueOf(Store.now()), "sign", r.s.token(), "order_sn", o.order_sn,
                    "total_fee", o.money));
        });
        s.on("5edf5391456fc", r -> {                             // CHONGZHIJLU (paid orders only)
            User me = r.me();
            List<Object> l = new ArrayList<>();
            for (Order o : r.s.orders.values())
                if (o.user == me.id && o.paid)
                    l.add(0, m("order_sn", o.order_sn, "change_type", subject(o), "change_score", o.order_type == 4 ? o.amount + "个月" : "+" + o.amount,
                            "money", o.money, "create_time", Store.fmt(o.paid_time)));
            return l;
        });
        s.on("5eddde42aa3a8", r -> {                             // TIXIANCAOZUO type 2 支付宝 / 1 微信
            User me = r.active();
            long money;
            try {
                money = new BigDecimal(r.str("money")).longValueExact();
            } catch (ArithmeticException | NumberFormatException e) {
                throw fail("请输入正确的提现金额");
            }
            if (money < 10) throw fail("提现金额不能少于10");
            if (money > me.roses) throw fail("余额不足");
            if (me.paypass.isEmpty()) throw fail("请先设置支付密码");
            if (!me.paypass.equals(r.str("paypass"))) throw fail("支付密码错误!");
            String type = r.str("type");
            if (!type.equals("1") && !type.equals("2")) throw fail("请选择提现方式");
            if (!me.bindings.containsKey(type)) throw fail("请先绑定提现账号");
            me.roses -= money;
            r.s.log(me, type.equals("2") ? "提现到支付宝" : "提现到微信", "-" + money);
            r.msg = "提现申请已提交";
            return null;
        });
    }

    private static String subject(Order o) {
        return o.order_type == 4 ? "开通会员" : "充值玫瑰";
    }

    private static Order unpaid(Req r) throws Api {
        User me = r.me();
        Order o = r.s.orders.get(r.str("order_sn"));
        if (o == null || o.user != me.id) throw fail("订单不存在");
        if (o.paid) throw fail("订单已支付");
        return o;
    }

    /** The payment provider's notification: marks the order paid once and credits roses or VIP time. */
    static String notify(Store s, String sn) throws Api {
        Order o = s.orders.get(sn);
        if (o == null) throw fail("订单不存在");
        if (o.paid) return "already paid";
        User u = s.users.get(o.user);
        o.paid = true;
        o.paid_time = Store.now();
        if (o.order_type == 4) {
            u.vip_until = Math.max(u.vip_until, Store.now()) + o.amount * 30 * 86400L;
            s.notice(u.id, 2, null, "会员开通成功", "您已开通" + o.amount + "个月会员");
        } else {
            u.roses += o.amount;
            s.log(u, "充值", "+" + o.amount);
            s.notice(u.id, 2, null, "充值成功", "您已充值" + o.amount + "朵玫瑰");
        }
        return "success";
    }
}
