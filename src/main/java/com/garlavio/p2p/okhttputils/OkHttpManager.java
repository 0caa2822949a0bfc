/*
 * Sends GET, form POST and JSON POST requests asynchronously on one shared OkHttpClient and
 * returns each reply to a ResultCallback on the main thread. Every public entry point builds a
 * Request.Builder and ends in send, which stamps the current token header and enqueues the call.
 * OkHttp's worker thread reads the body, then either reports an HTTP error or posts the raw text
 * to the main thread. There ResultCallback.onResponse(String) checks the reply's "code" field,
 * parses the JSON into the subclass's type argument, and dispatches to onFailed, onError or
 * onResponse(T). A call tagged in getAsyn can be dropped later with cancelTag.
 */
package com.garlavio.p2p.okhttputils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.garlavio.p2p.base.OdyApplication;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Asynchronous requests to the shop server. Every request carries the stored token as "ut"; the
 * reply is parsed into the ResultCallback's type and handed over on the main thread.
 */
public class OkHttpManager {
    /**
     * One client serves every request, so calls share its connection pool and cancelTag reaches
     * any call made here.
     */
    private static final OkHttpClient client = new OkHttpClient();
    /**
     * Bound to the main looper, so for calls made through send every callback method runs on the
     * UI thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final Gson gson = new Gson();
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * A single form field; postAsyn adds the fields in array order.
     */
    public static class Param {
        String key;
        String value;

        public Param(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    public static void getAsyn(String url, ResultCallback<?> callback) {
        getAsyn(url, null, null, callback);
    }

    public static void getAsyn(String url, Map<String, String> params, ResultCallback<?> callback) {
        getAsyn(url, params, null, callback);
    }

    /**
     * Each map entry becomes a query parameter, URL-encoded by HttpUrl.Builder, so a url ending in
     * /list with {page=2} requests .../list?page=2. The tag is attached so that cancelTag(tag) can
     * cancel this call.
     */
    public static void getAsyn(String url, Map<String, String> params, Object tag, ResultCallback<?> callback) {
        HttpUrl.Builder builder = HttpUrl.parse(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        send(new Request.Builder().url(builder.build()).tag(tag), callback);
    }

    /**
     * Copies the map into Params in the map's iteration order and sends them as a form.
     */
    public static void postAsyn(String url, ResultCallback<?> callback, Map<String, String> params) {
        List<Param> list = new ArrayList<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            list.add(new Param(entry.getKey(), entry.getValue()));
        }
        postAsyn(url, callback, list.toArray(new Param[0]));
    }

    public static void postAsyn(String url, ResultCallback<?> callback, Param... params) {
        FormEncodingBuilder form = new FormEncodingBuilder();
        for (Param param : params) {
            // A null value is sent as an empty field, so Param("a", null) posts "a=".
            form.add(param.key, param.value == null ? "" : param.value);
        }
        // With no params the form is never built; a zero-length body with no media type is posted
        // instead.
        post(url, callback, params.length == 0 ? RequestBody.create(null, new byte[0]) : form.build());
    }

    /**
     * Gson serializes the whole map as the body, so {id=5} is sent as {"id":5} with the JSON media
     * type.
     */
    public static void postJsonAsyn(String url, ResultCallback<?> callback, Map<String, Object> params) {
        post(url, callback, RequestBody.create(JSON, gson.toJson(params)));
    }

    private static void post(String url, ResultCallback<?> callback, RequestBody body) {
        send(new Request.Builder().url(url).post(body), callback);
    }

    public static void cancelTag(Object tag) {
        client.cancel(tag);
    }

    /**
     * The token is read at every send, so a token changed between calls applies to the next
     * request.
     */
    private static void send(Request.Builder builder, final ResultCallback<?> callback) {
        builder.header("ut", OdyApplication.getValueByKey("token", ""));
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // Network failures reach onError on the main thread through deliverError.
                callback.deliverError(request, e);
            }

            @Override
            public void onResponse(final Response response) throws IOException {
                // The body is read here on OkHttp's worker thread, before any switch to the main
                // thread, and reading it also consumes and closes it; an unsuccessful reply's body
                // is read and then dropped.
                final String body = response.body().string();
                // Status codes outside 200–299 become an IOException such as "HTTP 500" together
                // with the request, and the body is never parsed.
                if (!response.isSuccessful()) {
                    callback.deliverError(response.request(), new IOException("HTTP " + response.code()));
                    return;
                }
                // Only the text that was already read crosses to the main thread, where parsing
                // and all result callbacks run.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResponse(body);
                    }
                });
            }
        });
    }

    /**
     * Receives one reply as the T its anonymous subclass names.
     */
    public static abstract class ResultCallback<T> {
        /**
         * Receives network failures and non-2xx statuses with their request, and bodies that
         * cannot be parsed with a null request.
         */
        public abstract void onError(Request request, Exception e);

        public abstract void onResponse(T response);

        /**
         * A reply whose code is not "0".
         */
        public void onFailed(String code, String message) {
            Log.w("OkHttpManager", "failed " + code + ": " + message);
        }

        /**
         * Parses the body and passes it on: a code other than "0" to onFailed, else to
         * onResponse(T).
         */
        public void onResponse(String json) {
            T result;
            // Malformed JSON, a code that is an object or array, or a body Gson cannot map to T
            // throws a RuntimeException, which is reported through onError with a null request
            // instead of a partial result.
            try {
                JsonElement element = new JsonParser().parse(json);
                if (element.isJsonObject()) {
                    JsonObject object = element.getAsJsonObject();
                    JsonElement code = object.get("code");
                    // {"code":"0",...} and {"code":0} both go on to parsing, while
                    // {"code":"-1","message":"no"} calls onFailed("-1","no"). A reply without
                    // "code", or one that is not an object, is parsed directly.
                    if (code != null && !code.isJsonNull() && !"0".equals(code.getAsString())) {
                        JsonElement message = object.get("message");
                        // A missing or JSON-null message is passed on as "".
                        onFailed(code.getAsString(), message == null || message.isJsonNull() ? "" : message.getAsString());
                        return;
                    }
                }
                result = gson.fromJson(element, resultType());
            } catch (RuntimeException e) {
                onError(null, e);
                return;
            }
            // Called outside the try, so an exception thrown by the subclass's own handler is not
            // reported as a parse error.
            onResponse(result);
        }

        /**
         * For new ResultCallback<UserDetailBean>() {...} the generic superclass is
         * ResultCallback<UserDetailBean>, so UserDetailBean is returned. A subclass whose direct
         * superclass carries no type argument falls back to String.
         */
        private Type resultType() {
            Type type = getClass().getGenericSuperclass();
            return type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : String.class;
        }

        /**
         * OkHttp calls onFailure and onResponse on its own thread, so errors are posted here to
         * reach onError on the main thread.
         */
        void deliverError(final Request request, final Exception e) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    onError(request, e);
                }
            });
        }
    }
}
