// Stand-in for the app's backend server: account endpoints (WeChat login and registration, my
// profile and media, uploads, settings, passwords, sign-in, real name, share, payout accounts).
package com.ixvera.backend;

import com.google.gson.JsonElement;
import com.ixvera.backend.BackendServer.Api;
import com.ixvera.backend.BackendServer.Part;
import com.ixvera.backend.BackendServer.Req;
import com.ixvera.backend.Store.User;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import static com.ixvera.backend.BackendServer.fail;
import static com.ixvera.backend.BackendServer.m;

class AccountApi {

    static void register(BackendServer s) {
        s.on("5ecb1a1c6d979", AccountApi::wechatLogin);          // WECHATLOGIN
        s.on("5ecb277b7f549", AccountApi::completeInfo);         // IMPROVEMENTOFPERSONALDATA
        s.on("5ecb8fa720ebe", r -> {                             // LOGOUT
            r.me().token = "";
            return null;
        });
        s.on("5efab12f4e271", r -> {                             // UPDATELOCATION
            User me = r.me();
            me.longitude = dbl(r.need("longitude", "缺少经度"));
            me.latitude = dbl(r.need("latitude", "缺少纬度"));
            return null;
        });
        s.on("5f003649a6922", r -> {                             // XIEYIDIZHI
            JsonElement html = r.s.cfg.getAsJsonObject("agreements").get(r.str("data"));
            if (html == null) throw fail("协议不存在");
            return html.getAsString();
        });
        s.on("5ed9ee051515a", r -> {                             // YONGHUGONGGONGPEIZHI
            List<String> tags = new ArrayList<>();
            for (JsonElement e : r.s.cfgArray("evaluate")) tags.add(e.getAsString());
            return m("evaluate", String.join(",", tags), "score", r.s.cfgString("score_rule"), "user_money", r.s.cfgString("charm_rule"),
                    "recharge", r.s.cfgString("recharge_agreement"), "sign_reward", r.s.cfgString("sign_reward"),
                    "invite_reward", r.s.cfgString("invite_reward"), "kefu", r.s.base + "/kefu");
        });
        s.on("5ed5fefd3ec65", r -> {                             // SEAL_NUM
            User me = r.me();
            return m("status", me.disabled ? 0 : 1, "disable_reason", me.disable_reason, "disabletime", String.valueOf(me.disabletime));
        });
        s.on("5ecb2d143e9ed", r -> mine(r.s, r.me()));          // ACCOUNTINFOMATION
        s.on("5ecb7f51b1a83", AccountApi::changeInfo);           // CHANGEBACIINFO
        s.on("5ecb885437cff", r -> {                             // BINDINGWECHAT
            r.me().wechat = r.need("wechat", "请输入微信号");
            r.msg = "保存成功";
            return null;
        });
        s.on("5d5fa8984f0c2", AccountApi::upload);               // UPLOUDIMAGE
        s.on("5efc0214e79be", r -> {                             // GETSTSVOUCHER
            User me = r.me();
            return m("StatusCode", 200, "AccessKeyId", "STS.local" + me.id, "AccessKeySecret", r.s.token(), "SecurityToken", r.s.token(),
                    "Expiration", Store.fmt(Store.now() + 3600).replace(' ', 'T') + "Z", "domain", r.s.base + "/oss", "bucket", r.s.cfgString("oss_bucket"));
        });
        s.on("5ed0ef20814b0", r -> {                             // SAVEPAHOTO
            User me = r.me();
            Store.Upload up = r.s.uploads.get(r.need("image_id", "请先上传图片"));
            if (up == null) throw fail("图片不存在");
            me.photos.add(m("id", ++r.s.seq, "path", up.url));
            r.msg = "保存成功";
            return null;
        });
        s.on("5ed0f47403933", r -> remove(r.me().photos, r.num("id", 0)));   // DELETEUSERPIC
        s.on("5ed0f49fba43d", r -> {                             // SAVEVIDEOPATH
            String v = r.need("video", "请先上传视频");
            r.me().videos.add(m("id", ++r.s.seq, "thumb", v, "video_url", v));
            r.msg = "保存成功";
            return null;
        });
        s.on("5ed0f4c2ae4ea", r -> remove(r.me().videos, r.num("id", 0)));   // DELETEUSERVIDEO
        s.on("5f215bb398d7a", r -> {                             // FACERECOGNITION
            User me = r.me();
            Store.Upload photo = r.s.uploads.get(r.str("image")), capture = r.s.uploads.get(r.str("path"));
            if (photo == null || capture == null || photo.bytes.length == 0 || capture.bytes.length == 0) throw fail("人脸校验失败，请重新上传");
            me.is_face = 1;
            r.msg = "认证成功";
            return null;
        });
        s.on("5ece65237d95d", r -> {                             // SHARETHEPOSTERS
            User me = r.me();
            return m("qrcode", r.s.url(r.s.placeholder("qrcode-" + me.invite_code + ".png")), "invite_code", me.invite_code);
        });
        s.on("5ecf7de2d849e", r -> {                             // FRIENDSSHARE
            User me = r.me();
            List<Object> l = new ArrayList<>();
            for (User u : r.s.users.values())
                if (u.invited_by == me.id) l.add(m("head_img", u.head_img, "user_nickname", u.nickname, "change_score", r.s.cfgString("invite_reward")));
            return l;
        });
        s.on("5ecf88aa2ac09", AccountApi::realName);             // REALNAMECONFIRM
        s.on("5ef1c0684efe2", r -> r.me().realname);            // SHOWREALNAME (null = no record)
        s.on("5ed0cdaadbb8e", r -> {                             // SETTING_PARAM
            User me = r.me();
            int blocks = 0, hides = 0;
            for (Store.Mark k : r.s.blacklist) if (k.owner == me.id) blocks++;
            for (Store.Mark k : r.s.hidden) if (k.owner == me.id) hides++;
            return m("id", me.id, "status", me.disabled ? 0 : 1, "is_online", me.is_online, "is_position", me.is_position, "is_data", me.is_data,
                    "is_message", me.is_message, "is_invisible", me.is_invisible, "is_reminder", me.is_reminder, "is_lock", me.is_lock,
                    "is_screen", me.is_lock, "screen", me.screen, "paypass", me.paypass.isEmpty() ? "" : "1", "block_number", blocks,
                    "invisible_number", hides, "is_face", me.is_face, "is_cert", cert(me), "is_disable", me.disabled ? 1 : 0);
        });
        // 设置开关: status stored as sent and read back by SETTING_PARAM
        s.on("5ed1d1df6f471", r -> r.vip().is_online = flag(r));      // ONLINESWITCH
        s.on("5ed89b5b19f50", r -> r.vip().is_position = flag(r));    // SETTINGLOCATION
        s.on("5ee03fa82b948", r -> r.vip().is_data = flag(r));        // CLOSEINFODATA
        s.on("5ee043eb5d3dd", r -> r.vip().is_invisible = flag(r));   // ISVIVISBLE
        s.on("5ef1c34665736", r -> r.vip().is_reminder = flag(r));    // SETTINGONLINEREMIND
        s.on("5ee045d90141f", r -> r.me().is_message = flag(r));      // MEESSAGENOTIFY; is_message 0 = notifications on
        s.on("5ed1c9c1ad834", r -> {                             // SCREEENOFF
            User me = r.me();
            int st = flag(r);
            if (st == 1 && me.screen.equals("0")) throw fail("请先设置锁屏密码");
            return me.is_lock = st;
        });
        s.on("5ed1da419a3ba", r -> {                             // CHANGESCREEN
            User me = r.me();
            String pass = r.str("newscreen");
            if (!pass.matches("\\d{6}")) throw fail("请输入6位数字密码");
            if (!me.screen.equals("0") && !me.screen.equals(r.str("oldscreen"))) throw fail("原密码错误");
            me.screen = pass;
            me.is_lock = 1;
            r.msg = "设置成功";
            return null;
        });
        s.on("5eda094f33031", r -> {                             // YANZHENGPAYPASS
            User me = r.me();
            if (me.paypass.isEmpty()) throw fail("未设置支付密码");
            if (!me.paypass.equals(r.str("oldpaypass"))) throw fail("支付密码错误!");
            return null;
        });
        s.on("5eda0a684518e", r -> {                             // XIUGAIGPAYPASS
            User me = r.me();
            String pass = r.str("newpaypass");
            if (!pass.matches("\\d{6}")) throw fail("请输入6位数字密码");
            me.paypass = pass;
            r.msg = "设置成功";
            return null;
        });
        s.on("5f213ce441769", r -> {                             // RESETPASS type 1 锁屏 / 2 支付
            User me = r.me();
            if (r.str("type").equals("1")) {
                me.screen = "0";
                me.is_lock = 0;
            } else if (r.str("type").equals("2")) {
                me.paypass = "";
            } else throw fail("参数错误");
            r.msg = "重置成功";
            return null;
        });
        s.on("5ed8cc79dd335", r -> {                             // GETSIGNDATA
            User me = r.me();
            String year = r.str("year");
            List<Object> days = new ArrayList<>();
            int aid = 0;
            for (Map.Entry<String, Long> e : me.signDays.entrySet())
                if (year.isEmpty() || e.getKey().startsWith(year)) days.add(m("aid", ++aid, "create_time", Store.fmt(e.getValue()), "sign_day", e.getKey()));
            int streak = 0;
            LocalDate d = LocalDate.now(Store.ZONE);
            if (!me.signDays.containsKey(d.toString())) d = d.minusDays(1);
            while (me.signDays.containsKey(d.toString())) {
                streak++;
                d = d.minusDays(1);
            }
            return m("score", String.valueOf(me.roses), "sign_num", streak, "sign_data", days);
        });
        s.on("5ed8c97c09d28", r -> {                             // SIGHNGO
            User me = r.active();
            String today = LocalDate.now(Store.ZONE).toString();
            if (me.signDays.containsKey(today)) throw fail("今日已签到");
            me.signDays.put(today, Store.now());
            long reward = Long.parseLong(r.s.cfgString("sign_reward"));
            me.roses += reward;
            r.s.log(me, "签到奖励", "+" + reward);
            r.msg = "签到成功";
            return null;
        });
        s.on("5ed8968fdfe89", r -> {                             // BINGDINGACCOUNT
            User me = r.me();
            String type = account(r);
            if (me.bindings.containsKey(type)) throw fail("已绑定该账号");
            String name = r.need("true_name", "请输入真实姓名"), qr = r.need("qrcode", "请上传收款码");
            me.bindings.put(type, m("true_name", name, "qrcode", r.s.media(qr)));
            return "绑定成功";
        });
        s.on("5edde1af0cc9d", r -> r.me().bindings.get(account(r)));   // GETBINGDACCOUNT (null = not bound)
    }

    static Map<String, Object> userBean(User u) {
        return m("user_token", u.token, "user_id", u.id, "avatar", u.head_img, "nickname", u.nickname, "gender", u.sex, "age", u.age());
    }

    private static Object wechatLogin(Req r) throws Api {
        String openid = r.need("wx_unionid", "缺少微信授权信息");
        User u = r.s.userByOpenid(openid);
        if (u == null) throw new Api(-999, "新用户请完善资料");
        if (u.disabled) throw new Api(-998, "账号已被禁用：" + u.disable_reason);
        u.token = r.s.token();
        if (!r.str("register_id").isEmpty()) u.register_id = r.str("register_id");
        r.msg = "登录成功";
        return userBean(u);
    }

    private static Object completeInfo(Req r) throws Api {
        String openid = r.need("openid", "缺少微信授权信息");
        if (r.s.userByOpenid(openid) != null) throw fail("该微信已注册，请直接登录");
        String nick = r.need("user_nickname", "请输入昵称");
        if (nick.length() > 16) throw fail("昵称不能超过16个字");
        String gender = r.need("gender", "请选择性别");
        if (!gender.equals("0") && !gender.equals("1")) throw fail("性别参数错误");
        long birthday = birthday(r.need("age", "请输入年龄"));
        int age = java.time.Period.between(java.time.Instant.ofEpochSecond(birthday).atZone(Store.ZONE).toLocalDate(), LocalDate.now(Store.ZONE)).getYears();
        if (age < 18) throw fail("未满18岁不能注册");
        if (age > 100) throw fail("年龄不正确");
        String height = r.need("height", "请输入身高"), weight = r.need("weight", "请输入体重");
        if (!positive(height) || !positive(weight)) throw fail("身高体重请输入数字");
        User inviter = null;
        if (!r.str("invite_code").isEmpty()) {
            for (User u : r.s.users.values()) if (u.invite_code.equalsIgnoreCase(r.str("invite_code"))) inviter = u;
            if (inviter == null) throw fail("邀请码不存在");
        }
        User u = r.s.newUser(openid, nick, Integer.parseInt(gender));
        u.birthday = birthday;
        u.height = height;
        u.weight = weight;
        u.register_id = r.str("register_id");
        if (inviter != null) {
            u.invited_by = inviter.id;
            long reward = Long.parseLong(r.s.cfgString("invite_reward"));
            inviter.roses += reward;
            r.s.log(inviter, "邀请奖励", "+" + reward);
        }
        r.msg = "注册成功";
        return userBean(u);
    }

    /** Birthday timestamp (seconds or ms) to epoch seconds; a small number is taken as an age in years. */
    static long birthday(String v) throws Api {
        long t;
        try {
            t = Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            throw fail("生日格式错误");
        }
        if (t > 0 && t < 1000) return LocalDate.now(Store.ZONE).minusYears(t).atStartOfDay(Store.ZONE).toEpochSecond();
        return Math.abs(t) > 100_000_000_000L ? t / 1000 : t;
    }

    static int cert(User u) {
        return u.realname != null && ((Number) u.realname.get("status")).intValue() == 1 ? 1 : 0;
    }

    static Map<String, Object> mine(Store s, User u) {
        return m("id", u.id, "user_id", u.id, "user_nickname", u.nickname, "head_img", u.head_img, "avatar", u.head_img, "image",
                u.photos.isEmpty() ? u.head_img : u.photos.get(0).get("path"), "sex", u.sex, "age", u.age(), "city", u.city, "hometown", u.hometown,
                "height", u.height, "weight", u.weight, "salary", u.salary, "constellation", u.constellation, "position", u.position,
                "hobby", u.hobby, "hobby_type", u.hobby_type, "content", u.content, "wechat", u.wechat, "is_cert", cert(u), "is_face", u.is_face,
                "user_type", u.vip() ? 1 : 0, "vip_last_time", (int) (u.vip() ? u.vip_until : 0), "rose_value", String.valueOf(u.roses),
                "charm_value", String.valueOf(u.charm), "user_money", String.valueOf(u.charm), "score", String.valueOf(u.roses),
                "is_sign", u.signDays.containsKey(LocalDate.now(Store.ZONE).toString()) ? "1" : "0", "like_number", (int) s.likeCount(u.id),
                "photos", u.photos, "videos", u.videos, "invite_code", u.invite_code, "is_online", u.is_online, "is_data", u.is_data,
                "is_message", u.is_message, "is_invisible", u.is_invisible, "is_reminder", u.is_reminder, "is_lock", u.is_lock,
                "is_position", u.is_position, "is_disable", u.disabled ? 1 : 0, "disable_reason", u.disable_reason, "disabletime", (int) u.disabletime,
                "longitude", String.valueOf(u.longitude), "latitude", String.valueOf(u.latitude), "createtime", (int) u.createtime,
                "create_time", Store.fmt(u.createtime), "register_id", u.register_id);
    }

    private static Object changeInfo(Req r) throws Api {
        User me = r.me();
        String nick = r.str("user_nickname");
        if (nick.length() > 16) throw fail("昵称不能超过16个字");
        if (!r.str("height").isEmpty() && !positive(r.str("height"))) throw fail("身高请输入数字");
        if (!r.str("weight").isEmpty() && !positive(r.str("weight"))) throw fail("体重请输入数字");
        if (!r.str("age").isEmpty()) {
            long b = birthday(r.str("age"));
            if (java.time.Period.between(java.time.Instant.ofEpochSecond(b).atZone(Store.ZONE).toLocalDate(), LocalDate.now(Store.ZONE)).getYears() < 18)
                throw fail("未满18岁");
            me.birthday = b;
        }
        if (!r.str("head_img").isEmpty()) me.head_img = r.s.media(r.str("head_img"));
        if (!nick.isEmpty()) me.nickname = nick;
        if (!r.str("hometown").isEmpty()) me.hometown = r.str("hometown");
        if (!r.str("height").isEmpty()) me.height = r.str("height");
        if (!r.str("weight").isEmpty()) me.weight = r.str("weight");
        if (!r.str("salary").isEmpty()) me.salary = r.str("salary");
        if (!r.str("city").isEmpty()) me.city = r.str("city");
        if (!r.str("constellation").isEmpty()) me.constellation = r.str("constellation");
        if (!r.str("position").isEmpty()) me.position = r.str("position");
        if (!r.str("hobby").isEmpty()) me.hobby = r.str("hobby");
        if (!r.str("hobby_type").isEmpty()) me.hobby_type = r.str("hobby_type");
        if (!r.str("content").isEmpty()) {
            if (r.str("content").length() > 100) throw fail("自我介绍不能超过100字");
            me.content = r.str("content");
        }
        r.msg = "保存成功";
        return null;
    }

    private static Object upload(Req r) throws Api {
        r.me();
        if (r.files.isEmpty()) throw fail("请选择文件");
        List<Object> l = new ArrayList<>();
        for (Part p : r.files) {
            if (p.bytes.length == 0) throw fail("文件为空");
            Store.Upload u = new Store.Upload();
            u.id = String.valueOf(++r.s.seq);
            String ext = p.filename.contains(".") ? p.filename.substring(p.filename.lastIndexOf('.')).replaceAll("[^.A-Za-z0-9]", "") : "";
            u.name = "u" + u.id + ext;
            u.type = p.type;
            u.bytes = p.bytes;
            u.url = r.s.url(u.name);
            r.s.uploads.put(u.id, u);
            r.s.files.put(u.name, u);
            l.add(m("id", u.id, "path", u.url));
        }
        r.msg = "上传成功";
        return l;
    }

    private static Object realName(Req r) throws Api {
        User me = r.me();
        if (me.realname != null && ((Number) me.realname.get("status")).intValue() != 2) throw fail("已提交实名认证");
        String name = r.need("username", "请输入真实姓名"), no = r.need("certnumber", "请输入身份证号");
        if (!no.matches("\\d{17}[\\dXx]")) throw fail("身份证号格式错误");
        String front = r.need("certzimage", "请上传身份证正面"), back = r.need("certfimage", "请上传身份证反面");
        me.realname = m("name", name, "idcard_no", no, "idcard_front", r.s.media(front), "idcard_reverse", r.s.media(back), "status", 0);
        r.msg = "提交成功，等待审核";
        return null;
    }

    private static String account(Req r) throws Api {
        String t = r.str("account_type");
        if (!t.equals("1") && !t.equals("2")) throw fail("账号类型错误");
        return t;
    }

    private static Object remove(List<Map<String, Object>> list, int id) throws Api {
        for (Iterator<Map<String, Object>> it = list.iterator(); it.hasNext(); )
            if (((Number) it.next().get("id")).intValue() == id) {
                it.remove();
                return null;
            }
        throw fail("记录不存在");
    }

    private static int flag(Req r) throws Api {
        String st = r.str("status");
        if (!st.equals("0") && !st.equals("1")) throw fail("参数错误");
        r.msg = "设置成功";
        return Integer.parseInt(st);
    }

    static boolean positive(String v) {
        try {
            return Double.parseDouble(v) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    static double dbl(String v) throws Api {
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw fail("参数错误");
        }
    }
}
