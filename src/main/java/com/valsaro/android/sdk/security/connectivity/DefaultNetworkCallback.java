/*
 * Final NetworkStateCallback with no added behaviour; its protected constructor limits creation to
 * this package.
 */
package com.valsaro.android.sdk.security.connectivity;

public final class DefaultNetworkCallback extends NetworkStateCallback {
    protected DefaultNetworkCallback(Connectivity networkManager) {
        super(networkManager);
    }
}
