package com.zallatix.backtrackit.data;

import J6.Interceptor;
import J6.Response;

import N6.RealInterceptorChain;

import java.io.IOException;

/**
 * Adds fixed query parameters, including language, key, country, app version and platform, to
 * every request.
 */
public final class ApiParamsInterceptor implements Interceptor {
    public final String country;

    public ApiParamsInterceptor(String country) {
        this.country = country;
    }

    @Override
    public final Response intercept(RealInterceptorChain chain) throws IOException {
        J6.B_2 requestBuilder = chain.e.b();
        ((J6.o_2) requestBuilder.y).d("userlanguage", "english");
        J6.o_2 params = (J6.o_2) requestBuilder.y;
        params.d("key", "API_KEY_PLACEHOLDER");
        params.d("country", this.country);
        ((J6.o_2) requestBuilder.y).d("bappversion", "1");
        ((J6.o_2) requestBuilder.y).d("platform", "android");
        // Builds the modified request and passes it on down the chain.
        return chain.a(requestBuilder.a());
    }
}
