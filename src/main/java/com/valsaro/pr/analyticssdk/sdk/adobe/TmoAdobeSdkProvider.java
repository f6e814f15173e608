/*
 * Routes app analytics to the Adobe mobile SDK, with each path gated by TmoAdobeSdkConfig flags.
 * sendEventToAdobe stamps the cached Experience Cloud ID onto the event, flattens it into a string
 * map, applies the location and IP rules in pIIData, and passes it to MobileCore as an action or a
 * state. The ID and encoded URL fields are filled later by ExperienceCloudIdAdapter and
 * UrlEncodeAdapter through static setters, so events sent before the ID arrives carry null.
 * Lifecycle, advertising ID, sync identifier and push notification tracking are also forwarded
 * here.
 */
package com.valsaro.pr.analyticssdk.sdk.adobe;

import android.content.Intent;
import android.os.BaseBundle;

import com.adobe.marketing.mobile.AdobeError;
import com.adobe.marketing.mobile.Identity;
import com.adobe.marketing.mobile.MobileCore;
import com.adobe.marketing.mobile.VisitorID;
import com.google.common.base.Strings;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.AnalyticsEvent;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.AnalyticsEventWithPage;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.PageIdentity;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.PageViewReference;
import com.valsaro.myaccount.events.pojos.collector.event.ClientSideEvent;
import com.valsaro.myaccount.events.pojos.collector.event.eventdata.BaseEventData;
import com.valsaro.pr.analyticssdk.sdk.AnalyticsUrlEncodeCallback;
import com.valsaro.pr.analyticssdk.sdk.ExperienceCloudIdCallback;
import com.valsaro.pr.analyticssdk.sdk.event.TmoAnalyticsProvider;
import com.valsaro.pr.analyticssdk.utils.AnalyticsSdkLog;

import java.util.HashMap;
import java.util.Map;

public class TmoAdobeSdkProvider implements TmoAnalyticsProvider {

	/**
	 * Action codes written into notification tracking data; trackingNotifications matches its
	 * action argument against the literals 1, 2 and 7, which equal these values.
	 */
	public static int LOCAL_OPEN = 1;
	public static int LOCAL_CLICK = 2;
	public static int LOCAL_IMPRESSIONS = 7;

	private TmoAdobeSdkConfig tmoAdobesdkConfig;
	/**
	 * Null until an ExperienceCloudIdAdapter stores a result.
	 */
	private String experienceCloudId = null;
	/**
	 * Overwritten with each result delivered to a UrlEncodeAdapter, including null.
	 */
	private String encodedURL = null;


	public TmoAdobeSdkProvider(TmoAdobeSdkConfig tmoAdobesdkConfig) {
		this.tmoAdobesdkConfig = tmoAdobesdkConfig;
	}

	/**
	 * Static accessors let the package's adapter classes reach this provider's private state.
	 */
	public static String getExperienceCloudId2(TmoAdobeSdkProvider provider) {
		return provider.experienceCloudId;
	}

	public static void setEncodedURL(TmoAdobeSdkProvider provider, String encodedURL) {
		provider.encodedURL = encodedURL;
	}

	public static void setExperienceCloudId(TmoAdobeSdkProvider provider, String experienceCloudId) {
		provider.experienceCloudId = experienceCloudId;
	}

	public static void logAdobeError(TmoAdobeSdkProvider provider, String error, AdobeError adobeError) {
		provider.printAdobeError(error, adobeError);
	}

	@Override
	public void sendAdvertisingInfo(String advertisingId) {
		// When sharing is disabled the ID is only logged as an error and nothing is passed on.
		if (tmoAdobesdkConfig.shareAdvertisingIDFeatureEnabled()) {
			AnalyticsSdkLog.d(String.format("Adobe_AdvertisingID : %s", advertisingId));
			MobileCore.h(advertisingId);
		} else {
			AnalyticsSdkLog.e("Failed to set AdvertisingIdentifier, as AdvertisingIDFeature is disabled.");
		}
	}

	@Override
	public void fetchExperienceCloudId(ExperienceCloudIdCallback callback) {
		// When Identify is disabled, the callback fails at once with UNEXPECTED_ERROR.
		if (tmoAdobesdkConfig.isIdentifyEnabled()) {
			Identity.b(new ExperienceCloudIdAdapter(this, callback));
		} else {
			if (callback != null) {
				callback.fail(AdobeError.UNEXPECTED_ERROR);
			}
			AnalyticsSdkLog.e("Failed to call getExperienceCloudId() as AdobeSdkConfig's Identify is not enabled.");
		}
	}

	@Override
	public void encodeURL(String url, AnalyticsUrlEncodeCallback callback) {
		// When Identify is disabled, the callback is never notified; only an error is logged.
		if (tmoAdobesdkConfig.isIdentifyEnabled()) {
			Identity.a(url, new UrlEncodeAdapter(this, callback));
		} else {
			AnalyticsSdkLog.e("Failed to appendVisitorInfo as AdobeSdkConfig's Identify is not enabled.");
		}
	}

	/**
	 * @return Adobe event format
	 */
	private Map convertToAdobeJsonFromat(ClientSideEvent eventData) {
		// Null event in, null map out.
		if (eventData != null) {
			return TmoAdobeConstants.flattenEventToAdobeFormat(eventData);
		}
		return null;
	}

	/**
	 * Mutates the event data in place, and only when it is an AnalyticsEventWithPage.
	 */
	private void expCloudId(ClientSideEvent eventData) {
		final AnalyticsEvent event = getAnalyticsEventDetails(eventData);
		if (null != event) {
			event.withExperienceCloudId(experienceCloudId);
		}
	}

	/**
	 * Stored under a flat dotted key; the value is null if the ID has not been fetched yet.
	 */
	private void experienceCloudIdtoALLEvents(Map adobeJson) {
		adobeJson.put("adobe_app_event.event_data.experience_cloud_id", experienceCloudId);
	}

	/**
	 * @return Analytics Event object
	 */
	private AnalyticsEventWithPage getAnalyticsEventDetails(final ClientSideEvent eventData) {
		// isInstance is false for null, so missing event data also yields null.
		final BaseEventData baseEventData = eventData.getEventData();
		AnalyticsEventWithPage analyticsEvent = null;
		if (AnalyticsEventWithPage.class.isInstance(baseEventData)) {
			analyticsEvent = (AnalyticsEventWithPage) baseEventData;
		}
		return analyticsEvent;
	}

	/**
	 * @param eventData event to send
	 * @return true if the event was sent to Adobe as an action or a state, else false
	 */
	@Override
	public boolean sendEventToAdobe(ClientSideEvent eventData) {
		if (!tmoAdobesdkConfig.isEnabled() || eventData == null) {
			return false;
		}

		// Stamping happens before the candidate check, so events that are not sent are still
		// mutated.
		expCloudId(eventData);

		if (tmoAdobesdkConfig.isAdobeCandidateEvent(eventData)) {

			Map<String, String> adobeJson = convertToAdobeJsonFromat(eventData);

			if (adobeJson != null) {

				experienceCloudIdtoALLEvents(adobeJson);
				// The action check runs first, so an event that qualifies as both is sent only as
				// an action.
				if (tmoAdobesdkConfig.isActionEvent(eventData)) {
					Map<String, String> piiJsonData = pIIData(adobeJson);
					TmoAdobeConstants.printAdobeEvent(eventData.getEventType(), piiJsonData);
					MobileCore.n(eventData.getEventType(), piiJsonData);
					return true;
				}
				if (tmoAdobesdkConfig.isStateEvent(eventData)) {
					Map<String, String> piiJsonData = pIIData(adobeJson);
					TmoAdobeConstants.printAdobeEvent(eventData.getEventType(), piiJsonData);
					// The page ID is preferred as the state name; for example, an empty page ID
					// gives null here, so the event type is used instead.
					MobileCore.o(trackStateKeyType(eventData) != null ? trackStateKeyType(eventData) : eventData.getEventType(), piiJsonData);
					return true;
				}
			}
		}
		return false;
	}

	private String trackStateKeyType(ClientSideEvent eventData) {
		final AnalyticsEventWithPage event = getAnalyticsEventDetails(eventData);
		// Requires AnalyticsEventWithPage event data, because event is dereferenced without a null
		// check.
		if (PageViewReference.class.isInstance(event.getSourcePageViewReference())) {
			PageIdentity pageReference = event.getSourcePageViewReference();
			if (!Strings.isNullOrEmpty(pageReference.getPageId()))
				return pageReference.getPageId();
		}
		return null;
	}

	/**
	 * @param jsonData
	 * @return jsonData with PII data formatting if its enabled.else returns the data as it is
	 */
	public Map pIIData(Map jsonData) {
		// Mutates the map passed in and returns that same instance.
		if (!tmoAdobesdkConfig.shareUserLocationFeatureEnabled()) {
			jsonData.remove("adobe_app_event.location_lat");
			jsonData.remove("adobe_app_event.location_long");
		}
		// The IP is added only when sharing is enabled, and its value comes from the config.
		if (tmoAdobesdkConfig.shareUserIPAddressFeatureEnabled())
			jsonData.put("adobe_app_event.ipv4", tmoAdobesdkConfig.getIpAddress());
		return jsonData;
	}

	public void collectPII(Map<String, String> piiMap) {
		MobileCore.a(piiMap);
	}

	/**
	 * @param state giving details about lifecycle events in different state like start and stop
	 * @param data  data for the tracking events
	 */
	@Override
	public void sendLifeCycleEvent(String state, Map<String, String> data) {
		// Only the two foreground state strings do anything; other states are ignored, and a null
		// state throws NullPointerException from the string switch.
		if (tmoAdobesdkConfig.getTrackLifeCycleEvents()) {
			switch (state) {
				case "analytics.lifecycle.foreground_start":
					MobileCore.f(data);
					break;
				case "analytics.lifecycle.foreground_stop":
					MobileCore.e();
					break;
			}
		}
	}

	public void setSyncIdentifier(String variableType, String identifier, VisitorID.AuthenticationState authState) {
		Identity.d(variableType, identifier, authState);
	}


	public void trackingNotifications(Intent intent, int action) {
		// getExtras returns null when the intent carries no extras.
		BaseBundle bundle = intent.getExtras();

		if (bundle != null) {
			// The cast throws ClassCastException if the extra is not a HashMap.
			HashMap userInfo = (HashMap) bundle.get("NOTIFICATION_USER_INFO");
			if (userInfo != null) {
				String deliveryId = (String) userInfo.get("deliveryId");
				String broadlogId = (String) userInfo.get("broadlogId");

				HashMap<String, String> keyData = new HashMap<>();
				// Both IDs are required; if either is missing nothing is sent.
				if (deliveryId != null && broadlogId != null) {
					keyData.put("deliveryId", deliveryId);
					keyData.put("broadlogId", broadlogId);
					// Action 1 sends twice using the same map, first with action "2" and then,
					// after overwriting it, with "1"; 2 sends "2", 7 sends "7", and any other
					// value returns without sending.
					switch (action) {
						case 1:
							keyData.put("action", String.valueOf(LOCAL_CLICK));
							collectMessageInfo(keyData);
							keyData.put("action", String.valueOf(LOCAL_OPEN));
							break;
						case 2:
							keyData.put("action", String.valueOf(LOCAL_CLICK));
							break;
						case 7:
							keyData.put("action", String.valueOf(LOCAL_IMPRESSIONS));
							break;
						default:
							return;
					}
					collectMessageInfo(keyData);
				} else {
					AnalyticsSdkLog.e("Failed to call trackAction, as deliveryId or broadlogId is null.");
				}
			} else {
				AnalyticsSdkLog.e("Failed to call trackAction, as intent is missing NOTIFICATION_USER_INFO extra.");
			}
		} else {
			AnalyticsSdkLog.e("Failed to call trackAction. Missing intent extras.");
		}
	}

	/**
	 * Every notification event goes out under the name "tracking".
	 */
	private void collectMessageInfo(HashMap<String, String> keyData) {
		MobileCore.n("tracking", keyData);
	}


	private void printAdobeError(String error, AdobeError adobeError) {
		// Any AdobeError value not listed here produces no log line.
		if (adobeError == AdobeError.UNEXPECTED_ERROR) {
			AnalyticsSdkLog.e(error + " UNEXPECTED_ERROR");
		} else if (adobeError == AdobeError.CALLBACK_TIMEOUT) {
			AnalyticsSdkLog.e(error + " CALLBACK_TIMEOUT");
		} else if (adobeError == AdobeError.CALLBACK_NULL) {
			AnalyticsSdkLog.e(error + " CALLBACK_NULL");
		} else if (adobeError == AdobeError.EXTENSION_NOT_INITIALIZED) {
			AnalyticsSdkLog.e(error + " EXTENSION_NOT_INITIALIZED");
		}
	}
}
