package com.valsaro.visualvoicemail.internet

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * True when the active network reports internet capability; no active network, or none with
 * capabilities, gives false.
 */
fun isOnline(context: Context): Boolean {
  val connMgr = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
  val capabilities = connMgr.getNetworkCapabilities(connMgr.activeNetwork) ?: return false
  return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
}
