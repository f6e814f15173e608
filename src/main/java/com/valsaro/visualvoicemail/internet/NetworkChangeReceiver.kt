/*
 * A singleton broadcast receiver that recomputes connectivity with CheckInternet.isOnlineDetailed
 * on every broadcast it receives. It publishes the result through the read-only networkState
 * LiveData, while the mutable holder stays private.
 */
package com.valsaro.visualvoicemail.internet

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.valsaro.visualvoicemail.timber.Jargs
import com.valsaro.visualvoicemail.timber.Timber

object NetworkChangeReceiver : BroadcastReceiver() {

  private val networkStateLiveData = MutableLiveData<Boolean>()

  val networkState: LiveData<Boolean>
    get() = networkStateLiveData

  override fun onReceive(context: Context, intent: Intent?) {
    Timber.tag("NetworkChangeReceiver").d("Received broadcast CONNECTIVITY_CHANGE.")
    try {
      // Only a NullPointerException is caught here, and in that case networkState keeps its
      // previous value.
      networkStateLiveData.value = CheckInternet.isOnlineDetailed(context)
    } catch (e: NullPointerException) {
      Timber.tag("NetworkChangeReceiver").e("Received broadcast CONNECTIVITY_CHANGE error.", Jargs.exception("Exception", e))
    }
  }
}
