/*
 * Forwards every item of the DAO's pending sync-state flow into the calling collector, suspending
 * until that flow completes.
 */
package com.valsaro.visualvoicemail.data

import com.valsaro.visualvoicemail.data.daos.SyncStateDao
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal suspend inline fun <T> FlowCollector<T>.emitAllPendingSyncStates(dao: SyncStateDao): Unit = emitAll(dao.getAllPendingSyncStateFlow() as Flow<T>)
