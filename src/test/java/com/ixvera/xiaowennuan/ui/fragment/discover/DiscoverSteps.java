package com.ixvera.xiaowennuan.ui.fragment.discover;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huantansheng.easyphotos.ui.EasyPhotosActivity;
import com.ixvera.backend.Store;
import com.ixvera.xiaowennuan.AppDriver;
import com.ixvera.xiaowennuan.MainActivity;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.ui.activity.mine.MyEventsActivity;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Steps a user takes on the discover tab and the screens it opens, shared by the discover-job tests. */
public final class DiscoverSteps {

    private DiscoverSteps() {
    }

    /** Signs in, starts the app and taps the discover tab, then one of its sub-tabs. */
    public static MainActivity discover(Store.User me, int tabId) {
        MainActivity main = AppDriver.startSignedIn(me);
        main.findViewById(R.id.rb_main_discover).performClick();
        AppDriver.settle(300);
        tab(main, tabId).performClick();
        AppDriver.settle(300);
        return main;
    }

    /** A sub-tab of the discover tab (魅力 / 玫瑰 / 本地 / 活动征集; the home tab has a tv_charm too). */
    public static TextView tab(MainActivity main, int tabId) {
        View page = main.findViewById(R.id.fl_discover);
        while (page.findViewById(tabId) == null) {
            page = (View) page.getParent();
        }
        return page.findViewById(tabId);
    }

    /** A user acts from an app of their own (outside the screens under test): a form POST with their token; returns the answer. */
    public static String asUser(Store.User user, String url, String... keysAndValues) {
        try {
            StringBuilder form = new StringBuilder("token=" + user.token);
            for (int i = 0; i < keysAndValues.length; i += 2) {
                form.append('&').append(keysAndValues[i]).append('=')
                        .append(URLEncoder.encode(keysAndValues[i + 1], "UTF-8"));
            }
            HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
            http.setRequestMethod("POST");
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            http.getOutputStream().write(form.toString().getBytes(StandardCharsets.UTF_8));
            try (InputStream in = http.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** From the mine tab, the first row of its menu (我的活动) opens my events. */
    public static MyEventsActivity myEvents(MainActivity main) {
        main.findViewById(R.id.rb_main_mine).performClick();
        AppDriver.settle(200);
        row(main.findViewById(R.id.rv_bottom_view), 0).findViewById(R.id.ll_mine_recve_root).performClick();
        return AppDriver.next(MyEventsActivity.class, 3000);
    }

    /** The view with this id on the discover tab's page showing now (ids repeat on other tabs). */
    @SuppressWarnings("unchecked")
    public static <T extends View> T onPage(MainActivity main, int id) {
        return (T) main.findViewById(R.id.fl_discover).findViewById(id);
    }

    /** Picks a city in PopCity2: continent, country, then the city. */
    public static void pickCity(MainActivity main, String continent, String country, String city) {
        tap(onPage(main, R.id.ll_whether_online));
        View pop = popup().getContentView();
        AppDriver.settle(100);
        tapText(pop.findViewById(R.id.rv_one_level), continent);
        AppDriver.settle(100);
        tapText(pop.findViewById(R.id.rv_two_level), country);
        AppDriver.settle(100);
        tapText(pop.findViewById(R.id.rv_three_level), city);
    }

    /** Picks an option in the filter popup (sex or time) that the bar entry opens. */
    public static void pickOption(MainActivity main, int entryId, String option) {
        tap(onPage(main, entryId));
        View pop = popup().getContentView();
        AppDriver.settle(100);
        tapText(pop, option);
    }

    /**
     * The device knows where it is, and its geocoding service names the place (the address line as a map service
     * gives it); the test runs with @Config(shadows = DeviceGeocoder.class).
     */
    public static void deviceAt(double latitude, double longitude, String addressLine) {
        LocationManager manager = (LocationManager) AppDriver.app().getSystemService(Context.LOCATION_SERVICE);
        ShadowLocationManager shadow = shadowOf(manager);
        shadow.setLocationEnabled(true);
        shadow.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        shadow.simulateLocation(location);
        Address address = new Address(Locale.CHINA);
        address.setAddressLine(0, addressLine);
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        DeviceGeocoder.PLACES.add(address);
    }

    /** Lays the list out with the row at the position on screen, and returns that row. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text each row of the list shows in the given view, top to bottom. */
    public static List<String> texts(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
        for (int i = 0; i < count; i++) {
            texts.add(((TextView) row(list, i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    /** The first row whose view textId shows the text. */
    public static View rowWith(RecyclerView list, int textId, String text) {
        int index = texts(list, textId).indexOf(text);
        if (index < 0) {
            throw new AssertionError("no row shows " + text);
        }
        return row(list, index);
    }

    /** Taps a view and lets the frame pass (a view bound with @OnClick takes one tap a frame). */
    public static void tap(View view) {
        view.performClick();
        AppDriver.settle(0);
    }

    /** Taps the view showing exactly this text inside root (or the row around it that takes the tap). */
    public static void tapText(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("nothing shows " + text);
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    public static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The popup window showing now (the latest one), waiting for it. */
    public static PopupWindow popup() {
        PopupWindow[] shown = new PopupWindow[1];
        AppDriver.waitFor("a popup", () -> {
            PopupWindow popup = shadowOf(AppDriver.app()).getLatestPopupWindow();
            return popup != null && popup.isShowing() && (shown[0] = popup) != null;
        }, 5000);
        return shown[0];
    }

    /** The dialog showing now (the latest one), waiting for it. */
    public static Dialog dialog() {
        Dialog[] shown = new Dialog[1];
        AppDriver.waitFor("a dialog", () -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && (shown[0] = dialog) != null;
        }, 5000);
        return shown[0];
    }

    /** In the picture picker the screen opened, ticks the first n pictures and taps 完成; the screen gets them back. */
    public static void pickPictures(Activity screen, int n) {
        EasyPhotosActivity picker = AppDriver.next(EasyPhotosActivity.class, 3000);
        GridView grid = findType(picker.getWindow().getDecorView(), GridView.class);
        for (int i = 0; i < n; i++) {
            grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
        }
        findType(picker.getWindow().getDecorView(), Button.class).performClick();
        shadowOf(screen).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AppDriver.settle(100);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T findType(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return (T) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = findType(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
