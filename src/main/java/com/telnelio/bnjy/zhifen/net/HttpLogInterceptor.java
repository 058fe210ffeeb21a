package com.telnelio.bnjy.zhifen.net;

import com.telnelio.bnjy.zhifen.util.LogUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Network interceptor of the API clients: logs each request and the status of its reply.
 */
public class HttpLogInterceptor implements Interceptor {

    private static final String TAG = "HttpLog";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        LogUtil.d(TAG, request.method() + " " + request.url());
        Response response = chain.proceed(request);
        LogUtil.d(TAG, response.code() + " " + request.url());
        return response;
    }
}
