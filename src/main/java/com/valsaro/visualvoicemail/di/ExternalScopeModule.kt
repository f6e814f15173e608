/*
 * Supplies one shared coroutine scope on the default dispatcher. Its SupervisorJob keeps a failing
 * child from cancelling the others.
 */
package com.valsaro.visualvoicemail.di

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.dsl.module

val externalScopeModule = module {
    single {
        CoroutineScope(Dispatchers.Default + SupervisorJob())
    }
}
