/*
 * Pipes each value of the DAO's personal-greetings flow into this collector, suspending while that
 * flow stays active.
 */
package com.valsaro.visualvoicemail.data

import com.valsaro.visualvoicemail.data.daos.GreetingDao

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

suspend fun FlowCollector<Any?>.emitAllPersonalGreetings(dao: GreetingDao) = emitAll(dao.getAllPersonalGreetingsFlow())
