/*
 * Emits every value of the DAO's flow for the given greeting id into this collector until that
 * flow completes.
 */
package com.valsaro.visualvoicemail.data

import com.valsaro.visualvoicemail.data.daos.GreetingDao

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

suspend fun FlowCollector<Any?>.emitGreetingById(dao: GreetingDao, id: Long) =
    emitAll(dao.getGreetingByIdFlow(id))
