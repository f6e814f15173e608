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
        networkManager.getConnectivityManager().bindProcessToNetwork(network);
        // Set after binding, so a reader of the active network sees a network the process already
        // uses.
        networkManager.getActiveNetwork().set(network);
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
        // Unbinds before clearing the active network, reversing the order used in onAvailable.
        networkManager.getConnectivityManager().bindProcessToNetwork(null);
        networkManager.getActiveNetwork().set(null);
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
        // The active network is replaced even when the network lacks internet capability. The check
        // below only logs.
        networkManager.getActiveNetwork().set(network);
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
        // Link changes also refresh the active network, so the last network to report anything wins.
        networkManager.getActiveNetwork().set(network);
        Connectivity.log("on link property changed: " + network + ", " + linkProperties);
    }
}
