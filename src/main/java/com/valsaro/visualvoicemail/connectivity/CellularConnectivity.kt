/*
 * Reports the device's data saver status, Wi-Fi connection and airplane mode from
 * ConnectivityManager and global settings. The manager is fetched once at construction. Koin
 * injects MetricOperations lazily, so Koin must be started before the first addDataSaverModeMetric
 * call.
 */
package com.valsaro.visualvoicemail.connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.Settings
import com.valsaro.visualvoicemail.OpenForTesting
import com.valsaro.visualvoicemail.metric.MetricOperations
import com.valsaro.visualvoicemail.utils.Constants
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@OpenForTesting
class CellularConnectivity(private val context: Context) : KoinComponent {
    private var connectivityManager: ConnectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val metricOperations: MetricOperations by inject()

    fun addDataSaverModeMetric() {
        // MVNO flavors record no data saver metric at all.
        if (!Constants.IS_MVNO_FLAVOR) {
            if (isDataSaverModeOn()) {
                metricOperations.incrementMetricCounter("datasavermode.on")
            } else {
                metricOperations.incrementMetricCounter("datasavermode.off")
            }
        }
    }

    fun isDataSaverModeOn(): Boolean {
        // Only the ENABLED status counts, so a whitelisted or disabled restriction reads as off.
        return connectivityManager.restrictBackgroundStatus == ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED
    }

    fun isWifiConnected(): Boolean {
        // Gives false when there is no active network or its capabilities are null, because the
        // inner return leaves the function directly.
        return connectivityManager.activeNetwork?.let { network ->
            connectivityManager.getNetworkCapabilities(network)?.let { networkCapabilities ->
                return networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
            }
        } ?: false
    }

    fun isAirplaneModeOn(): Boolean {
        // A missing setting defaults to 0, and any nonzero value means on.
        return Settings.Global.getInt(
            context.contentResolver,
            Settings.Global.AIRPLANE_MODE_ON, 0
        ) != 0
    }
}
