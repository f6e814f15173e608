package com.valsaro.android.sdk.security.connectivity;

public final class DefaultNetworkCallback extends NetworkStateCallback {
    protected DefaultNetworkCallback() {
        // networkManager stays null here. Only onUnavailable, onLosing and onBlockedStatusChanged
        // avoid dereferencing it.
        super(null);
    }
}
