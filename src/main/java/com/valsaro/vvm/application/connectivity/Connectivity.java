package com.valsaro.vvm.application.connectivity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.valsaro.vvm.application.Log;

import org.koin.java.KoinJavaComponent;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;

/**
 * Base of the connectivity singletons: the network checks and the cellular connection used for
 * syncing. The application context comes from the app's Koin container.
 */
public abstract class Connectivity {

    /**
     * ConnectivityManager.TYPE_MOBILE_MMS where the platform has it, else -1.
     */
    protected static final int TYPE_MOBILE_MMS = mobileMmsType();

    private static final long MOBILE_CONNECTION_TIMEOUT = 30 * 1000;
    private static final long MOBILE_CONNECTION_POLL = 500;

    protected final Context mContext;
    protected final ConnectivityManager connectivityManager;

    protected Connectivity() {
        mContext = KoinJavaComponent.get(Context.class);
        connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    private static int mobileMmsType() {
        try {
            return ConnectivityManager.class.getField("TYPE_MOBILE_MMS").getInt(null);
        } catch (Exception e) {
            return -1;
        }
    }

    public abstract boolean isMobileNetworkConnected();

    public abstract boolean isReadyToSync();

    public abstract boolean requestConnectionForSyncing() throws IllegalArgumentException;

    public abstract boolean ensureRouteViaCellular(InetAddress address);

    public abstract void doneUsingSyncingConnection();

    public abstract void lockConnection();

    public boolean isWifiOn() {
        NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return wifi != null && wifi.isConnected();
    }

    /**
     * True when the mobile network is up, or was requested, came up in time and routes to the
     * source's host.
     */
    public boolean startUsingMobileConnection(Uri source) {
        return isMobileNetworkConnected() || (requestConnection() && waitForMobileConnection(source));
    }

    protected boolean requestConnection() {
        try {
            return requestConnectionForSyncing();
        } catch (IllegalArgumentException e) {
            Log.e("VVM", "Request for a mobile connection failed: " + e);
            return false;
        }
    }

    /**
     * Waits up to 30 seconds for the mobile network, then asks for the route to the source's host
     * over it.
     */
    protected boolean waitForMobileConnection(Uri source) {
        long deadline = System.currentTimeMillis() + MOBILE_CONNECTION_TIMEOUT;
        while (!isMobileNetworkConnected()) {
            if (System.currentTimeMillis() >= deadline) {
                Log.d("VVM", "Mobile connection not up in time");
                return false;
            }
            try {
                Thread.sleep(MOBILE_CONNECTION_POLL);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        try {
            return ensureRouteViaCellular(InetAddress.getByName(source.getHost()));
        } catch (UnknownHostException e) {
            Log.d("VVM", "Unknown host " + source.getHost());
            return false;
        }
    }

    /**
     * Routes traffic to the host over the given network type.
     */
    protected boolean requestRouteToHostAddress(int networkType, InetAddress host) {
        return connectivityManager.requestRouteToHostAddress(networkType, host);
    }

    public URLConnection openConnection(URL aUrl) throws IOException {
        return aUrl.openConnection();
    }

    /**
     * The socket follows the default route unless a subclass binds it to a network.
     */
    public void bindSocket(Socket aSocket) throws IOException {
    }
}
