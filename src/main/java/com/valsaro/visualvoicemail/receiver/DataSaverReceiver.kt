/*
 * Listens for the system's background data restriction change. On each broadcast it logs the
 * action and records a data saver mode metric through CellularConnectivity.
 */
package com.valsaro.visualvoicemail.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import com.valsaro.visualvoicemail.connectivity.CellularConnectivity
import com.valsaro.visualvoicemail.timber.Jargs
import com.valsaro.visualvoicemail.timber.Timber

class DataSaverReceiver : BroadcastReceiver() {
    /**
     * This is the filter for whoever registers this receiver, and only the restrict-background
     * change action matches it.
     */
    val intentFilter = IntentFilter(ConnectivityManager.ACTION_RESTRICT_BACKGROUND_CHANGED)

    override fun onReceive(context: Context?, intent: Intent?) {
        Timber.tag(TAG)
            .d("Broadcast Received.", Jargs.string("Action", intent?.action.toString()))

        // A null context skips the metric, but the log line above still runs.
        if (context != null) {
            val model = CellularConnectivity(context)
            model.addDataSaverModeMetric()
        }
    }

    private companion object {
        private const val TAG = "DataSaverReceiver"
    }
}
