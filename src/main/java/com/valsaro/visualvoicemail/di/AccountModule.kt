/*
 * Provides app-wide singletons of AccountManager and BannerManager, whose constructor arguments
 * Koin resolves by type.
 */
package com.valsaro.visualvoicemail.di

import com.valsaro.visualvoicemail.account.AccountManager
import com.valsaro.visualvoicemail.model.inbox.BannerManager
import org.koin.dsl.module

val accountModule = module {
    single { AccountManager(get(), get(), get()) }
    single { BannerManager(get(), get()) }
}
