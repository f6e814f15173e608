/*
 * Remote data source that sends device, authentication, service and push-token requests through
 * the GenericDevicesService held in its field. Each instance method hands
 * ApiResultSource.getResult a lambda and the caller's Continuation, with JsonArray as the type
 * argument. The lambda calls a static helper in a matching Kt class with this source and the
 * request objects. The Continuation parameter and Object return follow the Kotlin suspending-call
 * convention, so Java callers drive them with a coroutine continuation.
 */
package com.valsaro.android.sdk.security.api;

import com.google.gson.JsonArray;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;

import com.valsaro.visualvoicemail.api.model.MSISDNMessageObject;
import com.valsaro.visualvoicemail.api.model.ManagePushTokenRequest;
import com.valsaro.visualvoicemail.api.model.ManageServiceProvision;
import com.valsaro.visualvoicemail.api.model.ManageServiceServiceInstance;
import com.valsaro.visualvoicemail.api.model.ThreegppAuth;
import com.valsaro.visualvoicemail.api.model.ThreegppAuthAkaChallengeResponse;
import com.valsaro.visualvoicemail.api.model.ThreegppAuthAkaImsi;
import com.valsaro.visualvoicemail.api.model.ThreegppAuthIP;

public final class DeviceRemoteDataSource extends ApiResultSource {
	/**
	 * Service the helpers and registerDevices call; set once in the constructor and never
	 * replaced.
	 */
	public final GenericDevicesService api;

	public DeviceRemoteDataSource(GenericDevicesService apiInterface) {
		this.api = apiInterface;
	}

	/**
	 * The lambda's continuation is the one getResult supplies, which need not be isp. The other
	 * getResult methods follow the same pattern with different request types and helpers.
	 */
	public final Object postAkaChallengeResponseAndMsisdn(ThreegppAuthAkaChallengeResponse dlreq, MSISDNMessageObject msisdn, Continuation isp) {
		return this.<JsonArray>getResult(continuation -> PostAkaChallengeResponseAndMsisdnKt.postAkaChallengeResponseAndMsisdn(this, dlreq, msisdn, continuation), isp);
	}

	public final Object postThreegppAuthIpAndMsisdn(ThreegppAuthIP dlreq, MSISDNMessageObject msisdn, Continuation isp) {
		return this.<JsonArray>getResult(continuation -> PostThreegppAuthIpAndMsisdnKt.postThreegppAuthIpAndMsisdn(this, dlreq, msisdn, continuation), isp);
	}

	public final Object postThreegppAuthIpAndServiceProvision(ThreegppAuthIP areq, ManageServiceProvision dlreq, Continuation isp) {
		return this.<JsonArray>getResult(continuation -> PostThreegppAuthIpAndServiceProvisionKt.postThreegppAuthIpAndServiceProvision(this, areq, dlreq, continuation), isp);
	}

	public final Object postThreegppAuthIpAndServiceInstance(ThreegppAuthIP areq, ManageServiceServiceInstance dlreq, Continuation isp) {
		return this.<JsonArray>getResult(continuation -> PostThreegppAuthIpAndServiceInstanceKt.postThreegppAuthIpAndServiceInstance(this, areq, dlreq, continuation), isp);
	}

	public final Object postThreegppAuthAndMsisdn(ThreegppAuth areq, MSISDNMessageObject dlreq, Continuation isp) {
		return this.<JsonArray>getResult(continuation -> PostThreegppAuthAndMsisdnKt.postThreegppAuthAndMsisdn(this, areq, dlreq, continuation), isp);
	}

	public final Object postThreegppAuthAndServiceProvision(ThreegppAuth areq, ManageServiceProvision dlreq, Continuation isp) {
		return this.<JsonArray>getResult(continuation -> PostThreegppAuthAndServiceProvisionKt.postThreegppAuthAndServiceProvision(this, areq, dlreq, continuation), isp);
	}

	public final Object postThreegppAuthAndServiceInstance(ThreegppAuth areq, ManageServiceServiceInstance dlreq, Continuation isp) {
		return this.<JsonArray>getResult(continuation -> PostThreegppAuthAndServiceInstanceKt.postThreegppAuthAndServiceInstance(this, areq, dlreq, continuation), isp);
	}

	public final Object postThreegppAuthAkaImsi(ThreegppAuthAkaImsi dlreq, Continuation isp) {
		return this.<JsonArray>getResult(continuation -> PostThreegppAuthAkaImsiKt.postThreegppAuthAkaImsi(this, dlreq, continuation), isp);
	}

	/**
	 * Unlike the other calls, this static method skips getResult and returns the service call's
	 * result directly with the caller's Continuation. The list is passed on unchanged and has no
	 * element type, so any contents reach postGenericDevices.
	 */
	public static final Object registerDevices(DeviceRemoteDataSource dataSource, ArrayList list, Continuation isp) {
		return dataSource.api.postGenericDevices(list, isp);
	}

	/**
	 * Registers with a ThreegppAuth request, while updatePushToken below takes a ThreegppAuthIP;
	 * both send a ManagePushTokenRequest.
	 */
	public final Object registerPushToken(ThreegppAuth areq, ManagePushTokenRequest dlreq, Continuation isp) {
		return this.<JsonArray>getResult(continuation -> PostThreegppAuthAndPushTokenKt.postThreegppAuthAndPushToken(this, areq, dlreq, continuation), isp);
	}

	public final Object updatePushToken(ThreegppAuthIP areq, ManagePushTokenRequest dlreq, Continuation isp) {
		return this.<JsonArray>getResult(continuation -> PostThreegppAuthIpAndPushTokenKt.postThreegppAuthIpAndPushToken(this, areq, dlreq, continuation), isp);
	}
}
