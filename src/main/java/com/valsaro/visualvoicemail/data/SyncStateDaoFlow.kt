/*
 * Turns a flow of databases into a flow of their sync-state DAOs, one DAO per emitted database.
 */
package com.valsaro.visualvoicemail.data

import com.valsaro.visualvoicemail.data.daos.SyncStateDao
import com.valsaro.visualvoicemail.data.database.AppDatabase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SyncStateDaoFlow(private val source: Flow<AppDatabase>) : Flow<SyncStateDao> {
    /**
     * Collection is cold: each collect call collects source again.
     */
    override suspend fun collect(collector: FlowCollector<SyncStateDao>) = source.collect { collector.emit(it.syncStateDao()) }
}
