// Stand-in for the Hyphenate (Easemob) chat SDK 3.9.2 (native libraries and a remote server, so it
// can't run here): the result callback of the asynchronous calls (login, send, blacklist...).
// The stand-in calls it on the main thread.
package com.hyphenate;

public interface EMCallBack {

    void onSuccess();

    void onError(int code, String error);

    default void onProgress(int progress, String status) {
    }
}
