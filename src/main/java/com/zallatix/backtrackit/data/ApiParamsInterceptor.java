/*
 * Adds a fixed set of query parameters to the URL of each outgoing request, then passes the
 * request on down the OkHttp chain. The parameters are the language, an API key, the country given
 * at construction, an app version and the platform.
 */
package com.zallatix.backtrackit.data;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Response;

import java.io.IOException;

public final class ApiParamsInterceptor implements Interceptor {
    public final String country;

    public ApiParamsInterceptor(String country) {
        this.country = country;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        HttpUrl.Builder requestBuilder = chain.request().url().newBuilder();
        requestBuilder.addQueryParameter("userlanguage", "english");
        HttpUrl.Builder params = requestBuilder;
        params.addQueryParameter("key", "API_KEY_PLACEHOLDER");
        params.addQueryParameter("country", this.country);
        requestBuilder.addQueryParameter("bappversion", "1");
        requestBuilder.addQueryParameter("platform", "android");
        // Only the URL of the incoming request is swapped, so its method, headers and body carry
        // over. addQueryParameter appends, so a name already in the URL is added a second time
        // rather than replaced.
        return chain.proceed(chain.request().newBuilder().url(requestBuilder.build()).build());
    }
}
