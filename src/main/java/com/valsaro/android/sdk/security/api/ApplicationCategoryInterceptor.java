/*
 * OkHttp interceptor that rebuilds each outgoing request with a fixed set of headers, including
 * the category given to the constructor, and passes it on down the chain. It leaves the request
 * body as it is.
 */
package com.valsaro.android.sdk.security.api;

import java.io.IOException;
import java.util.Objects;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class ApplicationCategoryInterceptor implements Interceptor {
    public final String applicationCategory;

    public ApplicationCategoryInterceptor(String applicationCategory) {
        this.applicationCategory = applicationCategory;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Request.Builder requestBuilder = originalRequest.newBuilder();
        // Request.Builder.header replaces any earlier value with the same name, so each header set
        // here ends up with one value.
        requestBuilder.header("Content-Type", "application/json");
        requestBuilder.header("x-application-category", this.applicationCategory);
        requestBuilder.header("Accept-Encoding", "gzip");
        requestBuilder.header("Content-Encoding", "gzip");
        requestBuilder.header("Content-Type", "application/json");
        requestBuilder.header("Accept", "*/*");
        Objects.requireNonNull(requestBuilder);
        requestBuilder.build();
        Objects.requireNonNull(requestBuilder);
        // Only the request built here is sent on; the chain's original request is not used again.
        return chain.proceed(requestBuilder.build());
    }
}
