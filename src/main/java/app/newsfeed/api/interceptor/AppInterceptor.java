/*
 * An OkHttp interceptor that passes each request on unchanged and returns the response it gets
 * back.
 */
package app.newsfeed.api.interceptor;

import android.app.Application;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 应用拦截器：请求原样发出（应用没有要加的公共头）
 */
public class AppInterceptor implements Interceptor {
    private final Application application;

    public AppInterceptor(Application application) {
        this.application = application;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
