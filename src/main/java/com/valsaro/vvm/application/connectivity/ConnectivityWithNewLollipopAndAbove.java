/*
 * Decides whether voicemail sync can run and, on request, routes its traffic over a cellular
 * network. doRequestConnectionForSyncing registers two cellular network requests, one for MMS and
 * one for INTERNET capability, whose callbacks share mCellular and mIsConnected. Once
 * lockConnection sets mUseCellular and a network is held, openConnection and bindSocket go through
 * that network; otherwise they use default routing. doneUsingSyncingConnection unregisters both
 * callbacks and clears all four state fields, ending a request cycle. isReadyToSync answers
 * separately, from the active network's type and the roaming preference.
 */
package com.valsaro.vvm.application.connectivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.net.Uri;
import android.provider.Settings;

import com.valsaro.vvm.application.Log;
import com.valsaro.vvm.application.Preferences;
import com.valsaro.vvm.application.VVM;
import com.valsaro.vvm.application.permissions.PermissionHandler;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URL;
import java.net.URLConnection;

/**
 * Implementation of Connectivity class for Android 5+ (Lollipop+), kept as a singleton.
 */
@SuppressLint("NewApi")
public class ConnectivityWithNewLollipopAndAbove extends Connectivity {

	/**
	 * Network last accepted by either callback's onAvailable. It is null until a callback fires,
	 * and again after that network is lost or doneUsingSyncingConnection runs. Methods that test
	 * and then use it first copy it into a local, so both steps see the same value.
	 */
	private Network mCellular;

	// true while traffic has to be routed over the cellular network
	private boolean mUseCellular;
	private boolean mIsConnected = false;
	/**
	 * Set only after both requestNetwork calls, so doneUsingSyncingConnection unregisters only
	 * callbacks that were registered.
	 */
	private boolean mIsNetworkRequested = false;

	/**
	 * Instances come from getInstance; the constructor takes no arguments and sets no state.
	 */
	protected ConnectivityWithNewLollipopAndAbove() {
	}

	public static ConnectivityWithNewLollipopAndAbove getInstance() {
		return Holder.sInstance;
	}

	/**
	 * The holder class is initialized on the first getInstance call, so the single instance is
	 * created lazily, and class initialization creates it only once.
	 */
	private static class Holder {
		private static final ConnectivityWithNewLollipopAndAbove sInstance = new ConnectivityWithNewLollipopAndAbove();
	}


	private final ConnectivityManager.NetworkCallback mNetworkCallbackForMMSCapability =
			new LollipopAndAboveNetworkCallback() {
				// The capability name is used only in log messages; each callback's behaviour
				// comes from the request it is registered with.
				@Override
				protected String capability() {
					return "NET_CAPABILITY_MMS";
				}
			};

	private final ConnectivityManager.NetworkCallback mNetworkCallbackForInternetCapability =
			new LollipopAndAboveNetworkCallback() {
				@Override
				protected String capability() {
					return "NET_CAPABILITY_INTERNET";
				}
			};


	/**
	 * Both callback instances write the same fields. Whichever network arrives first is kept while
	 * it stays active and internet capable.
	 */
	private abstract class LollipopAndAboveNetworkCallback extends ConnectivityManager.NetworkCallback {
		protected abstract String capability();

		@Override
		public void onAvailable(Network network) {
			super.onAvailable(network);

			// keep the current cellular network if it is still active and internet capable
			if (mCellular != null) {
				logNetwork(mCellular, connectivityManager, "Current cellular ");

				// Example: the MMS request delivers network A, then the INTERNET request delivers
				// B. B replaces A only if A is no longer connected or connecting, or lacks
				// INTERNET capability.
				if (isActiveAndInternetCapable(connectivityManager, mCellular)) {
					Log.d("VVM", "Actually, we already have a better cellular network so this one will be ignored: " + capability());
					return;
				}

				Log.d("VVM", "Overwriting OLD cellular net with: " + capability());
			}
			mCellular = network;
			mIsConnected = true;
			if (VVM.DEBUG)
				logNetwork(mCellular, connectivityManager, "Network is ready, type: " + capability());
		}

		@Override
		public void onLost(Network network) {
			// A loss of the held network, reported to either callback, clears mCellular and mIsConnected.
			super.onLost(network);
			// A lost network that was never kept, or any loss while nothing is held, leaves the
			// state unchanged.
			if (!network.equals(mCellular))
				return;
			mIsConnected = false;
			logNetwork(mCellular, connectivityManager, "Cellular down");

			mCellular = null;
			if (VVM.DEBUG)
				logNetwork(network, connectivityManager, "Network is lost, type: " + capability());
		}

		@Override
		public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
			super.onCapabilitiesChanged(network, networkCapabilities);

			// This only logs; capability changes never alter mCellular or mIsConnected.
			@SuppressLint("NewApi")
			boolean hasMmsCapability = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_MMS);
			if (!hasMmsCapability)
				if (VVM.DEBUG)
					Log.d("VVM", "Capabilities was changed");
		}
	};


	/**
	 * Both checks must pass. A null NetworkInfo or null capabilities yields false.
	 */
	@SuppressLint("NewApi")
	private boolean isActiveAndInternetCapable(ConnectivityManager connectivityManager, Network network) {
		boolean ret = false;

		NetworkInfo info = connectivityManager.getNetworkInfo(network);
		if (info != null && info.isConnectedOrConnecting()) {
			NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
			if (capabilities != null) {
				ret = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
			}
		}

		return ret;
	}


	@Override
	public boolean isReadyToSync() {
		boolean bRet = false;

		// With no active network, nothing can be synced, so the method returns false without
		// scanning.
		NetworkInfo newtworkInfo = connectivityManager.getActiveNetworkInfo();
		if (newtworkInfo == null)
			return bRet;

		Network[] allnetworks = connectivityManager.getAllNetworks();
		for (int i = 0; i < allnetworks.length; i++) {
			NetworkInfo info = connectivityManager.getNetworkInfo(allnetworks[i]);
			if (info != null) {
				logActiveNetwork(allnetworks[i]);

				// A network counts only if it is CONNECTED and its type equals the active
				// network's type. Example: with Wi-Fi active and mobile also connected, the Wi-Fi
				// entry sets true and the mobile entry is skipped.
				if ((info.getType() == ConnectivityManager.TYPE_WIFI) && (info.getState().equals(NetworkInfo.State.CONNECTED)) && (info.getType() == newtworkInfo.getType())) {
					bRet = true;
					if (VVM.DEBUG)
						Log.d("VVM", "Network is WiFi");
				}

				else if ((info.getType() == ConnectivityManager.TYPE_MOBILE) && (info.getState().equals(NetworkInfo.State.CONNECTED)) && (info.getType() == newtworkInfo.getType())) {
					boolean isRoamingOn = info.isRoaming();
					// When the active mobile network is roaming and the roaming preference is off,
					// the method returns false at once, whatever earlier entries found.
					if (isRoamingOn) {
						boolean VVMRoamingEnabled = Preferences.getPreferences(mContext).getRoaming();
						if (!VVMRoamingEnabled) {
							return false;
						}
					}

					bRet = true;
					if (VVM.DEBUG)
						Log.d("VVM", "Network is Mobile");
				}
			}
		}

		return bRet;
	}



	@Override
	public boolean requestConnectionForSyncing() throws IllegalArgumentException {
		return doRequestConnectionForSyncing();
	}



	@Override
	public boolean startUsingMobileConnection(Uri source) {
		Log.d("VVM", "startUsingMobileConnection");

		// Locking happens first, so later openConnection and bindSocket calls route over cellular
		// even when no new request is needed. The || short-circuits: if mobile is already
		// connected, no request or wait is made.
		lockConnection();

		return isMobileNetworkConnected() || (requestConnection() && waitForMobileConnection(source));
	}



	/**
	 * The address is not used. The result is true only when the connection is locked and a
	 * cellular network is held.
	 */
	@Override
	public boolean ensureRouteViaCellular(InetAddress address) {
		boolean bResult = false;

		if (mUseCellular && mCellular != null) {
			{
				if (VVM.DEBUG)
					Log.d("VVM", "Network is cellular");

				bResult = true;
			}
		} else {
			if (VVM.DEBUG)
				Log.d("VVM", "Network is not cellular or unreachable");

		}

		return bResult;
	}

	@Override
	public void doneUsingSyncingConnection() {
		if (VVM.DEBUG)
			Log.d("VVM", "Stop using network feature...");

		// The flags and network are reset even when nothing was requested, so the method can be
		// called at any time to return to default routing.
		if (mIsNetworkRequested) {
			connectivityManager.unregisterNetworkCallback(mNetworkCallbackForMMSCapability);
			Log.d("VVM", "CallbackForMMSCapability unregistered");

			connectivityManager.unregisterNetworkCallback(mNetworkCallbackForInternetCapability);
			Log.d("VVM", "CallbackForInternetCapability unregistered");
		}

		mIsNetworkRequested = false;
		mIsConnected = false;

		mUseCellular = false;
		mCellular = null;
	}

	@Override
	public boolean isMobileNetworkConnected() {
		// prefer the actual state of the cellular network, otherwise fall back to the last callback state
		if (mCellular != null) {
			// A held network whose info is null or not TYPE_MOBILE falls through to the flag kept
			// by the callbacks.
			NetworkInfo networkInfo = connectivityManager.getNetworkInfo(mCellular);
			if (networkInfo != null && (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE))
				return networkInfo.isConnected();
		}

		return mIsConnected;
	}

	@Override
	public void lockConnection() {
		// This stays set until doneUsingSyncingConnection clears it.
		mUseCellular = true;
	}


	private boolean getMobileDataEnabledStatus() {
		// If the setting is absent, the default of 1 makes mobile data count as enabled.
		return (Settings.Global.getInt(mContext.getContentResolver(), "mobile_data", 1) == 1);
	}

	/**
	 * Returns false when mobile data is off or the write-settings permission is denied. It returns
	 * true either when a held network is already TYPE_MOBILE, in which case no request is made, or
	 * after both requests are registered. So true means the request was issued, not that a network
	 * is available yet.
	 */
	private boolean doRequestConnectionForSyncing() throws IllegalArgumentException {
		boolean result = false;
		boolean isMobileDataEnabled = getMobileDataEnabledStatus();
		if (VVM.DEBUG)
			Log.d("VVM", "isMobileDataEnabled status: " + isMobileDataEnabled);
		if (isMobileDataEnabled) {

			if (!PermissionHandler.getInstance().isWriteSettingsOn()) {
				if (VVM.DEBUG)
					Log.d("VVM", "Request Network failed - write settings permission is denied");
			} else {

				// The field is copied once so that the null check and getNetworkInfo see the same
				// network.
				Network cellular = mCellular;
				NetworkInfo cellularInfo = (cellular != null) ? connectivityManager.getNetworkInfo(cellular) : null;
				if ((cellularInfo != null) && cellularInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
					if (VVM.DEBUG)
						Log.d("VVM", "Skip doRequestConnectionForSyncing, mActiveNetwork is TYPE_MOBILE");
					return true;
				} else {
					if (VVM.DEBUG)
						Log.d("VVM", "Request Network");
					connectivityManager.requestNetwork(buildNetworkRequest(NetworkCapabilities.NET_CAPABILITY_MMS), mNetworkCallbackForMMSCapability);
					connectivityManager.requestNetwork(buildNetworkRequest(NetworkCapabilities.NET_CAPABILITY_INTERNET), mNetworkCallbackForInternetCapability);
					mIsNetworkRequested = true;
				}


				result = true;
			}
		}
		return result;
	}

	/**
	 * Each request asks for cellular transport plus the single given capability, so Wi-Fi networks
	 * never satisfy it.
	 */
	private NetworkRequest buildNetworkRequest(int networkCapablility) {
		NetworkRequest.Builder builder = new NetworkRequest.Builder();
		builder.addCapability(networkCapablility);
		builder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);

		return builder.build();
	}



	@Override
	public URLConnection openConnection(URL aUrl) throws IOException {
		if (VVM.DEBUG) {
			Log.d("VVM", "Global openConnection must use cellular: " + mUseCellular);
			Log.d("VVM", "Global openConnection cellular is active: " + isCellularActive());
		}
		Network cellular = mCellular;
		// Only when locked and a network is held does the URL open through that network. Otherwise
		// URL.openConnection uses the system's default routing.
		if (mUseCellular && cellular != null) {
			logActiveNetwork(cellular);
			return cellular.openConnection(aUrl);
		} else
			return aUrl.openConnection();
	}

	@Override
	public void bindSocket(Socket aSocket) throws IOException {
		if (VVM.DEBUG) {
			Log.d("VVM", "Global bindSocket must use cellular: " + mUseCellular);
			Log.d("VVM", "Global bindSocket cellular is active: " + isCellularActive());
		}

		Network cellular = mCellular;
		// Otherwise the socket is left unbound and follows default routing.
		if (mUseCellular && cellular != null) {
			logActiveNetwork(cellular);
			cellular.bindSocket(aSocket);
		}
	}

	/**
	 * Used only in debug logging.
	 */
	private boolean isCellularActive() {
		return mUseCellular && mCellular != null;
	}




	/**
	 * Logs only in debug builds. It gets its own ConnectivityManager from mContext and catches
	 * every exception, so logging never fails the caller.
	 */
	private void logActiveNetwork(Network currentNetwork) {
		if (VVM.DEBUG) {
			Log.d("VVM", "Begin logActiveNetwork ----------");

			if (mContext != null) {
				try {
					ConnectivityManager connectivityManager = (ConnectivityManager) mContext
							.getSystemService(Context.CONNECTIVITY_SERVICE);

					logNetwork(currentNetwork, connectivityManager, "Active network");

					// Debug: logging of all networks
					Network[] allnetworks = connectivityManager.getAllNetworks();
					for (Network netwok : allnetworks) {
						if (netwok != null) {
							NetworkInfo info = connectivityManager.getNetworkInfo(netwok);
							if (info != null) {
								Log.d("VVM", "Available network: " + info.getTypeName()
										+ ", hashCode: " + netwok.hashCode());

								Log.d("VVM", " - getDetailedState: " + info.getDetailedState());
								Log.d("VVM", " - isConnected: " + (info.isConnected() ? "true" : "false"));
								Log.d("VVM", " - isAvailable: " + (info.isAvailable() ? "true" : "false"));
								Log.d("VVM", " - isFailover: " + (info.isFailover() ? "true" : "false"));
								Log.d("VVM", " - isRoaming: " + (info.isRoaming() ? "true" : "false"));
								Log.d("VVM", " - isConnectedOrConnecting: " + (info.isConnectedOrConnecting() ? "true" : "false"));
								Log.d("VVM", " - getExtraInfo: " + info.getExtraInfo());
								Log.d("VVM", " - getReason: " + info.getReason());
								Log.d("VVM", " - getSubtypeName: " + info.getSubtypeName());
								Log.d("VVM", " - getSubtype: " + info.getSubtype());
							} else
								Log.d("VVM", "NetworkInfo is null");
						} else
							Log.d("VVM", "Network is null");
					}
				} catch (Exception e) {
					Log.d("VVM", "ConnectivityManager error " + e);
				}
			} else
				Log.d("VVM", "MailTransport context is null");

			Log.d("VVM", "End logActiveNetwork ----------");
		}
	}

	private void logNetwork(Network network, ConnectivityManager connectivityManager, String prefix) {
		if (VVM.DEBUG) {
			if (network == null) {
				Log.d("VVM", prefix + " network is null");
			} else {
				StringBuilder sb = new StringBuilder();
				// The line is built in parts: the hash code always, then type, subtype and extra
				// info only when NetworkInfo exists, and capabilities only when they are non-null.
				sb.append(prefix).append(" hashCode: ").append(network.hashCode());

				NetworkInfo activeNetworkInfo = connectivityManager
						.getNetworkInfo(network);
				if (activeNetworkInfo != null) {
					sb.append(" type: ").append(activeNetworkInfo.getTypeName()).append("/")
							.append(activeNetworkInfo.getSubtypeName())
							.append(" info: '").append(activeNetworkInfo.getExtraInfo()).append("'");
				}

				NetworkCapabilities capabilities = connectivityManager
						.getNetworkCapabilities(network);
				if (capabilities != null) {
					sb.append(" CAPS: ").append(capabilities.toString());
				}

				Log.d("VVM", sb.toString());
			}
		}
	}
}
