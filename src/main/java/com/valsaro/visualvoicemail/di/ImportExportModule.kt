/*
 * Koin builds a new ImportMessages from four resolved dependencies on every request.
 */
package com.valsaro.visualvoicemail.di

import com.valsaro.visualvoicemail.model.inbox.ImportMessages
import org.koin.dsl.module

val importExportModule = module {
    factory { ImportMessages(get(), get(), get(), get()) }
}
