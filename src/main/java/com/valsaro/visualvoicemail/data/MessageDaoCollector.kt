/*
 * Adapts a MessageDao collector so it accepts database values, passing each AppDatabase's
 * messageDao downstream; a value that is not an AppDatabase makes the cast throw
 * ClassCastException.
 */
package com.valsaro.visualvoicemail.data

import com.valsaro.visualvoicemail.data.daos.MessageDao
import com.valsaro.visualvoicemail.data.database.AppDatabase
import kotlinx.coroutines.flow.FlowCollector

internal class MessageDaoCollector<T>(
    private val downstream: FlowCollector<MessageDao>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val appDatabase = value as AppDatabase
        downstream.emit(appDatabase.messageDao())
    }
}
