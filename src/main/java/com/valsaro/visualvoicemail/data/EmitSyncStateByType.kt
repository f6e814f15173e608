/*
 * Forwards into the calling collector each value of the DAO's sync-state flow chosen by the given
 * type string, until it completes.
 */
package com.valsaro.visualvoicemail.data

import com.valsaro.visualvoicemail.data.daos.SyncStateDao
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal suspend inline fun <T> FlowCollector<T>.emitSyncStateByType(dao: SyncStateDao, value: String): Unit =
    emitAll(dao.getSyncStateByTypeFlow(value) as Flow<T>)
