// Stand-in for the Hyphenate (Easemob) chat SDK 3.9.2 (it loads native libraries and needs the
// Easemob server, so it can't run here): the client singleton. Login checks the account against
// ChatStore (an account's password is the one of its first login; the app always uses "123456").
// One user is signed in at a time; the session lasts until logout or ChatStore.reset(). Callbacks
// are called on the main thread (at once when the caller is on the main thread).
package com.hyphenate.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMCallBack;
import com.hyphenate.util.PathUtil;

public class EMClient {

    private static EMClient instance;

    private final EMChatManager chatManager = new EMChatManager();
    private final EMContactManager contactManager = new EMContactManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private final EMPushManager pushManager = new EMPushManager();

    private volatile String currentUser;
    private EMOptions options;

    private EMClient() {
    }

    public static synchronized EMClient getInstance() {
        if (instance == null) {
            instance = new EMClient();
        }
        return instance;
    }

    /** 初始化: 记下选项, 并以应用目录建立本地文件目录 */
    public void init(Context context, EMOptions options) {
        this.options = options == null ? new EMOptions() : options;
        PathUtil.getInstance().initDirs(null, currentUser, context);
    }

    public EMOptions getOptions() {
        return options;
    }

    public void setDebugMode(boolean debugMode) {
    }

    public void login(String username, String password, final EMCallBack callback) {
        final int code;
        final String error;
        String user = currentUser;
        if (user != null && !user.equals(username)) {
            code = ChatStore.USER_ALREADY_LOGIN;
            error = "User is already login";
        } else {
            code = ChatStore.checkLogin(username, password);
            error = code == 0 ? null : "login failed";
            if (code == 0) {
                currentUser = username;
            }
        }
        if (callback != null) {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (code == 0) {
                        callback.onSuccess();
                    } else {
                        callback.onError(code, error);
                    }
                }
            });
        }
    }

    /** 退出登录; 返回 0 */
    public int logout(boolean unbindToken) {
        currentUser = null;
        return 0;
    }

    public void logout(boolean unbindToken, final EMCallBack callback) {
        logout(unbindToken);
        if (callback != null) {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess();
                }
            });
        }
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public boolean isConnected() {
        return currentUser != null;
    }

    /** 当前登录的用户名; 未登录时为 null */
    public String getCurrentUser() {
        return currentUser;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMContactManager contactManager() {
        return contactManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMPushManager pushManager() {
        return pushManager;
    }

    /** 在主线程执行: 已在主线程时立即执行, 否则投递到主线程 */
    static void runOnMainThread(Runnable runnable) {
        Looper main = Looper.getMainLooper();
        if (main == null || Looper.myLooper() == main) {
            runnable.run();
        } else {
            new Handler(main).post(runnable);
        }
    }
}
