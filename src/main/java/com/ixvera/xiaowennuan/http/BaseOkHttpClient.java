/*
 * Collects params and files in a Builder, then turns them into an OkHttp request only when enqueue
 * runs, and sends it on one shared client. The JSON envelope is parsed on OkHttp's worker thread,
 * and only the routed outcome is posted to a main-looper Handler. Because building happens inside
 * enqueue, a bad URL reaches the caller as onFailure instead of an exception at the call site.
 * Each path (build error, network error, unreadable body, parsed envelope) posts exactly one
 * callback per enqueue.
 */
package com.ixvera.xiaowennuan.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvera.xiaowennuan.App;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 网络请求: BaseOkHttpClient.newBuilder().url(..).addParam(k, v)..[.addFile("file[]", name, file)]
 * .post()|.get().build().enqueue(context, callBack).
 * POST sends the params form-encoded, or as multipart/form-data once a file was added; GET puts
 * them in the query string. The signed-in user's token is added as the parameter "token".
 * The answer is read as the {"code","msg","data"} envelope; see BaseCallBack.
 */
public class BaseOkHttpClient {

    /**
     * The envelope code that routes to onSuccess; every other code, including 0, goes to onError.
     */
    private static final int SUCCESS_CODE = 1;

    /**
     * One client is shared by every request, so connections and its thread pool are reused. The
     * timeouts are 15 s to connect, 30 s to read and 60 s to write.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();

    private final Builder builder;

    private BaseOkHttpClient(Builder builder) {
        this.builder = builder;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Sends the request in the background; callBack runs on the main thread. The context is
     * only the caller's, the request is not tied to its lifecycle.
     */
    public void enqueue(Context context, final BaseCallBack<String> callBack) {
        // Bound to the main looper, so callbacks land on the main thread even when enqueue is
        // called from a worker thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        Request request;
        try {
            // HttpUrl.get and Request.Builder throw IllegalArgumentException for a malformed URL,
            // and a null url throws as well; catching here turns those into an onFailure.
            request = builder.buildRequest();
        } catch (RuntimeException e) {
            final IOException ioe = new IOException("bad request: " + builder.url, e);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // call is null on this path because no Call was ever created, so callbacks
                    // must not dereference it unconditionally.
                    callBack.onFailure(null, ioe);
                }
            });
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onFailure(call, e);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, Response response) {
                final int code;
                final String msg;
                final String data;
                try {
                    ResponseBody body = response.body();
                    // A missing body becomes an empty string, which parses to JsonNull;
                    // getAsJsonObject then throws and the catch below reports onFailure.
                    String text = body == null ? "" : body.string();
                    JsonObject json = JsonParser.parseString(text).getAsJsonObject();
                    // A missing code member throws NullPointerException, and a non-numeric one
                    // throws too; both are caught as an unreadable response.
                    code = json.get("code").getAsInt();
                    msg = textOf(json.get("msg"), "");
                    // Data examples: {"id":3} gives the text {"id":3}, the JSON string "ok" gives
                    // ok without quotes, and a missing or null member gives the text null.
                    data = textOf(json.get("data"), "null");
                } catch (final Exception e) {
                    // Calls this Callback's own onFailure, so the error is posted to the main
                    // thread the same way as a network error. Non-IO errors are wrapped with the
                    // HTTP status, e.g. an HTML error page with status 500 gives "unreadable
                    // response (HTTP 500)".
                    onFailure(call, e instanceof IOException ? (IOException) e
                            : new IOException("unreadable response (HTTP " + response.code() + ")", e));
                    return;
                } finally {
                    // Runs on every path, including the early return above, so the response is
                    // always closed.
                    response.close();
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (code == SUCCESS_CODE) {
                            callBack.onSuccess(data, msg);
                        } else {
                            callBack.onError(code, msg);
                        }
                    }
                });
            }
        });
    }

    /**
     * A JSON string gives its plain text, a number or boolean its text, an object or array its
     * JSON text; null or a missing member gives whenNull.
     */
    private static String textOf(JsonElement element, String whenNull) {
        if (element == null || element.isJsonNull()) {
            return whenNull;
        }
        // The primitive check must come before toString, because toString would keep the quotes of
        // a JSON string; getAsString yields the bare text.
        if (element.isJsonPrimitive()) {
            return element.getAsString();
        }
        return element.toString();
    }

    public static class Builder {
        private String url;
        /**
         * Defaults to false, so a builder on which get() is never called sends a POST.
         */
        private boolean isGet;
        /**
         * Keeps insertion order and duplicates, so adding the same key twice sends it twice.
         */
        private final List<String[]> params = new ArrayList<>();
        /**
         * Each entry is {part name, file name, File}; buildRequest reads them back by index and
         * casts them.
         */
        private final List<Object[]> files = new ArrayList<>();

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder addParam(String key, Object value) {
            // Null becomes an empty string, and anything else goes through String.valueOf, so
            // addParam("page", 2) sends 2.
            params.add(new String[]{key, value == null ? "" : String.valueOf(value)});
            return this;
        }

        /**
         * Adds a file part; the request then goes out as multipart/form-data (POST only).
         */
        public Builder addFile(String name, String fileName, File file) {
            files.add(new Object[]{name, fileName, file});
            return this;
        }

        public Builder post() {
            isGet = false;
            return this;
        }

        public Builder get() {
            isGet = true;
            return this;
        }

        public BaseOkHttpClient build() {
            return new BaseOkHttpClient(this);
        }

        private Request buildRequest() {
            List<String[]> all = new ArrayList<>(params);
            // The token goes after the caller's params, so a caller-added token is sent twice;
            // while the provider is still null, no token is sent.
            if (App.mPreferenceProvider != null) {
                all.add(new String[]{"token", App.mPreferenceProvider.getToken()});
            }
            // GET ignores any added files and sends only the params, appended to any query already
            // in the URL.
            if (isGet) {
                HttpUrl parsed = HttpUrl.get(url);
                HttpUrl.Builder urlBuilder = parsed.newBuilder();
                for (String[] p : all) {
                    urlBuilder.addQueryParameter(p[0], p[1]);
                }
                return new Request.Builder().url(urlBuilder.build()).get().build();
            }
            RequestBody body;
            // The file list picks the body type: none gives form-urlencoded, and one or more gives
            // multipart, with the params as text parts before the files.
            if (files.isEmpty()) {
                FormBody.Builder form = new FormBody.Builder();
                for (String[] p : all) {
                    form.add(p[0], p[1]);
                }
                body = form.build();
            } else {
                MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
                for (String[] p : all) {
                    multipart.addFormDataPart(p[0], p[1]);
                }
                for (Object[] f : files) {
                    String fileName = (String) f[1];
                    // The type is guessed from the extension, e.g. a.jpg gives image/jpeg; names
                    // it cannot map fall back to application/octet-stream.
                    String type = URLConnection.guessContentTypeFromName(fileName);
                    MediaType mediaType = MediaType.parse(type == null ? "application/octet-stream" : type);
                    // The File is read when the request body is written, not here, so it must
                    // still exist when the upload runs.
                    multipart.addFormDataPart((String) f[0], fileName, RequestBody.create(mediaType, (File) f[2]));
                }
                body = multipart.build();
            }
            return new Request.Builder().url(url).post(body).build();
        }
    }
}
