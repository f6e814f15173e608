/*
 * Forwards each emission of the DAO's flow for the message with the given id into the calling
 * collector, until it completes.
 */
package com.valsaro.visualvoicemail.data

import com.valsaro.visualvoicemail.data.daos.MessageDao
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal suspend inline fun <T> FlowCollector<T>.emitMessageById(dao: MessageDao, id: Long): Unit = emitAll(dao.getMessageByIdFlow(id) as Flow<T>)
