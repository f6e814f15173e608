/*
 * Keeps one app-wide LiveData of connectivity states, each wrapped in an Event. init must run
 * before any observer becomes active, since onActive reads the lateinit fields. On activation it
 * posts the state that CheckInternet reports and registers a callback for networks that offer
 * internet. onInactive unregisters that callback. The callbacks post CONNECTED or DISCONNECTED
 * when the state differs from lastState, and post the same state again only after checkTimeBuffer
 * finds more than five seconds have passed.
 */
package com.valsaro.visualvoicemail.observer

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.lifecycle.MutableLiveData
import com.valsaro.visualvoicemail.internet.CheckInternet
import com.valsaro.visualvoicemail.timber.Jargs
import com.valsaro.visualvoicemail.timber.Timber

@SuppressLint("MissingPermission")
object NetworkLiveData: MutableLiveData<Event<NetworkState>>(Event(NetworkState.UNINITIALIZED)) {
    private lateinit var application: Application
    private lateinit var networkRequest: NetworkRequest
    private lateinit var connectivityManager: ConnectivityManager
    /**
     * Millisecond timestamp set by init and by each accepted repeat. A change of state does not
     * reset it, because checkTimeBuffer is never reached when the state differs.
     */
    private var timeBuffer: Long = 0
    private var networkCallback: ConnectivityManager.NetworkCallback? = null
    /**
     * Holds the last posted state, so the callbacks can tell a change from a repeat.
     */
    private var lastState: NetworkState = NetworkState.UNINITIALIZED
    /**
     * A Double, so the division keeps fractions: 5000 ms gives exactly 5.0, which fails the
     * greater-than test.
     */
    private const val MILLISECONDS = 1000.0
    private const val FIVE_SECONDS = 5

    fun init(application: Application) {
        this.application = application
        timeBuffer = System.currentTimeMillis()
        // With both transports listed, a network having either one matches, but it must also have
        // internet capability.
        networkRequest = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        connectivityManager = application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    override fun onActive() {
        super.onActive()
        val isOnline = CheckInternet.isOnline(application.applicationContext)
        Timber.tag("NetworkLiveData").d("onActive, set the network state.", Jargs.bool("isOnline", isOnline))
        postValue(if (isOnline) Event(NetworkState.CONNECTED) else Event(NetworkState.DISCONNECTED))
        // Recording the posted state here means that, for an already connected device, the
        // onAvailable which registration triggers counts as a repeat and is dropped unless the
        // buffer has run out.
        lastState = if (isOnline) NetworkState.CONNECTED else NetworkState.DISCONNECTED
        // Each activation registers the callback again; onInactive unregisters it.
        updateNetworkState()
    }

    override fun onInactive() {
        super.onInactive()
        networkCallback?.let { connectivityManager.unregisterNetworkCallback(it) }
        networkCallback = null
    }

    private fun updateNetworkState() {
        val callback = object : ConnectivityManager.NetworkCallback()
        {
            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                // Available, lost and unavailable share the buffer, so a repeat of the last posted
                // state within five seconds of the last accepted one is dropped.
                if (lastState != NetworkState.CONNECTED || checkTimeBuffer()) {
                    Timber.tag("NetworkLiveData").d("connection available")
                    lastState = NetworkState.CONNECTED
                    postValue(Event(NetworkState.CONNECTED))
                }
            }

            override fun onLost(network: Network) {
                super.onLost(network)
                if (lastState != NetworkState.DISCONNECTED || checkTimeBuffer()) {
                    Timber.tag("NetworkLiveData").i("connection lost")
                    lastState = NetworkState.DISCONNECTED
                    postValue(Event(NetworkState.DISCONNECTED))
                }
            }

            override fun onUnavailable() {
                super.onUnavailable()
                if (lastState != NetworkState.DISCONNECTED || checkTimeBuffer()) {
                    Timber.tag("NetworkLiveData").i("connection unavailable")
                    lastState = NetworkState.DISCONNECTED
                    postValue(Event(NetworkState.DISCONNECTED))
                }
            }
        }
        connectivityManager.registerNetworkCallback(networkRequest, callback)
        networkCallback = callback
    }

    /**
     * Returns true, and moves timeBuffer to now, only when more than five seconds have passed.
     * With timeBuffer 10000, a call at 15000 gives 5.0 and returns false, while one at 15001 gives
     * 5.001, returns true and sets timeBuffer to 15001.
     */
    internal fun checkTimeBuffer(): Boolean {
        val currentTime = System.currentTimeMillis()
        return if ((currentTime - timeBuffer) / MILLISECONDS > FIVE_SECONDS) {
            /** set the new time buffer */
            this.timeBuffer = currentTime
            true
        } else {
            false
        }
    }
}
