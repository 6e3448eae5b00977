package com.ixvera.xiaowennuan;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.chat.ChatStore;
import com.hyphenate.chat.EMMessage;
import com.ixvera.backend.Store;
import com.ixvera.xiaowennuan.api.NetUrlUtils;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * What users do from their own phones, outside the screens under test: their client's requests to the backend
 * stand-in (form POST with their token, as the app sends them) and their chat messages.
 */
public final class Peers {
    private static final OkHttpClient HTTP = new OkHttpClient();

    private Peers() {
    }

    /** The chat name of a user, as the app builds it. */
    public static String im(Store.User user) {
        return "xiaowennuan" + user.id;
    }

    /** A request from user's own client (null: not signed in); returns the envelope's data, fails on any code but 1. */
    public static JsonElement call(Store.User user, String url, Object... params) {
        FormBody.Builder form = new FormBody.Builder().add("token", user == null ? "" : user.token);
        for (int i = 0; i < params.length; i += 2) {
            form.add(String.valueOf(params[i]), String.valueOf(params[i + 1]));
        }
        try (Response response = HTTP.newCall(new Request.Builder().url(url).post(form.build()).build()).execute()) {
            JsonObject body = JsonParser.parseString(response.body().string()).getAsJsonObject();
            if (body.get("code").getAsInt() != 1) {
                throw new AssertionError(url + ": " + body.get("msg").getAsString());
            }
            return body.get("data");
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** from likes to (from the profile's like button). */
    public static void like(Store.User from, Store.User to) {
        call(from, NetUrlUtils.MESSAGELIKEANOTHER, "from_id", to.id, "status", 2, "state", 0);
    }

    /** Both like each other: they are friends. */
    public static void match(Store.User a, Store.User b) {
        like(a, b);
        like(b, a);
    }

    /** from opens to's profile. */
    public static void visit(Store.User from, Store.User to) {
        call(from, NetUrlUtils.ADDHISTORY, "from_id", to.id);
    }

    /** from gives to roses (from has no pay password). */
    public static void roses(Store.User from, Store.User to, int number) {
        call(from, NetUrlUtils.ZENGSONGLIWU, "number", number, "from_id", to.id, "paypass", "");
    }

    /** from asks to out on a date at time ("yyyy-MM-dd HH:mm"). */
    public static void propose(Store.User from, Store.User to, String title, String time) {
        call(from, NetUrlUtils.INITIATEANAPPOINTMENT, "accept_id", to.id, "title", title, "time", time,
                "address", "二七万达影城", "longitude", "113.6", "latitude", "34.7", "cost", "AA");
    }

    /** author publishes a post (ADD_EVENT) with these pictures (their avatar when none is given). */
    public static void post(Store.User author, String content, String... images) {
        call(author, NetUrlUtils.ADD_EVENT, "content", content, "address", "河南省郑州市金水区", "longitude", "113.62",
                "latitude", "34.75", "images", images.length == 0 ? author.head_img : String.join(",", images));
    }

    /** author publishes an event solicit (SEND_EVENT) in city, taking place in the given number of days. */
    public static void solicit(Store.User author, String title, String city, int inDays) {
        call(author, NetUrlUtils.SEND_EVENT, "title", title, "address", city + "市中心", "longitude", "135.5", "latitude", "34.7",
                "images", author.head_img, "time", System.currentTimeMillis() / 1000 + 86400L * inDays, "cost", "AA",
                "expect", "准时", "city", city);
    }

    /** from sends a text to to over chat (to need not be signed in). */
    public static EMMessage text(Store.User from, Store.User to, String text) {
        EMMessage message = EMMessage.createTxtSendMessage(text, im(to));
        if (ChatStore.send(im(from), message) != 0) {
            throw new AssertionError("chat message not delivered");
        }
        return message;
    }
}
