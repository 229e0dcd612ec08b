package com.dalladex.ningguang.tools;

import com.alibaba.fastjson.JSON;
import com.dalladex.ningguang.app.bean.BaseBean;
import com.dalladex.ningguang.event.TokenExpire;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Interceptor of the app's HTTP client. When the backend answers that the login token has expired
 * (code 401 in the reply), it posts TokenExpire, on which the main screen shows the login-expired
 * dialog. The reply itself goes on to its caller unchanged.
 */
public class TokenInterceptor implements Interceptor {
    private static final int TOKEN_EXPIRED = 401;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (isTokenExpired(response.peekBody(64 * 1024).string())) {
            EventBus.getDefault().post(new TokenExpire(true));
        }
        return response;
    }

    private boolean isTokenExpired(String body) {
        try {
            BaseBean<?> bean = JSON.parseObject(body, BaseBean.class);
            return bean != null && bean.code == TOKEN_EXPIRED;
        } catch (RuntimeException notJson) {
            return false;
        }
    }
}
