/*
 * Registers one shared AccountBundle instance in a Koin module for injection.
 */
package com.valsaro.visualvoicemail.di

import com.valsaro.visualvoicemail.model.account.AccountBundle
import org.koin.dsl.module

val myAccountModule = module {
    single { AccountBundle() }
}
