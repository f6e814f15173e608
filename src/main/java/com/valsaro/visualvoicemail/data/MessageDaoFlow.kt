/*
 * Turns a flow of databases into a flow of their message DAOs, one DAO per emitted database.
 */
package com.valsaro.visualvoicemail.data

import com.valsaro.visualvoicemail.data.daos.MessageDao
import com.valsaro.visualvoicemail.data.database.AppDatabase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MessageDaoFlow(private val source: Flow<AppDatabase>) : Flow<MessageDao> {
    /**
     * Collection is cold: each collect call collects source again.
     */
    override suspend fun collect(collector: FlowCollector<MessageDao>) = source.collect { collector.emit(it.messageDao()) }
}
