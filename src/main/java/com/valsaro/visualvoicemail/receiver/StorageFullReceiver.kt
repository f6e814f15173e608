/*
 * Relays an app-private SQLite-full broadcast to a callback. sendSqliteFullBroadcast emits the
 * action, and a registered instance then invokes whatever setOnSqliteFull last installed.
 */
package com.valsaro.visualvoicemail.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

class StorageFullReceiver : BroadcastReceiver() {

    /**
     * This stays a no-op until setOnSqliteFull is called, so a broadcast that arrives earlier has
     * no effect.
     */
    private var onSqliteFull: () -> Unit = {}

    override fun onReceive(context: Context, intent: Intent) {

        when (intent.action) {
            ACTION_SQLITE_FULL -> {
                onSqliteFull.invoke()
            }

        }
    }

    fun setOnSqliteFull(onSqliteFull: () -> Unit) {
        this.onSqliteFull = onSqliteFull
    }


    companion object {

        const val ACTION_SQLITE_FULL = "com.valsaro.vvm.application.action.SQLITE_FULL"
        val intentFilter = IntentFilter(ACTION_SQLITE_FULL)

        fun sendSqliteFullBroadcast(context: Context) {
            val intent = Intent(ACTION_SQLITE_FULL)
            // Restricting the intent to this package keeps other apps from receiving it.
            intent.setPackage(context.packageName)
            context.sendBroadcast(intent)
        }
    }

}
