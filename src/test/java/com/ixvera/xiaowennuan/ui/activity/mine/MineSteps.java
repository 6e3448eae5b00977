package com.ixvera.xiaowennuan.ui.activity.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;
import com.ixvera.backend.Store;
import com.ixvera.commoncore.utils.IosLoadDialog;
import com.ixvera.xiaowennuan.AppDriver;
import com.ixvera.xiaowennuan.MainActivity;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.ui.fragment.MineFragment;

import org.robolectric.shadows.ShadowDialog;

import butterknife.internal.DebouncingOnClickListener;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

/** Steps of the mine-tab jobs (J31-J39) that several test classes take: the tab, its rows, dialogs, typing. */
final class MineSteps {
    private MineSteps() {
    }

    /** Starts the app signed in as user and opens the mine tab, waiting until it has loaded and cached the account. */
    static View mineTab(Store.User user) throws Exception {
        // a fresh app process: ButterKnife's click debouncing starts enabled (its re-enabling post may
        // have been dropped with the last test's main looper)
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        MainActivity main = AppDriver.startSignedIn(user);
        click(main.findViewById(R.id.rb_main_mine));
        View mine = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                mine = f.getView();
            }
        }
        TextView name = mine.findViewById(R.id.tv_mine_name);
        AppDriver.waitFor("the mine tab to load", () -> user.nickname.equals(name.getText().toString()), 5000);
        return mine;
    }

    /**
     * Another user's doing, sent straight to the backend as the app would send it (form POST with the
     * user's token): answers the envelope's data as JSON text, failing on any code but 1.
     */
    static String api(String segment, Store.User as, String... params) throws Exception {
        StringBuilder form = new StringBuilder("token=" + (as == null ? "" : as.token));
        for (int i = 0; i < params.length; i += 2) {
            form.append('&').append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(AppDriver.backend().baseUrl() + "/api/v1/" + segment).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(form.toString().getBytes(StandardCharsets.UTF_8));
        JsonObject answer;
        try (InputStream in = c.getInputStream()) {
            answer = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
        if (answer.get("code").getAsInt() != 1) {
            throw new AssertionError(segment + ": " + answer);
        }
        return answer.get("data").toString();
    }

    /** Taps row i of the mine tab's menu (0 我的活动, 1 我的动态, 2 关于我们, 3 设置, 4 客服电话). */
    static void menuRow(View mine, int i) {
        RecyclerView rows = mine.findViewById(R.id.rv_bottom_view);
        click(rows.getChildAt(i).findViewById(R.id.ll_mine_recve_root));
    }

    /** The item view at position of a list, once the list shows at least count rows. */
    static View row(RecyclerView list, int count, int position) {
        AppDriver.waitFor(count + " rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= count
                && list.getChildCount() >= count, 5000);
        return list.getChildAt(position);
    }

    /** A tap, then the main looper runs (ButterKnife takes one tap per frame). */
    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(EditText field, String text) {
        field.setText(text);
    }

    /** Waits for the loading dialog of a request to close. */
    static void loaded() {
        AppDriver.waitFor("the request to finish", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return !(d instanceof IosLoadDialog && d.isShowing());
        }, 5000);
    }

    /** The latest dialog, once it is showing. */
    static Dialog dialog() {
        AtomicReference<Dialog> shown = new AtomicReference<>();
        AppDriver.waitFor("a dialog", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            if (d != null && d.isShowing() && !(d instanceof IosLoadDialog)) {
                shown.set(d);
            }
            return shown.get() != null;
        }, 5000);
        return shown.get();
    }

    /** Taps the view in root showing exactly text. */
    static void tap(View root, String text) {
        View v = find(root, text);
        if (v == null) {
            throw new AssertionError("no view shows " + text);
        }
        click(v);
    }

    static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = find(g.getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** Taps 确定 in the latest dialog. */
    static void confirm() {
        tap(dialog().getWindow().getDecorView(), "确定");
    }

    /** Types digits on the keypad of the pay-password sheet (PayFragment) the activity shows. */
    static void payPassword(AppCompatActivity activity, String digits) {
        AtomicReference<DialogFragment> sheet = new AtomicReference<>();
        AppDriver.waitFor("the pay-password sheet", () -> {
            sheet.set((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("Pay"));
            return sheet.get() != null && sheet.get().getDialog() != null && sheet.get().getDialog().isShowing();
        }, 3000);
        View keys = sheet.get().getDialog().findViewById(R.id.ll_pay_keyboard);
        for (char c : digits.toCharArray()) {
            tap(keys, String.valueOf(c));
        }
    }

    /** The picker the app opened: picks the first picture of the device and hands the result back to from. */
    static void pickFirstPicture(Activity from) {
        EasyPhotosActivity picker = AppDriver.next(EasyPhotosActivity.class, 3000);
        GridView grid = findGrid(picker.getWindow().getDecorView());
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        tap(picker.getWindow().getDecorView(), "完成(1/1)");
        Intent result = shadowOf(picker).getResultIntent();
        shadowOf(from).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), result);
    }

    private static GridView findGrid(View root) {
        if (root instanceof GridView) {
            return (GridView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                GridView g = findGrid(((ViewGroup) root).getChildAt(i));
                if (g != null) {
                    return g;
                }
            }
        }
        return null;
    }
}
