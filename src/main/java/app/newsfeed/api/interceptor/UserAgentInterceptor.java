/*
 * An OkHttp interceptor that sets the User-Agent header from OkGo's HttpHeaders.getUserAgent on
 * each request.
 */
package app.newsfeed.api.interceptor;

import com.lzy.okgo.model.HttpHeaders;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 每个请求带上 HttpHeaders.setUserAgent 设的 User-Agent
 */
public class UserAgentInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        String userAgent = HttpHeaders.getUserAgent();
        // With no agent set, the request goes on untouched.
        if (userAgent == null) {
            return chain.proceed(chain.request());
        }
        // header() replaces any User-Agent the request already has.
        return chain.proceed(chain.request().newBuilder().header("User-Agent", userAgent).build());
    }
}
