/*
 * Registers one shared GreetingsManager with Koin, built from five dependencies resolved through
 * get().
 */
package com.valsaro.visualvoicemail.di

import com.valsaro.visualvoicemail.model.greeting.GreetingsManager
import org.koin.dsl.module

val greetingModule = module {
    single {
        GreetingsManager(get(),get(), get(), get(), get())
    }
}
