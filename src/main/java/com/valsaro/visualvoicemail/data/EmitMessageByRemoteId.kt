/*
 * Re-emits, in order, everything the DAO's flow for the message matching the remote messageId
 * produces, suspending until that flow completes.
 */
package com.valsaro.visualvoicemail.data

import com.valsaro.visualvoicemail.data.daos.MessageDao
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal suspend inline fun <T> FlowCollector<T>.emitMessageByRemoteId(
    dao: MessageDao,
    messageId: String,
): Unit = emitAll(dao.getMessageByRemoteIdFlow(messageId) as Flow<T>)
