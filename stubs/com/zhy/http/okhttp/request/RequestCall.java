// Stand-in for okhttputils (com.zhy.http.okhttp), because Maven Central does not serve it.
// Sends one built request asynchronously and hands the outcome to the callback on the main thread.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class RequestCall {

    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    public void execute(final StringCallback callback) {
        // The id passed to both callbacks is always 0 in this stub, while okhttputils passes the
        // id set on the request builder, which is 0 only by default.
        final int id = 0;
        OkHttpUtils.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                OkHttpUtils.runOnMain(() -> callback.onError(call, e, id));
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        IOException e = new IOException("request failed, response code: " + response.code());
                        OkHttpUtils.runOnMain(() -> callback.onError(call, e, id));
                        return;
                    }
                    final String text = body == null ? "" : body.string();
                    OkHttpUtils.runOnMain(() -> callback.onResponse(text, id));
                } catch (final IOException e) {
                    OkHttpUtils.runOnMain(() -> callback.onError(call, e, id));
                }
            }
        });
    }
}
