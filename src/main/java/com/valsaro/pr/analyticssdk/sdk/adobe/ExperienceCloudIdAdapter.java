/*
 * Receives the outcome of the Experience Cloud ID request that
 * TmoAdobeSdkProvider.fetchExperienceCloudId registers it with. On success it caches the ID on the
 * provider and in TmoAnalyticsSdk, then hands the provider's copy to the optional callback. On
 * failure it logs through the provider and forwards the error.
 */
package com.valsaro.pr.analyticssdk.sdk.adobe;

import com.adobe.marketing.mobile.AdobeError;
import com.valsaro.pr.analyticssdk.sdk.AdobeErrorCallback;
import com.valsaro.pr.analyticssdk.sdk.ExperienceCloudIdCallback;
import com.valsaro.pr.analyticssdk.sdk.event.TmoAnalyticsSdk;

public final class ExperienceCloudIdAdapter implements AdobeErrorCallback {

	final TmoAdobeSdkProvider provider;
	final ExperienceCloudIdCallback callback;

	public ExperienceCloudIdAdapter(TmoAdobeSdkProvider provider, ExperienceCloudIdCallback callback) {
		this.provider = provider;
		this.callback = callback;
	}

	@Override
	public void call(Object id) {
		// The cast throws ClassCastException if the result is not a String.
		call((String) id);
	}

	public void call(String value) {
		// A null ID is ignored: nothing is stored and neither callback method runs.
		if (value != null) {
			TmoAdobeSdkProvider.setExperienceCloudId(provider, value);
			TmoAnalyticsSdk.setExperienceCloudId(value);
			if (callback != null) {
				callback.experienceCloudId(TmoAdobeSdkProvider.getExperienceCloudId2(provider));
			}
		}
	}

	@Override
	public void fail(AdobeError adobeError) {
		TmoAdobeSdkProvider.logAdobeError(provider, "Fetching ExperienceCloudId failed.", adobeError);
		if (callback != null) {
			callback.fail(adobeError);
		}
	}
}
