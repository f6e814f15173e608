/*
 * Maps a flow of AppDatabase into a flow of GreetingDao: collecting it collects the source and,
 * through GreetingDaoCollector, emits each database's greetingDao in the same order.
 */
package com.valsaro.visualvoicemail.data

import com.valsaro.visualvoicemail.data.daos.GreetingDao
import com.valsaro.visualvoicemail.data.database.AppDatabase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class GreetingDaoFlow(private val source: Flow<AppDatabase>) : Flow<GreetingDao> {
    override suspend fun collect(collector: FlowCollector<GreetingDao>) {
        source.collect(GreetingDaoCollector<AppDatabase>(collector))
    }
}
