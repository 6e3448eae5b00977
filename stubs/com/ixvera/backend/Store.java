// Stand-in for the app's backend server (its database): everything the BackendServer knows, kept in
// memory. Seeded from users.json (other users, banners, agreements, recharge rules, ...); every
// request reads and changes only what is held here. Tests may use the public accessors below.
package com.ixvera.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Period;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class Store {

    public static class User {
        public int id;
        public String openid = "", token = "", register_id = "";
        public String nickname = "", head = "", head_img = "", born = "";
        public int sex;                      // 1 男 0 女
        public long birthday;                // epoch seconds
        public String city = "", hometown = "", height = "", weight = "", salary = "", constellation = "";
        public String position = "0", hobby = "", hobby_type = "", content = "", wechat = "0";
        public long charm, roses;            // 魅力值, 玫瑰 (余额)
        public long vip_until;               // epoch seconds, VIP while in the future
        public boolean disabled;
        public String disable_reason = "";
        public long disabletime;
        public int is_face;
        public double latitude, longitude;
        public int is_online = 1, is_position = 1, is_data = 1, is_message = 0, is_invisible = 0, is_reminder = 0, is_lock = 0;
        public String screen = "0", paypass = "";
        public String invite_code = "";
        public int invited_by;
        public long createtime;
        public List<String> pics = new ArrayList<>();             // seed only: photo file names
        public List<Map<String, Object>> photos = new ArrayList<>();  // {id, path}
        public List<Map<String, Object>> videos = new ArrayList<>();  // {id, thumb, video_url}
        public Map<String, Long> signDays = new TreeMap<>();     // yyyy-MM-dd -> time
        public Map<String, Map<String, Object>> bindings = new HashMap<>(); // account_type -> {true_name, qrcode}
        public Map<String, Object> realname;                     // {name, idcard_no, idcard_front, idcard_reverse, status}

        public boolean vip() {
            return vip_until > now();
        }

        public int age() {
            if (birthday == 0) return 0;
            LocalDate b = Instant.ofEpochSecond(birthday).atZone(ZONE).toLocalDate();
            return Math.max(0, Period.between(b, LocalDate.now(ZONE)).getYears());
        }

        public boolean located() {
            return latitude != 0 || longitude != 0;
        }
    }

    public static class Like { public int id, from, to, state, action; public long time; }   // state 0 用户 1 活动 2 动态
    public static class Visit { public int id, from, to; public long time; }
    public static class Mark { public int owner, target; public long time; }
    public static class Gift { public int id, from, to; public long number, time; public int state; } // 0 待接收 1 已收 2 已撤回
    public static class Log { public int user; public String type, change; public long time; }
    public static class Order {
        public String order_sn, money, pay_type;
        public int user, order_type, product_id;
        public long amount;                  // roses (type 1) or months (type 4)
        public boolean paid;
        public long time, paid_time;
    }
    public static class Post { public int id, user; public String content, address; public double lon, lat; public List<String> images = new ArrayList<>(); public long time; }
    public static class Event {
        public int id, user;
        public String title, address, cost, expect, province, city, status = "1";
        public double lon, lat;
        public List<String> images = new ArrayList<>();
        public long time, created;
    }
    public static class Appointment {
        public int id, from, to;
        public String title, time, address, cost, status = "1", reason = "";
        public double lon, lat;
        public long created;
    }
    public static class Notice { public int id, user, type, from; public String title, content; public long time; }
    public static class Upload { public String id, name, type, url; public byte[] bytes; }

    static final ZoneId ZONE = ZoneId.systemDefault();
    public final String base;
    final JsonObject cfg;
    final Map<Integer, User> users = new LinkedHashMap<>();
    final List<Like> likes = new ArrayList<>();
    final List<Visit> visits = new ArrayList<>();
    final List<Mark> blacklist = new ArrayList<>(), hidden = new ArrayList<>(), reminders = new ArrayList<>();
    final List<Gift> gifts = new ArrayList<>();
    final List<Log> logs = new ArrayList<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final List<Post> posts = new ArrayList<>();
    final List<Event> events = new ArrayList<>();
    final List<Appointment> appointments = new ArrayList<>();
    final List<Notice> notices = new ArrayList<>();
    final List<Map<String, Object>> feedback = new ArrayList<>(), evaluations = new ArrayList<>();
    final Map<String, Upload> uploads = new HashMap<>();      // by id
    final Map<String, Upload> files = new HashMap<>();        // by file name (served under /files/)
    final Map<String, byte[]> oss = new HashMap<>();          // OSS objects by path
    final Map<String, String> wxTokens = new HashMap<>();     // WeChat access_token -> openid
    int seq = 1000;

    Store(String base) {
        this.base = base;
        JsonObject seed;
        try (InputStream in = Store.class.getResourceAsStream("users.json")) {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("users.json missing from the class path", e);
        }
        cfg = seed.getAsJsonObject("config");
        Gson gson = new Gson();
        long t = now() - 86400L * 30;
        for (JsonElement e : seed.getAsJsonArray("users")) {
            User u = gson.fromJson(e, User.class);
            u.birthday = LocalDate.parse(u.born).atStartOfDay(ZONE).toEpochSecond();
            u.head_img = url(placeholder(u.head));
            for (String p : u.pics) u.photos.add(BackendServer.m("id", ++seq, "path", url(placeholder(p))));
            u.pics = new ArrayList<>();
            u.invite_code = "X" + u.id;
            u.createtime = t += 3600;
            users.put(u.id, u);
        }
        for (JsonElement e : seed.getAsJsonArray("posts")) {
            JsonObject o = e.getAsJsonObject();
            Post p = new Post();
            p.id = ++seq;
            p.user = o.get("user").getAsInt();
            p.content = o.get("content").getAsString();
            p.address = o.get("address").getAsString();
            p.lat = users.get(p.user).latitude;
            p.lon = users.get(p.user).longitude;
            for (JsonElement i : o.getAsJsonArray("images")) p.images.add(url(placeholder(i.getAsString())));
            p.time = t += 600;
            posts.add(p);
        }
        for (JsonElement e : seed.getAsJsonArray("events")) {
            JsonObject o = e.getAsJsonObject();
            Event v = new Event();
            v.id = ++seq;
            v.user = o.get("user").getAsInt();
            v.title = o.get("title").getAsString();
            v.address = o.get("address").getAsString();
            v.cost = o.get("cost").getAsString();
            v.expect = o.get("expect").getAsString();
            v.province = o.get("province").getAsString();
            v.city = o.get("city").getAsString();
            v.time = now() + 86400L * o.get("in_days").getAsInt();
            v.lat = users.get(v.user).latitude;
            v.lon = users.get(v.user).longitude;
            for (JsonElement i : o.getAsJsonArray("images")) v.images.add(url(placeholder(i.getAsString())));
            v.created = t += 600;
            events.add(v);
        }
    }

    // ---- accessors for tests ----

    public synchronized User user(int id) {
        return users.get(id);
    }

    public synchronized User userByOpenid(String openid) {
        for (User u : users.values()) if (u.openid.equals(openid)) return u;
        return null;
    }

    public synchronized User userByToken(String token) {
        if (token == null || token.isEmpty()) return null;
        for (User u : users.values()) if (u.token.equals(token)) return u;
        return null;
    }

    /** Registers a signed-in user at once (as IMPROVEMENTOFPERSONALDATA would); its token and id are on the result. */
    public synchronized User addUser(String nickname, int sex, String city) {
        User u = newUser("openid-test-" + (++seq), nickname, sex);
        u.city = city == null ? "" : city;
        u.birthday = LocalDate.now(ZONE).minusYears(25).atStartOfDay(ZONE).toEpochSecond();
        return u;
    }

    public synchronized long roses(int id) {
        return users.get(id).roses;
    }

    public synchronized void setRoses(int id, long roses) {
        users.get(id).roses = roses;
    }

    public synchronized void setVip(int id, boolean vip) {
        users.get(id).vip_until = vip ? now() + 86400L * 30 : 0;
    }

    public synchronized void setBanned(int id, boolean banned, String reason) {
        User u = users.get(id);
        u.disabled = banned;
        u.disable_reason = banned && reason != null ? reason : "";
        u.disabletime = banned ? now() + 86400L * 7 : 0;
    }

    public synchronized void setPayPass(int id, String pass) {
        users.get(id).paypass = pass == null ? "" : pass;
    }

    public synchronized void setFace(int id, boolean face) {
        users.get(id).is_face = face ? 1 : 0;
    }

    /** Sets the real-name review result (0 审核中 / 1 通过 / 2 失败) of a submitted record. */
    public synchronized void setRealNameStatus(int id, int status) {
        User u = users.get(id);
        if (u.realname != null) u.realname.put("status", status);
    }

    public synchronized boolean likes(int from, int to) {
        return liked(from, to);
    }

    public synchronized Order order(String sn) {
        return orders.get(sn);
    }

    public synchronized List<Order> orders(int userId) {
        List<Order> l = new ArrayList<>();
        for (Order o : orders.values()) if (o.user == userId) l.add(o);
        return l;
    }

    public synchronized List<Notice> notices(int userId) {
        List<Notice> l = new ArrayList<>();
        for (Notice n : notices) if (n.user == userId) l.add(0, n);
        return l;
    }

    /** A user's posts (同城动态), newest last. */
    public synchronized List<Post> posts(int userId) {
        List<Post> l = new ArrayList<>();
        for (Post p : posts) if (p.user == userId) l.add(p);
        return l;
    }

    /** A user's event solicits (活动征集), newest last. */
    public synchronized List<Event> events(int userId) {
        List<Event> l = new ArrayList<>();
        for (Event e : events) if (e.user == userId) l.add(e);
        return l;
    }

    /** The complaints and feedback a user submitted: {user, type, content, image, from_id, time}. */
    public synchronized List<Map<String, Object>> feedback(int userId) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> f : feedback) if (((Number) f.get("user")).intValue() == userId) l.add(f);
        return l;
    }

    /** Whether owner has put target on the blacklist (拉黑) / hidden from target (隐身). */
    public synchronized boolean blacklisted(int owner, int target) {
        return has(blacklist, owner, target);
    }

    public synchronized boolean hiddenFrom(int owner, int target) {
        return has(hidden, owner, target);
    }

    /** The ratings (EVALUATEOTHER) given to a user, oldest first: {from, to, type, content, time}. */
    public synchronized List<Map<String, Object>> evaluations(int userId) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> e : evaluations) if (e.get("to").equals(userId)) l.add(e);
        return l;
    }

    // ---- helpers used by the handlers ----

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String fmt(long sec) {
        return LocalDateTime.ofInstant(Instant.ofEpochSecond(sec), ZONE).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    static String day(long sec) {
        return fmt(sec).substring(0, 10);
    }

    String url(String fileName) {
        return base + "/files/" + fileName;
    }

    String token() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    User newUser(String openid, String nickname, int sex) {
        User u = new User();
        u.id = users.isEmpty() ? 101 : users.keySet().stream().max(Integer::compare).get() + 1;
        u.openid = openid;
        u.nickname = nickname;
        u.sex = sex;
        u.token = token();
        u.invite_code = "X" + u.id;
        u.head_img = url(placeholder("avatar-" + u.id + ".png"));
        u.createtime = now();
        users.put(u.id, u);
        return u;
    }

    /** A small solid-colour PNG (colour from the name), stored as a served file; returns the name. */
    String placeholder(String name) {
        if (files.containsKey(name)) return name;
        int c = name.hashCode(), w = 48;
        byte[] raw = new byte[w * (w * 3 + 1)];
        for (int y = 0; y < w; y++)
            for (int x = 0; x < w; x++)
                for (int k = 0; k < 3; k++) raw[y * (w * 3 + 1) + 1 + x * 3 + k] = (byte) (0x60 | (c >> (k * 8)));
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        byte[] buf = new byte[raw.length + 64];
        int n = d.deflate(buf);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10}, 0, 8);
        chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) w, 0, 0, 0, (byte) w, 8, 2, 0, 0, 0}, 13);
        chunk(out, "IDAT", buf, n);
        chunk(out, "IEND", new byte[0], 0);
        Upload f = new Upload();
        f.name = name;
        f.type = "image/png";
        f.bytes = out.toByteArray();
        f.url = url(name);
        files.put(name, f);
        return name;
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data, int len) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(len >>> 24); out.write(len >>> 16); out.write(len >>> 8); out.write(len);
        out.write(t, 0, 4);
        out.write(data, 0, len);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data, 0, len);
        long v = crc.getValue();
        out.write((int) (v >>> 24)); out.write((int) (v >>> 16)); out.write((int) (v >>> 8)); out.write((int) v);
    }

    /** An uploaded file's URL for an upload id; other non-empty values (already URLs) are kept. */
    String media(String idOrUrl) {
        Upload u = uploads.get(idOrUrl.trim());
        return u != null ? u.url : idOrUrl.trim();
    }

    List<String> mediaList(String csv) {
        List<String> l = new ArrayList<>();
        for (String s : csv.split(",")) if (!s.trim().isEmpty()) l.add(media(s));
        return l;
    }

    boolean liked(int from, int to) {
        for (Like l : likes) if (l.state == 0 && l.from == from && l.to == to) return true;
        return false;
    }

    Like actionLike(int from, int state, int action) {
        for (Like l : likes) if (l.state == state && l.from == from && l.action == action) return l;
        return null;
    }

    static boolean has(List<Mark> l, int owner, int target) {
        for (Mark m : l) if (m.owner == owner && m.target == target) return true;
        return false;
    }

    boolean blocked(int a, int b) {
        return has(blacklist, a, b) || has(blacklist, b, a);
    }

    /** Whether viewer may see u in lists: u active, no blacklist either way, u not hidden from viewer. */
    boolean visible(User viewer, User u) {
        if (u == null || u.disabled) return false;
        if (viewer == null) return true;
        return !blocked(viewer.id, u.id) && !has(hidden, u.id, viewer.id);
    }

    void log(User u, String type, String change) {
        Log l = new Log();
        l.user = u.id;
        l.type = type;
        l.change = change;
        l.time = now();
        logs.add(l);
    }

    void notice(int to, int type, User from, String title, String content) {
        Notice n = new Notice();
        n.id = ++seq;
        n.user = to;
        n.type = type;
        n.from = from == null ? 0 : from.id;
        n.title = title;
        n.content = content;
        n.time = now();
        notices.add(n);
    }

    /** Roses sent by from to to, still pending, are received once to likes from back. */
    void settleGifts(int from, int to) {
        for (Gift g : gifts) if (g.from == from && g.to == to && g.state == 0) receive(g);
    }

    void receive(Gift g) {
        User to = users.get(g.to);
        g.state = 1;
        to.roses += g.number;
        to.charm += g.number;
        log(to, "收到玫瑰", "+" + g.number);
    }

    long likeCount(int to) {
        return likes.stream().filter(l -> l.state == 0 && l.to == to).count();
    }

    static double km(User a, double lat, double lon) {
        if (a == null || !a.located() || (lat == 0 && lon == 0)) return 0;
        double p1 = Math.toRadians(a.latitude), p2 = Math.toRadians(lat);
        double dp = p2 - p1, dl = Math.toRadians(lon - a.longitude);
        double h = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return Math.round(6371.0 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h)) * 100) / 100.0;
    }

    JsonArray cfgArray(String key) {
        return cfg.getAsJsonArray(key);
    }

    public String cfgString(String key) {
        return cfg.has(key) ? cfg.get(key).getAsString() : "";
    }
}
