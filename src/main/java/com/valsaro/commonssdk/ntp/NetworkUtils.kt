/*
 * Answers connectivity questions about the device's current default network by reading the
 * capabilities of ConnectivityManager's active network. When the phone-state permission is
 * granted, it also classifies the cellular data technology through TelephonyManager. Both system
 * services come from the shared AsdkContextProvider context, so that context must be set before
 * the first call. The connectivity manager is created lazily once and then reused. Registration
 * uses one shared network request and a set that records which callbacks have already been handed
 * to the system.
 */
package com.valsaro.commonssdk.ntp

import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.ConnectivityManager.NetworkCallback
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.telephony.TelephonyManager
import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider
import com.valsaro.exceptionhandlersdk.utils.AsdkLog

object NetworkUtils {
    /**
     * Created on first access and reused by every query and registration below.
     */
    val connectivityManager by lazy {
        // getSystemService might return null, but we'll assume it won't
        with(
            (AsdkContextProvider.context.getSystemService(Context.CONNECTIVITY_SERVICE)
                    as ConnectivityManager)) {
            this
        }
    }

    enum class NetworkType {
        Cdma, Edge, Wifi, Cellular, THREE_G,
        FOUR_G
        , LTE, FIVE_G
    }

    /**
     * Guarded by its own monitor in registerNetworkCallback; a callback already present here is
     * not registered with the system a second time.
     */
    val registeredCallbacks = mutableSetOf<NetworkCallback>()

    /**
     * Wi-Fi takes precedence over any cellular reading. Otherwise the result defaults to Cellular
     * and is refined only when READ_PHONE_STATE is granted, which the code checks before reading
     * dataNetworkType.
     */
    fun getNetworkType(): NetworkType =
        if (isWifiConnected()) { NetworkType.Wifi }
        else {
            var networkType = NetworkType.Cellular
            if (AsdkContextProvider.context.checkSelfPermission(
                    android.Manifest.permission.READ_PHONE_STATE
                ) == PackageManager.PERMISSION_GRANTED) {
                networkType = with(
                    AsdkContextProvider.context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager) {
                    // Only a few radio types are mapped explicitly; for example NETWORK_TYPE_HSDPA
                    // gives THREE_G, while any unlisted type, including an unknown one, falls to
                    // FOUR_G.
                    when (dataNetworkType) {
                        TelephonyManager.NETWORK_TYPE_GSM -> NetworkType.Cellular
                        TelephonyManager.NETWORK_TYPE_EDGE -> NetworkType.Edge
                        TelephonyManager.NETWORK_TYPE_CDMA -> NetworkType.Cdma
                        TelephonyManager.NETWORK_TYPE_LTE -> NetworkType.LTE
                        TelephonyManager.NETWORK_TYPE_HSDPA -> NetworkType.THREE_G
                        else -> NetworkType.FOUR_G
                    }
                }
            }
            networkType
        }

    /**
     * Built once on first use. It matches networks that are validated and provide internet over
     * cellular, Wi-Fi, Bluetooth or Ethernet; the listed transports are alternatives, while both
     * capabilities are required together.
     */
    private val networkRequest by lazy {
        with(NetworkRequest.Builder()) {
            addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            addTransportType(NetworkCapabilities.TRANSPORT_BLUETOOTH)
            addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)
            build()
        }
    }

    /**
     * Reports whether the active network uses a cellular transport; no active network, null
     * capabilities or a SecurityException all give false, and the exception is logged.
     */
    fun isCellularConnected(): Boolean {
        var isCellular = false
        try {
            isCellular = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)?.let {
                return@let it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
            } ?: false
        } catch (se: SecurityException) {
            AsdkLog.e(se)
        }
        return isCellular
    }

    /**
     * Checks the active network's transports in the order Wi-Fi, cellular, Ethernet, VPN and
     * returns true on the first match; any other transport, such as Bluetooth alone, or null
     * capabilities gives false.
     */
    fun isNetworkAvailable(): Boolean {
        AsdkLog.v("isNetworkAvailable")
        try {
            connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)?.also {
                when {
                    it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> return true
                    it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> return true
                    it.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> return true
                    it.hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> return true
                    else -> return false
                }
            } ?: return false
        } catch (se: SecurityException) {
            // If the capability lookup is denied, this falls back to the older NetworkInfo
            // connected flag, which is false when there is no active network info.
            AsdkLog.e(se)
            return connectivityManager.activeNetworkInfo?.let { return@let it.isConnected } ?: false

        }
    }

    /**
     * Same pattern as isCellularConnected but for the Wi-Fi transport; getNetworkType uses it to
     * return Wifi early.
     */
    fun isWifiConnected(): Boolean {
        var isWifi = false
        try {
            AsdkLog.v("isWifi")
            isWifi = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)?.let {
                return@let it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
            } ?: false
        } catch (se: SecurityException) {
            AsdkLog.e(se)
        }
        return isWifi
    }

    fun registerNetworkCallback(callback: NetworkCallback) {
        AsdkLog.v("registerNetworkCallback")
        // The membership check, the set insert and the system registration happen under one lock,
        // so two threads passing the same callback register it only once.
        synchronized(registeredCallbacks) {
            if (callback !in registeredCallbacks) {
                registeredCallbacks.add(callback)
                connectivityManager.registerNetworkCallback(networkRequest, callback)
            }
        }
    }
}
