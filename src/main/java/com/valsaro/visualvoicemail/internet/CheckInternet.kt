/*
 * Reports whether the device has a usable network connection and logs which transports carry it.
 * isOnlineDetailed reads the active network's capabilities on Android Q and later, and the legacy
 * active NetworkInfo on older versions. Every path ends by logging four per-transport flags and
 * returning the connection result. isOnline delegates to a top-level isOnline function in the same
 * package. The companion also holds a one-second IO sleep and a mutable testNetworkState flag.
 */
package com.valsaro.visualvoicemail.internet

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import com.valsaro.visualvoicemail.OpenForTesting
import com.valsaro.visualvoicemail.timber.Jargs
import com.valsaro.visualvoicemail.timber.Timber
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Handle to check for internet availability either by binary "yes/no" or a detailed discernment of which internet transport link
 * Detailed data is produced for both the general Boolean "check" function and the "receiver" based approach
 */
@OpenForTesting
class CheckInternet(val context: Context) {
  companion object {
    fun isOnline(context: Context): Boolean {
      return com.valsaro.visualvoicemail.internet.isOnline(context)
    }

    fun isOnlineDetailed(context: Context): Boolean {
      var isConnected = false
      var isWifiConn: Boolean? = null
      var isMobileConn: Boolean? = null
      var isBluetoothConn: Boolean? = null
      var isEthernetConn: Boolean? = null
      try {
        val connMgr = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
          // If the active network has no capabilities, for example because there is no active
          // network, this returns false with all four flags null.
          val activeNetwork = connMgr.getNetworkCapabilities(connMgr.activeNetwork)  ?: return isConnected.logOnline(
            isWifiConn,
            isMobileConn,
            isBluetoothConn,
            isEthernetConn
          )
          // Only transports that are present are recorded; absent ones stay null
          isWifiConn = activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_WIFI).takeIf { it }
          isMobileConn = activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR).takeIf { it }
          isBluetoothConn = activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH).takeIf { it }
          isEthernetConn = activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET).takeIf { it }
          // Only these four transports count. A network carrying none of them is reported offline,
          // even though it is the active network.
          isConnected =
            isWifiConn == true || isMobileConn == true || isBluetoothConn == true || isEthernetConn == true
        } else {
          // The legacy path never fills the transport flags, so its log always shows all four as
          // null.
          val networkInfo = connMgr.activeNetworkInfo
          isConnected = (networkInfo != null && networkInfo.isConnected)
          return isConnected.logOnline(
            isWifiConn,
            isMobileConn,
            isBluetoothConn,
            isEthernetConn
          )
        }
      } catch (e: Exception) {
        // Exceptions are logged as errors before the offline log. Other Throwables, such as
        // Errors, skip the error log but still return false.
        e.logError()
        isConnected.logOffline(isWifiConn, isMobileConn, isBluetoothConn, isEthernetConn)
        return false
      } catch (e: Throwable) {
        isConnected.logOffline(isWifiConn, isMobileConn, isBluetoothConn, isEthernetConn)
        return false
      }

      return isConnected.logOnline(
        isWifiConn,
        isMobileConn,
        isBluetoothConn,
        isEthernetConn
      )
    }

    private fun Exception.logError() = Timber.tag("CheckInternet").e("isOnline=error", Jargs.exception("Exception", this))
    /**
     * The let returns the receiver Boolean, so callers can log and return the result in one
     * expression.
     */
    private fun Boolean.logOnline(wifi: Boolean?, mobile: Boolean?, bt: Boolean?, eth: Boolean?) = Timber.tag("CheckInternet").d(
      "Network isOnline=$this",
      Jargs.bool("isWifiConn", wifi),
      Jargs.bool("isMobileConn", mobile),
      Jargs.bool("isBluetoothConn", bt),
      Jargs.bool("isEthernetConn", eth)
    ).let { this@logOnline }
    /**
     * Unlike logOnline, this returns the logger call's result rather than the Boolean, so callers
     * return false themselves.
     */
    private fun Boolean.logOffline(wifi: Boolean?, mobile: Boolean?, bt: Boolean?, eth: Boolean?) =
      Timber.tag("CheckInternet").d(
        "Network isOnline=false",
        Jargs.bool("isWifiConn", wifi),
        Jargs.bool("isMobileConn", mobile),
        Jargs.bool("isBluetoothConn", bt),
        Jargs.bool("isEthernetConn", eth)
      )

    /**
     * Suspends for one second on the IO dispatcher without blocking the caller's thread.
     */
    suspend fun sleep() = withContext(Dispatchers.IO) {
      delay(1000)
    }

    var testNetworkState: Boolean = false
  }

}
