/*
 * Forwards each value of the DAO's all-greetings flow into the receiving collector until it
 * completes.
 */
package com.valsaro.visualvoicemail.data

import com.valsaro.visualvoicemail.data.daos.GreetingDao

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

suspend fun FlowCollector<Any?>.emitAllGreetings(dao: GreetingDao) = emitAll(dao.getAllGreetingsFlow())
