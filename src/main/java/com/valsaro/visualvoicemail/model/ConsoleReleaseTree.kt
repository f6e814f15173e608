package com.valsaro.visualvoicemail.model

import android.util.Log
import com.valsaro.visualvoicemail.timber.Tree

/**
 * Writes the formatted log lines to the device log.
 */
class ConsoleReleaseTree : Tree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        Log.println(priority, tag ?: "VVM", message)
    }
}
