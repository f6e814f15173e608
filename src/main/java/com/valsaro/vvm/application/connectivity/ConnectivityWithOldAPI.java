/*
 * Answers connectivity questions on older Android from the legacy per-type NetworkInfo and never
 * requests or routes networks. The request and route methods return false, and lockConnection and
 * doneUsingSyncingConnection do nothing.
 */
package com.valsaro.vvm.application.connectivity;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.valsaro.vvm.application.Preferences;

import java.net.InetAddress;

/**
 * Implementation of Connectivity class for Android versions before Lollipop, kept as a singleton.
 */

public class ConnectivityWithOldAPI extends Connectivity {


	private ConnectivityWithOldAPI() {	}

	public static ConnectivityWithOldAPI getInstance() {
		return Holder.sInstance;
	}

	private static class Holder
	{
		private static final ConnectivityWithOldAPI sInstance = new ConnectivityWithOldAPI ();
	}


	@Override
	public boolean isMobileNetworkConnected() {
		// A missing mobile NetworkInfo counts as not connected.
		NetworkInfo mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		return mobile != null && mobile.isConnected();
	}


	@Override
	public boolean isReadyToSync() {
		NetworkInfo mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

		boolean isConnected = mobile != null && mobile.isConnected();
		// If mobile is not connected, Wi-Fi being on is enough to count as connected.
		if (!isConnected) isConnected = isWifiOn() ? true : false;

		// Roaming is read from the mobile network even when connectivity comes from Wi-Fi. So
		// mobile roaming with the roaming preference off returns false in either case.
		boolean isRoamingOn = mobile != null && mobile.isRoaming();
		if (isConnected && isRoamingOn) {
			boolean VVMRoamingEnabled = Preferences.getPreferences(mContext).getRoaming();
			if (!VVMRoamingEnabled) {
				return false;
			}

		}
		return isConnected;
	}

	@Override
	public boolean requestConnectionForSyncing() throws IllegalArgumentException {
		// No cellular request exists on this path, so callers always get false.
		return false;
	}

	//since no mobile network request intialized so nothing to ensure
	@Override
	public boolean ensureRouteViaCellular(InetAddress address) {
		return false;
	}

	// nothing to unregister
	@Override
	public void doneUsingSyncingConnection() {
	}

	@Override
	public void lockConnection() {
	}

}
