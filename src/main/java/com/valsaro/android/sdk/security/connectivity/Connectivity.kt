/*
 * Moves traffic onto a cellular network. If the tracked network is not cellular and mobile data is
 * enabled, it requests a cellular internet network with a callback. It then polls for roughly
 * thirty seconds until activeNetwork holds a network with cellular transport. The callback is
 * built with this instance, and within this class activeNetwork is only ever cleared, so polling
 * succeeds only once another writer sets it. stopUsingNetworkFeature undoes the request and resets
 * the tracked state.
 */
package com.valsaro.android.sdk.security.connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.telephony.TelephonyManager
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay

internal class Connectivity(val context: Context) {

    companion object {
        // No-op logger.
        @JvmStatic
        fun log(log: String) {
        }
    }

    /**
     * null means no network is being tracked.
     */
    val activeNetwork: AtomicReference<Network?> = AtomicReference(null)
    val networkCallback = DefaultNetworkCallback(this)
    val connectivityManager: ConnectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    /**
     * Set only after requestNetwork, so stopUsingNetworkFeature unregisters the callback only when
     * it was actually registered.
     */
    var isNetworkRequested = false

    /**
     * Ask the network layer to connect to Mobile Network (making sure the user is not on Wi-Fi).
     *
     * @return true if the requested network was acquired.
     */
    suspend fun acquireMobileConnection(): Boolean {
        log("acquireMobileConnection")

        // If the tracked network is already cellular, the method returns true at once without
        // making any request.
        if (!isMobileNetworkConnected()) {
            val telephonyManager =
                context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val isMobileDataEnabled = telephonyManager.isDataEnabled
            log("isMobileDataEnabled status: $isMobileDataEnabled")
            val success = if (isMobileDataEnabled) {

                val tempActiveNetwork = (activeNetwork.get() != null)

                if (tempActiveNetwork &&
                    connectivityManager.getNetworkCapabilities(activeNetwork.get())
                        ?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true
                ) {
                    log("Skip doRequestConnectionForSyncing, mActiveNetwork is TYPE_MOBILE")
                } else {
                    val networkRequest: NetworkRequest = NetworkRequest.Builder()
                        .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build()
                    log("Request Network $networkRequest")
                    connectivityManager.requestNetwork(networkRequest, networkCallback)
                    isNetworkRequested = true
                }
                // true here means a request was made or skipped, not that a network was acquired.
                // With data disabled the method returns false without waiting.
                true
            } else {
                false
            }
            if (!success) {
                log("Could not request a Connection. Sync failed.")
            }

            // Failed to even start the request to connects to cellular
            if (!success) {
                return false
            }

            // Wait until the cellular network is available.
            return waitForMobileConnection()
        }
        return true
    }

    fun isMobileNetworkConnected(): Boolean {
        log(activeNetwork.get().toString() + " isMobileNetworkConnected Thread calling this method " + Thread.currentThread())
        if (activeNetwork.get() != null) {

            val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork.get())
            log("activity network: $capabilities")
            // getNetworkCapabilities can return null, for example for a network that is no longer
            // known, and that case counts as not connected.
            if (capabilities != null) {
                return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
            }
        }
        return false
    }

    fun stopUsingNetworkFeature() {
        log(activeNetwork.get().toString() + " Stop using network feature...")
        if (isNetworkRequested) {
            // Passing null removes any network binding on the process before the callback is
            // unregistered.
            connectivityManager.bindProcessToNetwork(null)
            connectivityManager.unregisterNetworkCallback(networkCallback)
            log("CallbackForInternetCapability unregistered")
        }
        // These resets run even when no request was made.
        isNetworkRequested = false
        activeNetwork.set(null)
    }

    suspend fun waitForMobileConnection(): Boolean {
        log("waitForMobileConnection")

        var connected = false
        // Each of the 30 iterations checks first and then waits one second. The worst case is 30
        // checks and about 30 seconds before returning false.
        for (i in 0..29) { // about 30 secs
            log("waitForMobileConnection: $i, isCellularConn: ${isMobileNetworkConnected()}")

            if (isMobileNetworkConnected()) {
                connected = true
                break
            }
            try {
                delay(1000)
            } catch (e: Exception) {
                // Cancellation is rethrown so the coroutine stops. Any other exception ends the
                // wait early, returning false.
                if (e is CancellationException) throw e
                log("$e")
                break
            }
        }

        return connected
    }
}
