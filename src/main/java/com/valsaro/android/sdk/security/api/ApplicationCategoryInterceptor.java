package com.valsaro.android.sdk.security.api;

import network.RequestPreparer;
import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.g0_2;

/**
 * Passes each request on with the configured application category and fixed JSON, gzip and Accept
 * values. Unlike GzipRequestInterceptor, it never checks for a body first.
 */
public final class ApplicationCategoryInterceptor implements Interceptor {
    public final String applicationCategory;

    public ApplicationCategoryInterceptor(String applicationCategory) {
        // Stored as given, with no null or empty check.
        this.applicationCategory = applicationCategory;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) {
        y6.b_2 originalRequest = ((bb.f_2) chain).f;
        g0_2 requestBuilder = new g0_2(originalRequest);
        requestBuilder.b("Content-Type", "application/json");
        requestBuilder.b("x-application-category", this.applicationCategory);
        requestBuilder.b("Accept-Encoding", "gzip");
        requestBuilder.b("Content-Encoding", "gzip");
        requestBuilder.b("Content-Type", "application/json");
        requestBuilder.b("Accept", "*/*");
        RequestPreparer.prepare(requestBuilder);
        requestBuilder.a();
        RequestPreparer.prepare(requestBuilder);
        return ((bb.f_2) chain).b(requestBuilder.a());
    }
}
