/*
 * OkHttp interceptor that gzip-compresses request bodies and sets identifying headers. Requests
 * with no body, or with a Content-Encoding header already set, pass through unchanged. Otherwise
 * it sets the category, JSON and Accept headers and a User-Agent built from the constructor
 * fields. It then compresses the body fully into memory and sends a replacement body with a known
 * length. Both the incoming request and the compressed request are logged at level "i".
 */
package com.valsaro.android.sdk.security.api;

import java.util.Arrays;

import java.io.IOException;
import java.util.Objects;

import nai.Logger2;
import nai.NaiUtils;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

public final class GzipRequestInterceptor implements Interceptor {
	public final String applicationCategory;
	public final String appName;
	public final String clientId;
	public final String clientVersion;
	public final boolean eSimEnabled;
	public final Logger2 logger;
	public final String manufacturer;
	public final String model;
	public final String osVersion;

	public GzipRequestInterceptor(String applicationCategory, String appName, String clientId, String manufacturer, String model, String osVersion, String clientVersion, boolean eSimEnabled) {
		// The logger is always the NaiUtils singleton; the constructor takes no logger argument.
		this.logger = NaiUtils.INSTANCE;
		this.applicationCategory = applicationCategory;
		this.appName = appName;
		this.clientId = clientId;
		this.manufacturer = manufacturer;
		this.model = model;
		this.osVersion = osVersion;
		this.clientVersion = clientVersion;
		this.eSimEnabled = eSimEnabled;
	}

	@Override
	public final Response intercept(Interceptor.Chain chain) throws IOException {
		Request originalRequest = chain.request();
		Logger2 defaultLogger = this.logger;
		defaultLogger.log("i", "security_module:/GzipInterceptor", "original request body: " + originalRequest);
		// A present Content-Encoding header means the body is treated as already encoded, so it is
		// not compressed a second time.
		if(originalRequest.body() == null || originalRequest.header("Content-Encoding") != null){
			return chain.proceed(originalRequest);
		}
		Request.Builder requestBuilder = originalRequest.newBuilder();
		requestBuilder.header("x-application-category", this.applicationCategory);
		requestBuilder.header("Content-Type", "application/json");
		requestBuilder.header("Accept", "*/*");
		// Nine values fill the nine %s slots in order. For example, appName "App", clientId "c1",
		// clientVersion "1.0", manufacturer "M", model "X", osVersion "13" and eSIM on give "App
		// c1 1.0 SecurityModule 3.2.6 M X 13 eSIM:true".
		String userAgent = String.format("%s %s %s %s %s %s %s %s eSIM:%s", Arrays.copyOf(new Object[]{this.appName, this.clientId, this.clientVersion, "SecurityModule", "3.2.6", this.manufacturer, this.model, this.osVersion, Boolean.valueOf(this.eSimEnabled)}, 9));
		requestBuilder.header("User-Agent", userAgent);
		String method = originalRequest.method();
		RequestBody requestBody = originalRequest.body();
		Objects.requireNonNull(requestBody);
		GzipRequestBody gzipRequestBody = new GzipRequestBody(requestBody);
		// Compress the body up front so its length is known.
		Buffer buffer = new Buffer();
		gzipRequestBody.writeTo(buffer);
		// Type 0 reports the buffer's size as the length and takes the media type from the gzip
		// body, which returns the original body's type.
		requestBuilder.method(method, new SwitchingRequestBody(0, gzipRequestBody, buffer));
		Objects.requireNonNull(requestBuilder);
		Request gzipRequest = requestBuilder.build();
		RequestBody loggedBody = originalRequest.body();
		Objects.requireNonNull(loggedBody);
		defaultLogger.log("i", "security_module:/GzipInterceptor", "compress request body: " + gzipRequest + ", " + new GzipRequestBody(loggedBody));
		return chain.proceed(gzipRequest);
	}
}
