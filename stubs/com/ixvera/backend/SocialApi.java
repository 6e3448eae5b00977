// Stand-in for the app's backend server: people and relations (home list, search, profiles, visits,
// likes, blacklist / hidden / reminders, roses and their records, rankings, friends, notices,
// appointments, evaluations, complaints).
package com.ixvera.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixvera.backend.BackendServer.Api;
import com.ixvera.backend.BackendServer.Req;
import com.ixvera.backend.Store.Gift;
import com.ixvera.backend.Store.Like;
import com.ixvera.backend.Store.Mark;
import com.ixvera.backend.Store.User;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static com.ixvera.backend.BackendServer.fail;
import static com.ixvera.backend.BackendServer.m;
import static com.ixvera.backend.BackendServer.page;

class SocialApi {

    static void register(BackendServer s) {
        s.on("5ed4a94bf2051", SocialApi::home);                  // HOMEUSERINFO (bare array)
        s.on("5ed5f2018c62d", r -> {                             // HOMESEARCH
            User me = r.meOrNull();
            String q = r.str("search");
            List<Object> l = new ArrayList<>();
            for (User u : r.s.users.values())
                if (u != me && r.s.visible(me, u) && (q.isEmpty() || u.nickname.contains(q) || String.valueOf(u.id).equals(q)))
                    l.add(card(r.s, u));
            return l;
        });
        s.on("5ee89ca57d06f", r -> {                             // OTHERPARTYTOPINFO
            User me = r.me(), u = seen(r);
            Map<String, Object> c = card(r.s, u);
            c.put("image", u.photos.isEmpty() ? u.head_img : u.photos.get(0).get("path"));
            c.put("like_number", (int) r.s.likeCount(u.id));
            c.put("other_like_status", r.s.liked(me.id, u.id) && r.s.liked(u.id, me.id) ? 2 : 1);   // 2 mutual: the profile hides the heart
            c.put("is_data", u == me ? 1 : u.is_data);
            return c;
        });
        s.on("5ee87a3086a9d", r -> {                             // OTHERPARTYINFO
            User me = r.me(), u = seen(r);
            if (u != me && u.is_data == 0) throw fail("对方已关闭资料");
            return m("id", u.id, "age", String.valueOf(u.age()), "height", u.height, "weight", u.weight, "salary", u.salary, "city", u.city,
                    "address", u.hometown, "hobby", u.hobby, "hobby_type", u.hobby_type, "constellation", u.constellation,
                    "position", u.position, "content", u.content);
        });
        s.on("5ee89d3b9caa2", r -> {                             // OTHERPARTYACTIVE
            User u = seen(r);
            List<Object> l = new ArrayList<>();
            for (Store.Event e : r.s.events)
                if (e.user == u.id && e.status.equals("1"))
                    l.add(0, m("title", e.title, "time", Store.fmt(e.time).substring(0, 16), "address", e.address, "cost", e.cost, "expect", e.expect, "images", e.images));
            return l;
        });
        s.on("5ee89d8d12e2c", r -> {                             // SHOWPICVIDEO status 1 photos / 2 videos
            User u = seen(r);
            List<Object> l = new ArrayList<>();
            if (r.num("status", 1) == 2) for (Map<String, Object> v : u.videos) l.add(m("thumb", v.get("thumb"), "video", v.get("video_url")));
            else for (Map<String, Object> p : u.photos) l.add(m("image", p.get("path")));
            return l;
        });
        s.on("5edda68d9ddab", r -> {                             // ADDHISTORY
            User me = r.me(), u = r.user("from_id");
            if (u == me || me.is_invisible == 1) return null;   // 隐身访问: no trace
            r.s.visits.removeIf(v -> v.from == me.id && v.to == u.id);
            Store.Visit v = new Store.Visit();
            v.id = ++r.s.seq;
            v.from = me.id;
            v.to = u.id;
            v.time = Store.now();
            r.s.visits.add(v);
            return null;
        });
        s.on("5f06d1a626555", r -> {                             // DELETEJILU
            User me = r.vip(), u = r.user("from_id");
            r.s.visits.removeIf(v -> (v.from == me.id && v.to == u.id) || (v.from == u.id && v.to == me.id));
            r.msg = "删除成功";
            return null;
        });
        s.on("5eda12e22654e", SocialApi::like);                  // MESSAGELIKEANOTHER / LIKE_IT
        s.on("5ee08f3eddf0f", r -> {                             // CANSELELIKE
            User me = r.me(), u = r.user("from_id");
            int state = r.num("state", 0);
            boolean removed = state == 0 ? r.s.likes.removeIf(l -> l.state == 0 && l.from == me.id && l.to == u.id)
                    : r.s.likes.removeIf(l -> l.state == state && l.from == me.id && l.action == r.num("action_id", 0));
            r.msg = removed ? "取消成功" : "删除失败";
            return null;
        });
        s.on("5ee08c81824fc", r -> {                             // MESSAGELIKESTATUS "0" / "1" / "2"
            User me = r.me(), u = r.user("from_id");
            return !r.s.liked(me.id, u.id) ? "0" : r.s.liked(u.id, me.id) ? "2" : "1";
        });
        s.on("5f1e9965810aa", r -> {                             // LIKEEACHOTHERSTATUS "2" mutual / "0"
            User me = r.me(), u = r.user("from_id");
            return r.s.liked(me.id, u.id) && r.s.liked(u.id, me.id) ? "2" : "0";
        });
        s.on("5ee2d8ebeadb0", SocialApi::likeList);              // MESSAGELIKELIST
        s.on("5ee18fd931fee", r -> {                             // MYFRIENDSLIST
            User me = r.me();
            List<Object> l = new ArrayList<>();
            for (User u : r.s.users.values())
                if (u != me && r.s.liked(me.id, u.id) && r.s.liked(u.id, me.id) && !r.s.blocked(me.id, u.id)) {
                    Map<String, Object> c = charmAsScore(r.s, u);
                    c.put("is_invisible", u.is_online);
                    l.add(c);
                }
            return l;
        });
        s.on("5f082f13d7b8a", r -> {                             // MESSAGELIST
            User me = r.me();
            List<Object> l = new ArrayList<>();
            for (Store.Notice n : r.s.notices(me.id)) {
                User f = r.s.users.get(n.from);
                l.add(m("id", n.id, "type", n.type, "title", n.title, "content", n.content, "create_time", Store.fmt(n.time),
                        "form_id", String.valueOf(n.from), "form_name", f == null ? "系统通知" : f.nickname, "form_cover", f == null ? "" : f.head_img));
            }
            return page(l, r.num("page", 1));
        });
        s.on("5f082f02f3ff1", r -> {                             // RECENTMESSAGE
            List<Store.Notice> l = r.s.notices(r.me().id);
            return l.isEmpty() ? null : m("title", l.get(0).title, "content", l.get(0).content, "create_time", Store.fmt(l.get(0).time));
        });
        // 黑名单 / 对其隐身 / 上线提醒
        s.on("5edb61bdd2b7d", r -> mark(r, r.s.blacklist, "已加入黑名单"));   // JONINBALCKLIST = BLACK_LIST
        s.on("5edb60c336dfd", r -> mark(r, r.s.hidden, "已对其隐身"));       // DUIQIYINSHEN = CLOAKING
        s.on("5edd9b3d0de40", r -> mark(r, r.s.reminders, "已添加上线提醒")); // ADDSHANGXIANTIPS
        // BLACKLIST = INVISIBLEBLACKLIST: type 2 asks for the hidden-from list (a bare array), otherwise the blacklist (paged wrapper)
        s.on("5eda0d5449aee", r -> r.str("type").equals("2") ? marks(r.s, r.s.hidden, r.vip()) : page(marks(r.s, r.s.blacklist, r.vip()), 1));
        s.on("5edd9c7faee3f", r -> marks(r.s, r.s.reminders, r.me()));            // SHANGXIANTIXING
        s.on("5ef1e0a81fadf", r -> {                             // DELETEBLACKLIST
            User me = r.me();
            int id = r.num("from_id", 0);
            boolean a = r.s.blacklist.removeIf(k -> k.owner == me.id && k.target == id), b = r.s.hidden.removeIf(k -> k.owner == me.id && k.target == id);
            if (!a && !b) throw fail("记录不存在");
            r.msg = "移除成功";
            return null;
        });
        s.on("5ee20d5c4bd33", SocialApi::sendRoses);             // ZENGSONGLIWU
        s.on("5ee47d97bcab6", r -> {                             // CHEHUIROLES
            User me = r.me();
            for (Gift g : r.s.gifts)
                if (g.id == r.num("accept_id", 0) && g.from == me.id) {
                    if (g.state != 0) throw fail("不可撤回");
                    g.state = 2;
                    me.roses += g.number;
                    r.s.log(me, "撤回玫瑰", "+" + g.number);
                    r.msg = "撤回成功";
                    return null;
                }
            throw fail("记录不存在");
        });
        s.on("5ee32b19ddbee", SocialApi::roseRecords);           // ROLSEJILU
        s.on("5ed7588385d0a", r -> {                             // CHARM_RANKING_LIST status 1 魅力 / 2 玫瑰
            User me = r.me();
            int sex = r.num("sex", 2);
            String city = r.str("city");
            List<User> us = new ArrayList<>();
            for (User u : r.s.users.values())
                if ((u == me || r.s.visible(me, u)) && (sex == 2 || u.sex == sex) && cityMatch(city, u.city)) us.add(u);
            us.sort(Comparator.comparingLong((User u) -> r.num("status", 1) == 2 ? u.roses : u.charm).reversed());
            List<Object> l = new ArrayList<>();
            for (User u : us) {
                Map<String, Object> c = card(r.s, u);
                c.put("likestatus", r.s.liked(me.id, u.id) ? 1 : 0);
                l.add(c);
            }
            return page(l, r.num("page", 1));
        });
        s.on("5ee1ec91291d5", r -> {                             // INITIATEANAPPOINTMENT
            User me = r.active(), u = r.user("accept_id");
            if (u == me) throw fail("不能和自己约会");
            if (r.s.blocked(me.id, u.id)) throw fail("对方不接受你的约会");
            Store.Appointment a = new Store.Appointment();
            a.id = ++r.s.seq;
            a.from = me.id;
            a.to = u.id;
            a.title = r.need("title", "请输入约会主题");
            a.time = r.need("time", "请选择约会时间");
            a.address = r.need("address", "请选择约会地点");
            a.cost = r.str("cost");
            a.lon = dbl(r.str("longitude"));
            a.lat = dbl(r.str("latitude"));
            a.created = Store.now();
            r.s.appointments.add(a);
            r.s.notice(u.id, 1, me, "约会邀请", me.nickname + "邀请你：" + a.title);
            r.msg = "约会已发送";
            return null;
        });
        s.on("5ee1ea357007a", SocialApi::appointments);          // YUEHUILIST
        s.on("5ee2cf7ce3414", r -> appoint(r, false, "1", "0", "拒绝了你的约会"));     // REFUSEAPPPOINT
        s.on("5ee204f022bad", r -> appoint(r, false, "1", "2", "同意了你的约会"));     // AGREEAPPOINT
        s.on("5ee206c97dd01", r -> appoint(r, true, "25", "3", "确认完成了约会"));      // COMPLETPPOINT
        s.on("5ee201eb6f962", r -> {                             // CANSELAPPOINT
            String reason = r.need("reason", "请输入取消原因");
            Object o = appoint(r, true, "125", "6", "取消了约会：" + reason);
            for (Store.Appointment a : r.s.appointments) if (a.id == r.num("activity_id", 0)) a.reason = reason;
            return o;
        });
        s.on("5efb0b515cbe1", r -> {                             // EVALUATEOTHER
            User me = r.me(), u = r.user("from_id");
            if (u == me) throw fail("不能评价自己");
            String type = r.need("type", "请选择评价标签");
            boolean known = false;
            for (JsonElement e : r.s.cfgArray("evaluate")) known |= e.getAsString().equals(type);
            if (!known) throw fail("评价标签不存在");
            r.s.evaluations.add(m("from", me.id, "to", u.id, "type", type, "content", r.str("content"), "time", Store.now()));
            r.msg = "评价成功";
            return null;
        });
        s.on("5efb13691bec2", r -> r.s.cfgArray("feedback_types"));  // FEEDBACK_TYPE
        s.on("5edb4c73992a5", r -> {                             // SUBMEET_FEEDBACK_TYPE
            User me = r.me();
            String type = r.need("type", "请选择类型");
            boolean known = false;
            for (JsonElement e : r.s.cfgArray("feedback_types")) known |= ((JsonObject) e).get("id").getAsString().equals(type);
            if (!known) throw fail("类型不存在");
            r.s.feedback.add(m("user", me.id, "type", type, "content", r.need("content", "请输入内容"), "image", r.need("image", "请上传图片"),
                    "from_id", r.str("from_id"), "time", Store.now()));
            r.msg = "提交成功";
            return null;
        });
    }

    /** The fields most user rows share (charm as user_money, rose value as score). */
    static Map<String, Object> card(Store s, User u) {
        return m("id", u.id, "user_id", u.id, "user_nickname", u.nickname, "head_img", u.head_img, "sex", u.sex, "age", u.age(),
                "is_cert", AccountApi.cert(u), "is_face", u.is_face, "is_online", u.is_online, "user_money", String.valueOf(u.charm),
                "score", String.valueOf(u.roses), "content", u.content, "city", u.city);
    }

    /** card() for the lists whose callers read charm as score and the rose value as user_money (friends, My events). */
    static Map<String, Object> charmAsScore(Store s, User u) {
        Map<String, Object> c = card(s, u);
        c.put("score", String.valueOf(u.charm));
        c.put("user_money", String.valueOf(u.roses));
        return c;
    }

    /** An empty or "any" filter, or a user whose city is unknown, matches. */
    static boolean cityMatch(String filter, String city) {
        return filter.isEmpty() || city.isEmpty() || filter.equals("全部") || filter.equals("不限") || filter.equals("全国")
                || filter.equals("城市") || city.contains(filter) || filter.contains(city);
    }

    /** The user named by user_id, if the caller may see them. */
    private static User seen(Req r) throws Api {
        User me = r.me(), u = r.user("user_id");
        if (u != me && !r.s.visible(me, u)) throw fail("该用户不可见");
        return u;
    }

    private static Object home(Req r) throws Api {
        User me = r.meOrNull();
        String sex = r.str("sex"), online = r.str("is_online"), city = r.str("city");
        int a0 = r.num("start_age", 0), a1 = r.num("end_age", 200);
        double d0 = num(r.str("start_distance"), 0), d1 = num(r.str("end_distance"), Double.MAX_VALUE);
        List<User> us = new ArrayList<>();
        for (User u : r.s.users.values()) {
            if (u == me || !r.s.visible(me, u)) continue;
            if ((sex.equals("0") || sex.equals("1")) && u.sex != Integer.parseInt(sex)) continue;
            if ((online.equals("0") || online.equals("1")) && u.is_online != Integer.parseInt(online)) continue;
            if (u.age() < a0 || u.age() > a1 || !cityMatch(city, u.city)) continue;
            double km = Store.km(me, u.latitude, u.longitude);
            if (me != null && me.located() && u.located() && (km < d0 || km > d1)) continue;
            us.add(u);
        }
        String charm = r.str("charm");
        us.sort(charm.equals("1") ? Comparator.comparingLong((User u) -> u.charm).reversed()
                : charm.equals("2") ? Comparator.comparingLong((User u) -> u.roses).reversed()
                : r.num("type", 0) == 1 ? Comparator.comparingLong((User u) -> u.createtime).reversed()
                : Comparator.comparingLong((User u) -> u.charm + u.roses).reversed());
        List<Object> l = new ArrayList<>();
        for (User u : us) {
            Map<String, Object> c = card(r.s, u);
            c.put("image", u.photos.isEmpty() ? u.head_img : u.photos.get(0).get("path"));
            c.put("juli", u.is_position == 1 ? Store.km(me, u.latitude, u.longitude) : 0);
            c.put("latitude", String.valueOf(u.latitude));
            c.put("longitude", String.valueOf(u.longitude));
            l.add(c);
        }
        return ((Map<?, ?>) page(l, r.num("page", 1))).get("data");
    }

    private static Object like(Req r) throws Api {
        User me = r.active(), u = r.user("from_id");
        if (u == me) throw fail("不能喜欢自己");
        if (r.s.blocked(me.id, u.id)) throw fail("对方已将你拉黑或你已拉黑对方");
        int state = r.num("state", 0), action = r.num("action_id", 0);
        if (state == 1 || state == 2) {
            boolean exists = state == 1 ? r.s.events.stream().anyMatch(e -> e.id == action && e.user == u.id)
                    : r.s.posts.stream().anyMatch(p -> p.id == action && p.user == u.id);
            if (!exists) throw fail(state == 1 ? "活动不存在" : "动态不存在");
            if (r.s.actionLike(me.id, state, action) != null) {
                r.msg = "已喜欢过，请勿重复喜欢";
                return null;
            }
            r.s.likes.add(newLike(r.s, me, u, state, action));
        } else if (state != 0) throw fail("参数错误");
        if (r.s.liked(me.id, u.id)) {
            if (state == 0) r.msg = "已喜欢过，请勿重复喜欢";
            else r.msg = "喜欢成功";
            return null;
        }
        r.s.likes.add(newLike(r.s, me, u, 0, 0));
        r.s.notice(u.id, 1, me, "有人喜欢了你", me.nickname + "喜欢了你");
        r.s.settleGifts(u.id, me.id);
        r.msg = "喜欢成功";
        return null;
    }

    private static Like newLike(Store s, User me, User u, int state, int action) {
        Like l = new Like();
        l.id = ++s.seq;
        l.from = me.id;
        l.to = u.id;
        l.state = state;
        l.action = action;
        l.time = Store.now();
        return l;
    }

    /** status 1 liked me / 2 I liked / 3 viewed me / 4 I viewed; likestatus = my like: 0 none, 1 liked, 2 mutual. */
    private static Object likeList(Req r) throws Api {
        User me = r.me();
        int status = r.num("status", 1);
        List<Object[]> rows = new ArrayList<>();   // {id, other, time}
        if (status == 1 || status == 2) {
            for (Like l : r.s.likes)
                if (l.state == 0 && (status == 1 ? l.to == me.id : l.from == me.id)) rows.add(new Object[]{l.id, status == 1 ? l.from : l.to, l.time});
        } else {
            for (Store.Visit v : r.s.visits)
                if (status == 3 ? v.to == me.id : v.from == me.id) rows.add(new Object[]{v.id, status == 3 ? v.from : v.to, v.time});
        }
        List<Object> l = new ArrayList<>();
        for (int i = rows.size() - 1; i >= 0; i--) {
            User u = r.s.users.get((Integer) rows.get(i)[1]);
            if (!r.s.visible(me, u)) continue;
            int ls = !r.s.liked(me.id, u.id) ? 0 : r.s.liked(u.id, me.id) ? 2 : 1;
            l.add(m("id", rows.get(i)[0], "createtime", Store.fmt((Long) rows.get(i)[2]), "likestatus", ls,
                    "getfrom", m("id", u.id, "head_img", u.head_img, "user_nickname", u.nickname, "is_online", u.is_online)));
        }
        return page(l, r.num("page", 1));
    }

    private static Object mark(Req r, List<Mark> list, String msg) throws Api {
        User me = r.vip(), u = r.user("from_id");
        if (u == me) throw fail("不能对自己操作");
        if (!Store.has(list, me.id, u.id)) {
            Mark k = new Mark();
            k.owner = me.id;
            k.target = u.id;
            k.time = Store.now();
            list.add(k);
        }
        r.msg = msg;
        return null;
    }

    private static List<Object> marks(Store s, List<Mark> list, User me) {
        List<Object> l = new ArrayList<>();
        for (Mark k : list)
            if (k.owner == me.id) {
                User u = s.users.get(k.target);
                l.add(0, m("from_id", u.id, "head_img", u.head_img, "user_nickname", u.nickname, "createtime", Store.fmt(k.time)));
            }
        return l;
    }

    private static Object sendRoses(Req r) throws Api {
        User me = r.active(), u = r.user("from_id");
        long n;
        try {
            n = Long.parseLong(r.str("number"));
        } catch (NumberFormatException e) {
            throw fail("请输入玫瑰数量");
        }
        if (n <= 0) throw fail("请输入玫瑰数量");
        if (u == me) throw fail("不能给自己送玫瑰");
        if (r.s.blocked(me.id, u.id)) throw fail("对方已将你拉黑或你已拉黑对方");
        if (!r.s.liked(me.id, u.id)) throw fail("请先喜欢对方");
        if (!me.paypass.isEmpty() && !me.paypass.equals(r.str("paypass"))) throw fail("支付密码错误!");
        if (me.roses < n) throw fail("余额不足，请去充值！");
        me.roses -= n;
        r.s.log(me, "赠送玫瑰", "-" + n);
        Gift g = new Gift();
        g.id = ++r.s.seq;
        g.from = me.id;
        g.to = u.id;
        g.number = n;
        g.time = Store.now();
        r.s.gifts.add(g);
        if (r.s.liked(u.id, me.id)) r.s.receive(g);
        r.s.notice(u.id, 1, me, "收到玫瑰", me.nickname + "送了你" + n + "朵玫瑰");
        r.msg = "赠送成功";
        return null;
    }

    /** status 1 balance log / 2 pending for me / 3 received / 4 sent. */
    private static Object roseRecords(Req r) throws Api {
        User me = r.me();
        int status = r.num("status", 1);
        List<Object> l = new ArrayList<>();
        if (status == 1) {
            for (Store.Log g : r.s.logs)
                if (g.user == me.id) l.add(0, m("change_type", g.type, "create_time", Store.fmt(g.time), "change_score", g.change));
            return page(l, r.num("page", 1));
        }
        for (Gift g : r.s.gifts) {
            boolean mine = status == 4 ? g.from == me.id : g.to == me.id && g.state == (status == 2 ? 0 : 1);
            if (!mine) continue;
            User o = r.s.users.get(status == 4 ? g.to : g.from);
            Map<String, Object> c = card(r.s, o);
            c.put("id", g.id);
            c.put("from_id", o.id);
            c.put("create_time", Store.fmt(g.time));
            c.put("change_score", String.valueOf(g.number));
            boolean iLike = r.s.liked(me.id, o.id);
            c.put("likestatus", status == 4 ? g.state == 0 ? 2 : g.state == 1 ? 3 : 4 : iLike ? 1 : 0);
            if (status == 2) c.put("state", iLike ? "1" : "0");
            l.add(0, c);
        }
        return page(l, r.num("page", 1));
    }

    /** status 1 I initiated / 2 I was invited / 3 completed (either side). */
    private static Object appointments(Req r) throws Api {
        User me = r.me();
        int status = r.num("status", 1);
        List<Object> l = new ArrayList<>();
        for (Store.Appointment a : r.s.appointments) {
            age(a);
            boolean in = status == 1 ? a.from == me.id : status == 2 ? a.to == me.id : a.status.equals("3") && (a.from == me.id || a.to == me.id);
            if (!in) continue;
            User from = r.s.users.get(a.from), to = r.s.users.get(a.to);
            l.add(0, m("id", a.id, "status", a.status, "title", a.title, "time", a.time, "address", a.address, "cost", a.cost, "reason", a.reason,
                    "getaccept", m("id", to.id, "user_nickname", to.nickname, "head_img", to.head_img, "hobby_type", to.hobby_type),
                    "getuser", m("id", from.id, "user_nickname", from.nickname, "head_img", from.head_img, "hobby_type", from.hobby_type)));
        }
        return page(l, r.num("page", 1));
    }

    /** Pending past its time -> "4" expired; agreed past its time -> "5" to be confirmed. */
    private static void age(Store.Appointment a) {
        for (String f : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"})
            try {
                LocalDateTime t = f.length() == 10 ? java.time.LocalDate.parse(a.time, DateTimeFormatter.ofPattern(f)).atTime(23, 59)
                        : LocalDateTime.parse(a.time, DateTimeFormatter.ofPattern(f));
                if (t.isBefore(LocalDateTime.now(Store.ZONE))) {
                    if (a.status.equals("1")) a.status = "4";
                    else if (a.status.equals("2")) a.status = "5";
                }
                return;
            } catch (RuntimeException ignored) {
            }
    }

    /** Moves appointment activity_id from one of the states in `from` to `to`; acceptor-only unless either side may. */
    private static Object appoint(Req r, boolean eitherSide, String from, String to, String what) throws Api {
        User me = r.active();
        for (Store.Appointment a : r.s.appointments)
            if (a.id == r.num("activity_id", 0) && (a.to == me.id || eitherSide && a.from == me.id)) {
                age(a);
                if (!from.contains(a.status)) throw fail("当前状态不能进行此操作");
                a.status = to;
                r.s.notice(a.from == me.id ? a.to : a.from, 1, me, "约会通知", me.nickname + what);
                r.msg = "操作成功";
                return null;
            }
        throw fail("约会不存在");
    }

    static double num(String v, double def) {
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static double dbl(String v) {
        return num(v, 0);
    }
}
