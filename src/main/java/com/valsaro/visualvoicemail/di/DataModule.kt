/*
 * Registers the app's data-layer objects in a Koin module as singletons, each built once on first
 * request. Constructor arguments come from get(), which resolves them by type, so every requested
 * type, such as Context or preferences, must be declared in some loaded module.
 */
package com.valsaro.visualvoicemail.di

import com.valsaro.visualvoicemail.api.VMSvcManager
import com.valsaro.visualvoicemail.auth.AuthDataRepository
import com.valsaro.visualvoicemail.auth.database.AuthDatabase
import com.valsaro.visualvoicemail.data.DataRepository
import com.valsaro.visualvoicemail.data.MyAccountRepository
import com.valsaro.visualvoicemail.data.VMRepository
import com.valsaro.visualvoicemail.data.database.AppDatabaseProvider
import org.koin.dsl.module

val dataModule = module {
    // AppDatabaseProvider needs AuthDataRepository, which needs AuthDatabase below. The order of
    // declarations does not matter because singles are created lazily.
    single { AppDatabaseProvider(
        context = get(),
        utility = get(),
        authDataRepository = get()
    ) }
    single {
        DataRepository(
            context = get(),
            appDatabaseProvider = get()
        )
    }
    single {
        VMRepository(
            context = get(),
            appDatabaseProvider = get()
        )
    }
    single {
        MyAccountRepository(
            context = get(),
            preferences = get(),
            externalScope = get()
        )
    }
    single {
        VMSvcManager(
            context = get(),
            remoteDataSource = get(),
            metricOperations = get(),
            prefs = get()
        )
    }
    // getInstance receives the Context resolved from the container.
    single { AuthDatabase.getInstance(get()) }
    single {
        AuthDataRepository(
            context = get(),
            authDatabase = get(),
            utility = get()
        )
    }
}
