package com.valsaro.android.sdk.security.connectivity;

import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;

import androidx.annotation.NonNull;

/**
 * Tracks the latest network reported here and binds the whole process to it. Every callback is
 * final, so subclasses cannot change that.
 */
public abstract class NetworkStateCallback extends ConnectivityManager.NetworkCallback {
    public final Connectivity networkManager;

    public NetworkStateCallback(final Connectivity networkManager) {
        super();
        this.networkManager = networkManager;
    }

    @Override
    public final void onAvailable(@NonNull final Network network) {
        super.onAvailable(network);
        Connectivity.log("onAvailable Thread calling this method " + Thread.currentThread());
        // Binding the process routes all new sockets over this network. onLost clears the binding
        // by passing null.
        networkManager.connectivityManager.bindProcessToNetwork(network);
        // Set after binding, so a reader of currentNetwork sees a network the process already
        // uses.
        networkManager.currentNetwork.set(network);
        Connectivity.log("Network is ready, type: NET_CAPABILITY_INTERNET network: " + network);
    }

    @Override
    public final void onUnavailable() {
        super.onUnavailable();
        Connectivity.log("on unavailable");
    }

    @Override
    public final void onLost(@NonNull final Network network) {
        super.onLost(network);
        // Unbinds before clearing currentNetwork, reversing the order used in onAvailable.
        networkManager.connectivityManager.bindProcessToNetwork(null);
        networkManager.currentNetwork.set(null);
        Connectivity.log("Network is lost, type: NET_CAPABILITY_INTERNET");
    }

    @Override
    public final void onLosing(@NonNull final Network network, final int maxMsToLive) {
        super.onLosing(network, maxMsToLive);
        Connectivity.log(maxMsToLive + " on losing: NET_CAPABILITY_INTERNET");
    }

    @Override
    public final void onCapabilitiesChanged(
            @NonNull final Network network,
            @NonNull final NetworkCapabilities networkCapabilities) {
        super.onCapabilitiesChanged(network, networkCapabilities);
        // currentNetwork is replaced even when the network lacks internet capability. The check
        // below only logs.
        networkManager.currentNetwork.set(network);
        if (!networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            Connectivity.log("Capabilities was changed: lack of 'NET_CAPABILITY_INTERNET'");
        }
    }

    @Override
    public final void onBlockedStatusChanged(
            @NonNull final Network network,
            final boolean blocked
    ) {
        super.onBlockedStatusChanged(network, blocked);
        Connectivity.log(blocked + " on block status changed: NET_CAPABILITY_INTERNET");
    }

    @Override
    public final void onLinkPropertiesChanged(
            @NonNull final Network network,
            @NonNull final LinkProperties linkProperties
    ) {
        super.onLinkPropertiesChanged(network, linkProperties);
        // Link changes also refresh currentNetwork, so the last network to report anything wins.
        networkManager.currentNetwork.set(network);
        Connectivity.log("on link property changed: " + network + ", " + linkProperties);
    }
}
