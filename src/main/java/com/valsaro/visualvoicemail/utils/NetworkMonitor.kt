/*
 * Exposes internet connectivity as a cold Flow of Boolean. Each collector first receives the
 * current state, then true whenever a matching network becomes available, then a recomputed state
 * whenever one is lost. The callback is unregistered when collection ends.
 */
package com.valsaro.visualvoicemail.utils

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow

/**
 * Monitors if Internet connectivity is available or not.
 */
class NetworkMonitor(connectivityManager: ConnectivityManager) {


    val connected = callbackFlow {

        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                // Any matching network becoming available counts as connected.
                trySend(true)
            }

            override fun onLost(network: Network) {

                // Losing one network does not mean the device is offline, because another may
                // still be active, so the state is re-read from the active network.
                trySend(
                    ConnectionObject.isConnected(connectivityManager)
                )

                super.onLost(network)
            }
        }

        // Callbacks fire only for networks with internet capability on a cellular or Wi-Fi
        // transport.
        val request = NetworkRequest
            .Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .build()

        // Emit the current state before registering for changes.

        trySend(ConnectionObject.isConnected(connectivityManager))

        connectivityManager.registerNetworkCallback(request, callback)

        // Keeps the flow open until the collector cancels, then unregisters the callback so the
        // registration does not outlive the collector.
        awaitClose {
            connectivityManager.unregisterNetworkCallback(callback)
        }
    }

    object ConnectionObject {

        fun isConnected(connectivityManager: ConnectivityManager): Boolean {
            val capabilities =
                connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            // A missing active network or missing capabilities yields null, which compares as
            // false.
            return capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true

        }
    }
}
