// Stand-in for the app's backend server: banners, local posts (同城动态) and event solicits (活动征集).
package com.ixvera.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixvera.backend.BackendServer.Api;
import com.ixvera.backend.BackendServer.Req;
import com.ixvera.backend.Store.Event;
import com.ixvera.backend.Store.Like;
import com.ixvera.backend.Store.Post;
import com.ixvera.backend.Store.User;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static com.ixvera.backend.BackendServer.fail;
import static com.ixvera.backend.BackendServer.m;
import static com.ixvera.backend.BackendServer.page;

class FeedApi {

    static void register(BackendServer s) {
        s.on("5c94aa1a043e7", r -> {                             // HOMELUNBO
            List<Object> l = new ArrayList<>();
            for (JsonElement e : r.s.cfgArray("banners")) {
                JsonObject b = e.getAsJsonObject();
                l.add(m("id", b.get("id").getAsInt(), "img_url", r.s.url(r.s.placeholder(b.get("image").getAsString()))));
            }
            return l;
        });
        s.on("5ed893c702a50", r -> {                             // BANNER_PARTICULARS
            for (JsonElement e : r.s.cfgArray("banners")) {
                JsonObject b = e.getAsJsonObject();
                if (b.get("id").getAsString().equals(r.str("id"))) return m("title", b.get("title").getAsString(), "body", b.get("body").getAsString());
            }
            throw fail("内容不存在");
        });
        s.on("5ed760b16410c", r -> {                             // ADD_EVENT
            User me = r.active();
            Post p = new Post();
            p.content = r.str("content");
            if (p.content.length() > 400) throw fail("内容不能超过400字");
            p.images = r.s.mediaList(r.str("images"));
            if (p.images.isEmpty()) throw fail("请上传图片");
            if (p.images.size() > 6) throw fail("最多上传6张图片");
            p.id = ++r.s.seq;
            p.user = me.id;
            p.address = r.str("address");
            p.lon = SocialApi.dbl(r.str("longitude"));
            p.lat = SocialApi.dbl(r.str("latitude"));
            p.time = Store.now();
            r.s.posts.add(p);
            r.msg = "发布成功";
            return null;
        });
        s.on("5ed76aa280869", r -> {                             // LOCAL_EVENT
            User me = r.me();
            List<Object> l = new ArrayList<>();
            for (Post p : r.s.posts) {
                User u = r.s.users.get(p.user);
                if (u != me && !r.s.visible(me, u)) continue;
                Map<String, Object> c = SocialApi.card(r.s, u);
                c.put("id", p.id);
                c.put("content", p.content);
                c.put("address", p.address);
                c.put("createtime", Store.fmt(p.time));
                c.put("images", p.images);
                c.put("juli", Store.km(me, p.lat, p.lon));
                c.put("likestatus", r.s.actionLike(me.id, 2, p.id) != null ? 1 : 0);
                l.add(0, c);
            }
            return page(l, r.num("page", 1));
        });
        s.on("5ed767c8cacf0", r -> {                             // MYDYNAMICSHOW
            User me = r.me();
            List<Object> l = new ArrayList<>();
            for (Post p : r.s.posts)
                if (p.user == me.id) {
                    List<String> head = new ArrayList<>();
                    head.add(me.head_img);
                    l.add(0, m("id", p.id, "head_img", head, "user_nickname", me.nickname, "content", p.content, "createtime", Store.fmt(p.time),
                            "address", p.address, "images", p.images));
                }
            return page(l, r.num("page", 1));
        });
        s.on("5efc6be9d7964", r -> {                             // DONGTAIXIANGQING
            User me = r.me();
            Post p = post(r, me);
            List<Object> from = new ArrayList<>();
            for (Like k : r.s.likes)
                if (k.state == 2 && k.action == p.id) {
                    User u = r.s.users.get(k.from);
                    from.add(0, m("head_img", u.head_img, "user_nickname", u.nickname, "user_id", String.valueOf(u.id)));
                }
            return m("id", p.id, "head_img", me.head_img, "user_nickname", me.nickname, "content", p.content, "address", p.address,
                    "time", Store.fmt(p.time), "images", p.images, "from", from);
        });
        s.on("5ed763db7a5d3", r -> {                             // DELETETONGCHENG
            Post p = post(r, r.me());
            r.s.posts.remove(p);
            r.s.likes.removeIf(k -> k.state == 2 && k.action == p.id);
            r.msg = "删除成功";
            return null;
        });
        s.on("5ed611368838d", r -> {                             // SEND_EVENT
            User me = r.active();
            Event e = new Event();
            e.title = r.need("title", "请输入活动标题");
            e.time = AccountApi.birthday(r.need("time", "请选择活动时间"));
            if (e.time < java.time.LocalDate.now(Store.ZONE).atStartOfDay(Store.ZONE).toEpochSecond()) throw fail("活动时间不能早于今天");
            e.address = r.need("address", "请选择活动地点");
            e.cost = r.need("cost", "请选择费用方式");
            e.expect = r.str("expect");
            e.province = r.str("province");
            e.city = r.str("city");
            e.images = r.s.mediaList(r.str("images"));
            if (e.images.size() > 6) throw fail("最多上传6张图片");
            e.lon = SocialApi.dbl(r.str("longitude"));
            e.lat = SocialApi.dbl(r.str("latitude"));
            e.id = ++r.s.seq;
            e.user = me.id;
            e.created = Store.now();
            r.s.events.add(e);
            r.msg = "发布成功";
            return null;
        });
        s.on("5ed7113801c0a", r -> {                             // EVENT_SOLICIT time 1 发布时间 / 2 活动时间
            User me = r.me();
            int sex = r.num("sex", 2);
            List<Event> es = new ArrayList<>();
            for (Event e : r.s.events) {
                User u = r.s.users.get(e.user);
                if (e.status.equals("1") && (u == me || r.s.visible(me, u)) && (sex == 2 || u.sex == sex) && SocialApi.cityMatch(r.str("city"), e.city))
                    es.add(e);
            }
            es.sort(r.num("time", 1) == 2 ? Comparator.comparingLong((Event e) -> e.time) : Comparator.comparingLong((Event e) -> e.created).thenComparingInt(e -> e.id).reversed());
            List<Object> l = new ArrayList<>();
            for (Event e : es) {
                User u = r.s.users.get(e.user);
                Map<String, Object> c = SocialApi.card(r.s, u);
                c.put("id", e.id);
                c.put("head_image", u.head_img);
                c.put("title", e.title);
                c.put("time", Store.fmt(e.time).substring(0, 16));
                c.put("address", e.address);
                c.put("cost", e.cost);
                c.put("expect", e.expect);
                c.put("images", e.images);
                c.put("likestatus", r.s.actionLike(me.id, 1, e.id) != null ? 1 : 0);
                l.add(c);
            }
            return page(l, r.num("page", 1));
        });
        s.on("5ed621358f1cb", r -> {                             // MYACTIVEMYSEND
            User me = r.me(), u = r.str("user_id").isEmpty() ? me : r.user("user_id");
            List<Object> l = new ArrayList<>();
            for (Event e : r.s.events)
                if (e.user == u.id && (u == me || e.status.equals("1"))) {
                    List<String> avatars = new ArrayList<>();
                    for (Like k : r.s.likes) if (k.state == 1 && k.action == e.id) avatars.add(0, r.s.users.get(k.from).head_img);
                    Map<String, Object> c = SocialApi.charmAsScore(r.s, u);
                    c.put("id", e.id);
                    c.put("status", e.status);
                    c.put("title", e.title);
                    c.put("address", e.address);
                    c.put("cost", e.cost);
                    c.put("expect", e.expect);
                    c.put("times", e.time);
                    c.put("number", avatars.size());
                    c.put("avatar", avatars);
                    c.put("images", e.images);
                    l.add(0, c);
                }
            return m("total", l.size(), "data", l);
        });
        s.on("5edb44032e563", r -> {                             // MYACTIVEMYLIKE
            User me = r.me();
            List<Object> l = new ArrayList<>();
            for (Like k : r.s.likes)
                if (k.state == 1 && k.from == me.id)
                    for (Event e : r.s.events)
                        if (e.id == k.action) {
                            Map<String, Object> c = SocialApi.charmAsScore(r.s, r.s.users.get(e.user));
                            c.put("id", e.id);
                            c.put("title", e.title);
                            c.put("address", e.address);
                            c.put("cost", e.cost);
                            c.put("expect", e.expect);
                            c.put("time", Store.fmt(e.time).substring(0, 16));
                            c.put("images", e.images);
                            l.add(0, c);
                        }
            return page(l, r.num("page", 1));
        });
        s.on("5ed71b558791c", r -> {                             // MYACTIVECANSEL
            User me = r.me();
            for (Event e : r.s.events)
                if (e.id == r.num("activity_id", 0) && e.user == me.id) {
                    if (!e.status.equals("1")) throw fail("活动已取消");
                    e.status = "2";
                    r.msg = "取消成功";
                    return null;
                }
            throw fail("活动不存在");
        });
    }

    private static Post post(Req r, User me) throws Api {
        for (Post p : r.s.posts) if (p.id == r.num("action_id", 0) && p.user == me.id) return p;
        throw fail("动态不存在");
    }
}
