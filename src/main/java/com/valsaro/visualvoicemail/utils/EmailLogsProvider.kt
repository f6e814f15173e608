/*
 * A FileProvider subclass that only adds a fixed AUTHORITY string.
 */
package com.valsaro.visualvoicemail.utils

import androidx.core.content.FileProvider

class EmailLogsProvider : FileProvider(0) {
    companion object
    {
        const val AUTHORITY = "com.valsaro.vvm.application.emailLogProvider"
    }
}
