package com.ixvera.xiaowennuan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;
import com.hyphenate.chat.EMChatManager;
import com.hyphenate.chat.EMClient;
import com.ixvera.LancherActivity;
import com.ixvera.backend.BackendServer;
import com.ixvera.backend.Store;
import com.ixvera.commoncore.utils.AppManager;
import com.ixvera.xiaowennuan.http.BaseOkHttpClient;
import com.ixvera.xiaowennuan.pay.PayListenerUtils;
import com.ixvera.xiaowennuan.popu.UserInfoAddPop;
import com.ixvera.xiaowennuan.ui.bean.login.UserBean;
import com.ixvera.xiaowennuan.utils.ClickUtils;
import com.ixvera.xiaowennuan.utils.UserUtil;

import butterknife.internal.DebouncingOnClickListener;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowPausedMessageQueue;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Drives the app under Robolectric the way the host and a user do: it starts the backend stand-in on this
 * machine and points the app at it, launches com.ixvera.LancherActivity, answers the permission prompt, and
 * opens each activity the app starts.
 */
public final class AppDriver {
    private static BackendServer server;
    /** The Application (one per test) whose process state was set up last. */
    private static Application processOf;

    private AppDriver() {
    }

    /** The backend stand-in, started once per JVM class loader, before the app reads NetUrlUtils. */
    public static BackendServer backend() {
        if (server == null) {
            server = BackendServer.start(0);
            System.setProperty("xiaowennuan.http", server.baseUrl());
            System.setProperty("xiaowennuan.wechat", server.baseUrl());
            System.setProperty("xiaowennuan.uploads", server.baseUrl() + "/" + server.store().cfgString("oss_bucket") + "/");
        }
        return server;
    }

    public static Store store() {
        return backend().store();
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper, letting background threads post to it, until the condition holds. */
    public static void waitFor(String what, BooleanSupplier condition, long millis) {
        // at least 10 s: a loaded machine answers slower
        long end = System.currentTimeMillis() + Math.max(millis, 10000);
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            sleep(20);
        }
    }

    /** Lets the app run for a while: requests finish and their callbacks reach the main thread. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Starts the app from its launcher icon and answers the permission prompt; the denied ones are refused. */
    public static LancherActivity launch(boolean grant, String... denied) {
        backend();
        newProcess();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app(), LancherActivity.class.getName());
        LancherActivity launcher = Robolectric.buildActivity(LancherActivity.class, intent).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(launcher).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        List<String> granted = new ArrayList<>();
        for (int i = 0; i < results.length; i++) {
            boolean yes = grant && !Arrays.asList(denied).contains(request.requestedPermissions[i]);
            results[i] = yes ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
            if (yes) {
                granted.add(request.requestedPermissions[i]);
            }
        }
        if (!granted.isEmpty()) {
            shadowOf(app()).grantPermissions(granted.toArray(new String[0]));
        }
        launcher.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        return launcher;
    }

    /**
     * What a new app process starts with, for the state that Robolectric keeps between tests: the previous
     * test's requests are finished and their answers dropped, the EventBus, the chat session, the stack of open
     * screens, the pay result listeners and the profile menu are new, no tap was made yet, and ButterKnife's click
     * debouncing is enabled (a test that ends before its re-enabling post runs leaves it off).
     */
    private static void newProcess() {
        if (app() == processOf) {
            return;
        }
        processOf = app();
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            Field listeners = EMChatManager.class.getDeclaredField("messageListeners");
            listeners.setAccessible(true);
            ((List<?>) listeners.get(EMClient.getInstance().chatManager())).clear();
            EMClient.getInstance().logout(false);
            for (Class<?> single : new Class<?>[]{AppManager.class, PayListenerUtils.class}) {
                Field instance = single.getDeclaredField("instance");
                instance.setAccessible(true);
                instance.set(null, null);
            }
            Field menu = UserInfoAddPop.class.getDeclaredField("mInstance");
            menu.setAccessible(true);
            menu.set(null, null);
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            for (String name : new String[]{"lastClickTime", "lastClickTime1s"}) {
                Field last = ClickUtils.class.getDeclaredField(name);
                last.setAccessible(true);
                last.setLong(null, 0);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Before each test's start (a Robolectric plugin, listed in META-INF/services): the previous test's requests
     * finish, and their answers, posted to the main looper after that test ended, are dropped instead of reaching
     * the screens of the new test's start.
     */
    public static final class StaleAnswers implements TestEnvironmentLifecyclePlugin {
        @Override
        public void onSetupApplicationState() {
            if (processOf == null) {
                return;
            }
            long end = System.currentTimeMillis() + 10000;
            while (!noRequests() && System.currentTimeMillis() < end) {
                sleep(20);
            }
            ((ShadowPausedMessageQueue) Shadow.extract(Looper.getMainLooper().getQueue())).reset();
        }
    }

    /** The app's screens (AppManager's stack) that are open and not finishing, in the order they opened. */
    @SuppressWarnings("unchecked")
    public static List<Activity> openScreens() {
        List<Activity> open = new ArrayList<>();
        for (Activity screen : (List<Activity>) ReflectionHelpers.getField(AppManager.getInstance(), "activityStack")) {
            if (!screen.isFinishing() && !open.contains(screen)) {
                open.add(screen);
            }
        }
        return open;
    }

    /** Whether the app has no request out (BaseOkHttpClient's calls). */
    private static boolean noRequests() {
        Dispatcher calls = ((OkHttpClient) ReflectionHelpers.getStaticField(BaseOkHttpClient.class, "CLIENT")).dispatcher();
        return calls.runningCallsCount() + calls.queuedCallsCount() == 0;
    }

    /** Waits until the app has no request out and their answers have reached the screens. */
    public static void quiet() {
        waitFor("the app's requests to finish", AppDriver::noRequests, 10000);
        settle(0);
    }

    /** The user leaves the top screen (back) and the one below comes to the front again: it is paused and resumed. */
    public static void back(Activity top, Activity below) {
        top.finish();
        ReflectionHelpers.callInstanceMethod(Activity.class, below, "performPause");
        ReflectionHelpers.callInstanceMethod(Activity.class, below, "performResume",
                ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "back"));
    }

    /** The device knows where it is: location on, a GPS fix at this point. */
    public static void deviceAt(double latitude, double longitude) {
        ShadowLocationManager gps = shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE));
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        here.setTime(System.currentTimeMillis());
        gps.setLocationEnabled(true);
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        gps.setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        gps.simulateLocation(here);
    }

    /** The bytes the backend stand-in serves at this address. */
    public static byte[] download(String url) throws IOException {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new AssertionError(url + ": HTTP " + response.code());
            }
            return response.body().bytes();
        }
    }

    /** Waits for the next activity the app starts, and opens it as the system would. */
    public static Activity next(long millis) {
        Intent[] started = new Intent[1];
        waitFor("an activity to start", () -> (started[0] = nextStarted()) != null, millis);
        return open(started[0]);
    }

    /** The next activity the app started itself, passing over the system's permission prompt. */
    public static Intent nextStarted() {
        Intent intent;
        while ((intent = shadowOf(app()).getNextStartedActivity()) != null && intent.getComponent() == null) {
            // the system's own screens, such as the permission prompt
        }
        return intent;
    }

    /** Waits for the app to start the given activity, passing over others it starts on the way. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Class<T> type, long millis) {
        Intent[] started = new Intent[1];
        waitFor(type.getSimpleName() + " to start", () -> {
            Intent intent;
            while ((intent = nextStarted()) != null) {
                if (type.getName().equals(intent.getComponent().getClassName())) {
                    started[0] = intent;
                    return true;
                }
            }
            return false;
        }, millis);
        return (T) open(started[0]);
    }

    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** What a sign-in leaves behind (UserUtil.saveData and the chat log-in), for a user the backend holds. */
    public static void signIn(Store.User user) {
        newProcess();
        Map<String, Object> fields = new HashMap<>();
        fields.put("user_token", user.token);
        fields.put("user_id", user.id);
        fields.put("nickname", user.nickname);
        fields.put("avatar", user.head);
        fields.put("gender", user.sex);
        fields.put("age", user.age());
        Gson gson = new Gson();
        UserUtil.saveData(gson.fromJson(gson.toJson(fields), UserBean.class));
        App.mPreferenceProvider.setIsFirstInstall();
        EMClient.getInstance().login(UserUtil.getJMOrHXNameFromUserId("" + user.id), "123456", null);
    }

    /** The app's start for a signed-in user: the launcher, then MainActivity. */
    public static MainActivity startSignedIn(Store.User user) {
        signIn(user);
        launch(true);
        MainActivity main = next(MainActivity.class, 5000);
        settle(300);
        return main;
    }

    /** Saves a PNG of what the activity shows (real pixels under Robolectric's native graphics). */
    public static File screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
