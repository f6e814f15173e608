/*
 * Relays each emission of the DAO's messages flow to this collector until that flow ends.
 */
package com.valsaro.visualvoicemail.data

import com.valsaro.visualvoicemail.data.daos.MessageDao

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

suspend fun FlowCollector<Any?>.emitAllLocalMessages(dao: MessageDao) =
    emitAll(dao.getAllMessagesFlow())
