package com.ixvera.xiaowennuan;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.chat.ChatStore;
import com.hyphenate.chat.EMChatManager;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.ixvera.backend.Store;
import com.ixvera.xiaowennuan.api.NetUrlUtils;

import java.lang.reflect.Field;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * For the message-tab tests: what the other users do from their own phones (their client's requests to the
 * backend stand-in with their own token, their chat messages), a fresh phone between tests, and the user's
 * side of lists, nested pages and the pay sheet.
 */
public final class Peers {
    private static final OkHttpClient HTTP = new OkHttpClient();

    private Peers() {
    }

    /**
     * The phone between two tests, as after the app's process ended: answers still on their way reach their
     * screens first; then the screens an earlier test left open no longer hear the app's events or chat
     * messages (Robolectric keeps them, and the app's singletons, for the whole run), and nobody is signed in
     * to chat.
     */
    public static void freshPhone() {
        AppDriver.settle(200);
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            Field listeners = EMChatManager.class.getDeclaredField("messageListeners");
            listeners.setAccessible(true);
            ((List<?>) listeners.get(EMClient.getInstance().chatManager())).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        EMClient.getInstance().logout(false);
    }

    /** The chat name of a user, as the app builds it. */
    public static String im(Store.User user) {
        return "xiaowennuan" + user.id;
    }

    /** A request from user's own client; returns the envelope's data, fails on any code but 1. */
    public static JsonObject call(Store.User user, String url, Object... params) {
        FormBody.Builder form = new FormBody.Builder().add("token", user.token);
        for (int i = 0; i < params.length; i += 2) {
            form.add(String.valueOf(params[i]), String.valueOf(params[i + 1]));
        }
        try (Response response = HTTP.newCall(new Request.Builder().url(url).post(form.build()).build()).execute()) {
            JsonObject body = JsonParser.parseString(response.body().string()).getAsJsonObject();
            if (body.get("code").getAsInt() != 1) {
                throw new AssertionError(url + ": " + body.get("msg").getAsString());
            }
            return body;
        } catch (java.io.IOException e) {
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

    /** from sends a text to to over chat (to need not be signed in). */
    public static EMMessage text(Store.User from, Store.User to, String text) {
        EMMessage message = EMMessage.createTxtSendMessage(text, im(to));
        if (ChatStore.send(im(from), message) != 0) {
            throw new AssertionError("chat message not delivered");
        }
        return message;
    }

    /** The view id of the row at position of a list, laid out as on screen. */
    public static View row(RecyclerView list, int position, int id) {
        layout(list);
        list.scrollToPosition(position);
        layout(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("no row " + position + " in a list of " + list.getAdapter().getItemCount());
        }
        return id == 0 ? holder.itemView : holder.itemView.findViewById(id);
    }

    /** The fragment of that type shown by the activity, also inside another fragment (as the message tab's lists). */
    public static <T extends Fragment> T fragment(FragmentManager fragments, Class<T> type) {
        for (Fragment fragment : fragments.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            T inner = fragment.isAdded() ? fragment(fragment.getChildFragmentManager(), type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** Types the 6-digit pay password on the pay sheet (PayFragment, tag "Pay") of fragments. */
    public static void payPassword(FragmentManager fragments, String digits) {
        AppDriver.waitFor("the pay sheet", () -> fragments.findFragmentByTag("Pay") != null, 3000);
        DialogFragment pay = (DialogFragment) fragments.findFragmentByTag("Pay");
        AppDriver.waitFor("the pay sheet's dialog", () -> pay.getDialog() != null, 3000);
        ViewGroup keyboard = pay.getDialog().findViewById(R.id.ll_pay_keyboard);
        for (char digit : digits.toCharArray()) {
            key(keyboard, String.valueOf(digit)).performClick();
        }
    }

    private static View key(ViewGroup keyboard, String text) {
        for (int i = 0; i < keyboard.getChildCount(); i++) {
            View child = keyboard.getChildAt(i);
            if (child instanceof ViewGroup) {
                View found = key((ViewGroup) child, text);
                if (found != null) {
                    return found;
                }
            } else if (child instanceof TextView && text.equals(((TextView) child).getText().toString())) {
                return child;
            }
        }
        return null;
    }

    /** Lays a list out at phone size when its screen has not been drawn yet. */
    public static void layout(RecyclerView list) {
        int width = 1080, height = 1920;
        ViewGroup.LayoutParams params = list.getLayoutParams();
        list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(params != null && params.height > 0 ? params.height : height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
    }
}
