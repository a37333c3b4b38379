/*
 * Sends JSON bodies by POST through one OkHttpClient and hands the outcome to a BaseCallback on
 * the main thread. post calls onRequestBefore at once on the caller's thread, then enqueues the
 * call. OkHttp's worker thread reads the reply and posts the result through a Handler bound to the
 * main looper. A 2xx gives onSuccess with the body text, any other status gives onError with the
 * status code, and a network error or a failed body read gives onFailure.
 */
package com.jallaren.erp.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * OkHttp 的封装：以 JSON 为请求体发送 POST 请求，结果在主线程上回调。
 */
public class OkHttpHelper {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private OkHttpClient mHttpClient;

    private Handler mHandler;

    public OkHttpHelper() {
        mHttpClient = new OkHttpClient();
        // The Handler is bound to the main looper whatever thread builds the helper, so every
        // callback after onRequestBefore runs on the main thread.
        mHandler = new Handler(Looper.getMainLooper());
    }

    public void post(String url, String json, final BaseCallback<String> callback) {
        final Request request = new Request.Builder()
                .url(url)
                .post(RequestBody.create(JSON, json))
                .build();

        callback.onRequestBefore();

        mHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                callbackFailure(callback, request, e);
            }

            @Override
            public void onResponse(final Response response) throws IOException {
                if (response.isSuccessful()) {
                    final String result;
                    try {
                        // The body is read here on the worker thread, not inside the Runnable,
                        // because string() blocks on I/O and a body can be read only once.
                        result = response.body().string();
                    } catch (IOException e) {
                        callbackFailure(callback, request, e);
                        return;
                    }
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(response, result);
                        }
                    });
                } else {
                    // The unread body is closed so its connection is released.
                    response.body().close();
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The exception argument is null on this path; only the status code
                            // tells what went wrong.
                            callback.onError(response, response.code(), null);
                        }
                    });
                }
            }
        });
    }

    private void callbackFailure(final BaseCallback<String> callback, final Request request, final Exception e) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(request, e);
            }
        });
    }
}
