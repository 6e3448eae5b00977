package com.ixvera.xiaowennuan.http;

import java.io.IOException;

import okhttp3.Call;

/**
 * Result of a BaseOkHttpClient request, always delivered on the main thread.
 * The backend answers {"code": int, "msg": String, "data": any}:
 * code 1 -> onSuccess(data, msg), where data is the JSON text of an object or array ("null" for
 * null), the plain text of a string, or the text of a number; any other code -> onError(code, msg)
 * (the server rejected the request); a connection failure or an unreadable body -> onFailure.
 * msg is never null.
 */
public abstract class BaseCallBack<T> {

    public abstract void onSuccess(T data, String msg);

    public abstract void onError(int code, String msg);

    public abstract void onFailure(Call call, IOException e);
}
