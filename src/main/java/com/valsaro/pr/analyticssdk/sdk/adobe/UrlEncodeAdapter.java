/*
 * Receives the outcome of a URL encoding request made by TmoAdobeSdkProvider.encodeURL. A result
 * is cached on the provider and passed to the optional callback, and a failure is logged and
 * forwarded.
 */
package com.valsaro.pr.analyticssdk.sdk.adobe;

import com.adobe.marketing.mobile.AdobeError;
import com.valsaro.pr.analyticssdk.sdk.AdobeErrorCallback;
import com.valsaro.pr.analyticssdk.sdk.AnalyticsUrlEncodeCallback;

public final class UrlEncodeAdapter implements AdobeErrorCallback {
	final TmoAdobeSdkProvider provider;
	final AnalyticsUrlEncodeCallback callback;

	public UrlEncodeAdapter(TmoAdobeSdkProvider provider, AnalyticsUrlEncodeCallback callback) {
		this.provider = provider;
		this.callback = callback;
	}

	@Override
	public void call(Object url) {
		call((String) url);
	}

	public void call(String value) {
		// Unlike ExperienceCloudIdAdapter, a null result is still stored and passed on.
		TmoAdobeSdkProvider.setEncodedURL(provider, value);
		if (this.callback != null) {
			this.callback.encodedUrl(value);
		}
	}

	@Override
	public void fail(AdobeError adobeError) {
		TmoAdobeSdkProvider.logAdobeError(provider, "Append VisitorInfo to URL failed.", adobeError);
		if (this.callback != null) {
			this.callback.fail(adobeError);
		}
	}
}
