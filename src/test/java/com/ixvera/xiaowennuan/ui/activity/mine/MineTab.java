package com.ixvera.xiaowennuan.ui.activity.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.huantansheng.easyphotos.ui.EasyPhotosActivity;
import com.ixvera.backend.Store;
import com.ixvera.xiaowennuan.AppDriver;
import com.ixvera.xiaowennuan.MainActivity;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.http.BaseOkHttpClient;
import com.ixvera.xiaowennuan.ui.fragment.MineFragment;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.util.ArrayList;
import java.util.List;

/** Steps on the mine tab shared by the mine-screen tests: open the tab, find views and dialogs, pick pictures. */
public final class MineTab {
    private MineTab() {
    }

    /** Signs the user in, starts the app and taps the mine tab; returns the tab once it shows the user's name. */
    public static MineFragment start(Store.User user) {
        MainActivity main = AppDriver.startSignedIn(user);
        main.findViewById(R.id.rb_main_mine).performClick();
        MineFragment mine = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                mine = (MineFragment) f;
            }
        }
        MineFragment tab = mine;
        AppDriver.waitFor("the mine tab to show " + user.nickname,
                () -> user.nickname.equals(text(tab.getView(), R.id.tv_mine_name)), 10000);
        return tab;
    }

    /** Taps row position of the tab's menu (0 我的活动, 1 我的动态, 2 关于我们, 3 设置, 4 客服电话). */
    public static void menu(MineFragment tab, int position) {
        RecyclerView rows = tab.getView().findViewById(R.id.rv_bottom_view);
        if (rows.findViewHolderForAdapterPosition(position) == null) {
            rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            rows.layout(0, 0, 480, rows.getMeasuredHeight());
        }
        rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ll_mine_recve_root).performClick();
    }

    /** Taps a view of the mine tab and opens the activity it starts. */
    public static <T extends Activity> T open(MineFragment tab, int id, Class<T> type) {
        tab.getView().findViewById(id).performClick();
        return AppDriver.next(type, 10000);
    }

    /** Taps a view of the activity; first lets the main looper run, as ButterKnife lets only one tap through per turn of it. */
    public static void tap(Activity activity, int id) {
        AppDriver.settle(0);
        activity.findViewById(id).performClick();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The first view under root showing exactly this text, or null. */
    public static TextView find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T first(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return (T) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = first(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static void click(View root, String text) {
        TextView view = find(root, text);
        if (view == null) {
            throw new AssertionError("nothing shows \"" + text + "\"");
        }
        view.performClick();
    }

    /** The title bar's right-hand text (保存, 修改, 充值记录 ...). */
    public static void titleRight(Activity activity) {
        activity.findViewById(R.id.tv_titlebar_right).performClick();
    }

    /** Waits for a shown dialog whose content shows the text. */
    public static Dialog dialog(String text) {
        Dialog[] shown = new Dialog[1];
        AppDriver.waitFor("a dialog showing " + text, () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && find(d.getWindow().getDecorView(), text) != null && (shown[0] = d) != null;
        }, 10000);
        return shown[0];
    }

    /** Waits until the app has no request out (BaseOkHttpClient's calls) and their answers have reached the screens. */
    public static void quiet() {
        OkHttpClient client = ReflectionHelpers.getStaticField(BaseOkHttpClient.class, "CLIENT");
        AppDriver.waitFor("the app's requests to finish",
                () -> client.dispatcher().runningCallsCount() == 0 && client.dispatcher().queuedCallsCount() == 0, 10000);
        AppDriver.settle(0);
    }

    /** Waits until the screen's loading dialog (shown while a request is out) has gone. */
    public static void whenLoaded() {
        AppDriver.waitFor("the loading dialog to close", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d == null || !d.isShowing();
        }, 10000);
    }

    /** In the picture picker the caller opened: taps the pictures at these places, confirms, and hands the result back. */
    public static void pick(Activity caller, int... pictures) {
        EasyPhotosActivity picker = AppDriver.next(EasyPhotosActivity.class, 10000);
        View root = picker.getWindow().getDecorView();
        GridView grid = first(root, GridView.class);
        for (int i : pictures) {
            grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
        }
        first(root, Button.class).performClick();
        ShadowActivity result = shadowOf(picker);
        shadowOf(caller).receiveResult(picker.getIntent(), result.getResultCode(), result.getResultIntent());
    }

    /** The user leaves the top screen (back) and the one below comes to the front again: it is paused and resumed. */
    public static void back(Activity top, Activity below) {
        top.finish();
        ReflectionHelpers.callInstanceMethod(Activity.class, below, "performPause");
        ReflectionHelpers.callInstanceMethod(Activity.class, below, "performResume",
                ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "back"));
    }

    /** What another user's app does: one form POST to the backend stand-in as that user; returns the envelope's data. */
    public static String api(Store.User as, String url, String... params) throws Exception {
        FormBody.Builder form = new FormBody.Builder().add("token", as.token);
        for (int i = 0; i < params.length; i += 2) {
            form.add(params[i], params[i + 1]);
        }
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).post(form.build()).build()).execute()) {
            JSONObject json = new JSONObject(response.body().string());
            if (json.getInt("code") != 1) {
                throw new AssertionError(url + ": " + json.getString("msg"));
            }
            return String.valueOf(json.opt("data"));
        }
    }

    /** The number of rows a list shows. */
    public static int rows(Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The view childId of row position in a list, laid out as on the screen. */
    public static View row(Activity activity, int listId, int position, int childId) {
        RecyclerView list = activity.findViewById(listId);
        if (list.findViewHolderForAdapterPosition(position) == null) {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 480, list.getMeasuredHeight());
        }
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return childId == 0 ? row : row.findViewById(childId);
    }

    /** The bytes the backend stand-in serves at this address. */
    public static byte[] download(String url) throws Exception {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new AssertionError(url + ": HTTP " + response.code());
            }
            return response.body().bytes();
        }
    }

    /** Every view of this type under root, in screen order. */
    public static <T extends View> List<T> all(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        collect(root, type, found);
        return found;
    }

    private static <T extends View> void collect(View root, Class<T> type, List<T> into) {
        if (type.isInstance(root)) {
            into.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), type, into);
            }
        }
    }

    /** Types into the latest dialog's text field and presses its button. */
    public static void type(String text, String button) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        first(root, EditText.class).setText(text);
        click(root, button);
    }

    /** Turns the wheels under root to these values (null leaves a wheel as it is) and presses 确定. */
    public static void wheels(View root, Integer... values) {
        List<NumberPicker> wheels = all(root, NumberPicker.class);
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                wheels.get(i).setValue(values[i]);
            }
        }
        click(root, "确定");
    }
}
