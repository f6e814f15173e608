package com.valsaro.android.sdk.security.api;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;

import vvm.service.message.AkaRequest;
import vvm.service.message.AuthRequest;
import vvm.service.message.DeviceList;
import vvm.service.message.DeviceQuery;
import vvm.service.message.MSISDNMessageObject;
import vvm.service.message.ManagePushTokenRequest;
import vvm.service.message.ManageServiceProvision;
import vvm.service.message.ManageServiceServiceInstance;

/**
 * Each request method hands a suspend block to getResult with the caller's Continuation, so
 * results come back in ApiResultSource's wrapped form.
 */
public final class DeviceRemoteDataSource extends ApiResultSource {
	public final GenericDevicesService api;

	public DeviceRemoteDataSource(GenericDevicesService apiInterface) {
		this.api = apiInterface;
	}

	/**
	 * Returns Object because a suspending call may yield the coroutine suspension marker instead
	 * of a finished result.
	 */
	public final Object requestDeviceList(DeviceList dlreq, MSISDNMessageObject msisdn, Continuation isp) {
		return getResult(new RemoteDataSource$apiGenericDevices$4(this, dlreq, msisdn, null), isp);
	}

	public final Object requestDeviceRecord(AuthRequest dlreq, MSISDNMessageObject msisdn, Continuation isp) {
		return getResult(new RemoteDataSource$apiGenericDevices$16(this, dlreq, msisdn, null), isp);
	}

	public final Object requestDeviceFilter(AuthRequest areq, ManageServiceProvision dlreq, Continuation isp) {
		return getResult(new RemoteDataSource$apiGenericDevices$8(this, areq, dlreq, null), isp);
	}

	public final Object requestDeviceSync(AuthRequest areq, ManageServiceServiceInstance dlreq, Continuation isp) {
		return getResult(new RemoteDataSource$apiGenericDevices$12(this, areq, dlreq, null), isp);
	}

	public final Object requestDevice(AkaRequest areq, MSISDNMessageObject dlreq, Continuation isp) {
		return getResult(new RemoteDataSource$apiGenericDevices$14(this, areq, dlreq, null), isp);
	}

	public final Object requestDeviceUpdate(AkaRequest areq, ManageServiceProvision dlreq, Continuation isp) {
		return getResult(new RemoteDataSource$apiGenericDevices$6(this, areq, dlreq, null), isp);
	}

	public final Object requestDeviceStatus(AkaRequest areq, ManageServiceServiceInstance dlreq, Continuation isp) {
		return getResult(new RemoteDataSource$apiGenericDevices$10(this, areq, dlreq, null), isp);
	}

	public final Object requestDeviceQuery(DeviceQuery dlreq, Continuation isp) {
		return getResult(new RemoteDataSource$apiGenericDevices$2(this, dlreq, null), isp);
	}

	/**
	 * Static and unwrapped: whatever postGenericDevices returns, including a suspension marker,
	 * reaches the caller as is, bypassing getResult.
	 */
	public static final Object registerDevices(DeviceRemoteDataSource dataSource, ArrayList list, Continuation isp) {
		return dataSource.api.postGenericDevices(list, isp);
	}

	/**
	 * Takes an AkaRequest, whereas updatePushToken takes an AuthRequest with the same
	 * ManagePushTokenRequest.
	 */
	public final Object registerPushToken(AkaRequest areq, ManagePushTokenRequest dlreq, Continuation isp) {
		return getResult(new RemoteDataSource$registerPushToken$2(this, areq, dlreq, null), isp);
	}

	public final Object updatePushToken(AuthRequest areq, ManagePushTokenRequest dlreq, Continuation isp) {
		return getResult(new RemoteDataSource$registerPushToken$4(this, areq, dlreq, null), isp);
	}
}
