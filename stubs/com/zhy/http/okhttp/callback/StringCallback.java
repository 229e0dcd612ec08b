// Stand-in for okhttputils (com.zhy.http.okhttp), because Maven Central does not serve it.
// The callback of a request whose response body is read as text.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

public abstract class StringCallback {

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(String response, int id);
}
