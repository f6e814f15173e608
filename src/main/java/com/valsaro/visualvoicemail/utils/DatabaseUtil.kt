/*
 * Reports the on-disk size in bytes of a named app database, or 0 when its file does not exist.
 */
package com.valsaro.visualvoicemail.utils

import android.content.Context
import com.valsaro.visualvoicemail.timber.Timber

object DatabaseUtil {
    @Throws(Exception::class)
    fun getRoomDatabaseSize(context: Context, dbName: String): Long {
        val databasePath = context.getDatabasePath(dbName)
        // getDatabasePath only builds the path and creates no file, so a database that was never
        // created gives 0 rather than an error.
        return if (!databasePath.exists()) {
            Timber.tag("DataBaseUtil")
                .i("$databasePath doesn't exist")
            0L
        } else {
            databasePath.length()
        }
    }
}
