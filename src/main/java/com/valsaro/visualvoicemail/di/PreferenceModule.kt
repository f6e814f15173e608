/*
 * Registers a single Prefs instance with Koin, created from the application Context.
 */
package com.valsaro.visualvoicemail.di

import android.content.Context
import com.valsaro.visualvoicemail.model.preferences.Prefs
import org.koin.dsl.module

/**
 * Module for preferences
 */
val preferenceModule = module {
    single { provideSharedPreferences(get()) }
}

/**
 * The inferred return type is Prefs, so other definitions resolve it as Prefs.
 */
fun provideSharedPreferences(context: Context) =
    Prefs(context = context)
