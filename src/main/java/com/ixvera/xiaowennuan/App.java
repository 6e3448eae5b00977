package com.ixvera.xiaowennuan;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.hyphenate.easeui.utils.EasePreferencesUtils;
import com.ixvera.xiaowennuan.utils.PreferenceProvider;

/**
 * The Application. Holds the application context and the two preference stores that the screens
 * read through static fields; all three are set in onCreate.
 */
public class App extends Application {

    public static Context mContext;
    /**
     * Chat-side user data (id, name, head url, sex).
     */
    public static EasePreferencesUtils mEasePreferencesUtils;
    /**
     * The signed-in user's data (token, uid, VIP type, balance, passwords, ...).
     */
    public static PreferenceProvider mPreferenceProvider;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        mEasePreferencesUtils = new EasePreferencesUtils(mContext);
        mPreferenceProvider = new PreferenceProvider(mContext);
    }

    public static void openActivity(Context context, Class<?> cls) {
        openActivity(context, cls, null);
    }

    /**
     * Starts cls with the bundle as extras. A context that is not an Activity (an adapter's
     * context may be the application) needs FLAG_ACTIVITY_NEW_TASK.
     */
    public static void openActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
