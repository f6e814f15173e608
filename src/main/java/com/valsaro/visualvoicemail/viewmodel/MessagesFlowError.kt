package com.valsaro.visualvoicemail.viewmodel

import android.database.sqlite.SQLiteDatabaseCorruptException
import android.database.sqlite.SQLiteException

import com.valsaro.visualvoicemail.timber.Jargs
import com.valsaro.visualvoicemail.timber.Timber

import java.util.ConcurrentModificationException

internal fun handleMessagesFlowError(ex: Throwable) {
    // Database and concurrent-modification failures are logged and swallowed; any other throwable
    // is rethrown to the caller.
    when (ex) {
        is SQLiteException, is SQLiteDatabaseCorruptException -> {
            // The cast holds because both matched types extend Exception.
            Timber.tag("InboxViewModel").e(
                "get message flows failed",
                Jargs.exception("Exception", ex as Exception)
            )
        }

        is ConcurrentModificationException -> {
            Timber.tag("InboxViewModel").e(
                "process message flows failed",
                Jargs.exception("Exception", ex as Exception)
            )
        }

        else -> throw ex
    }
}
