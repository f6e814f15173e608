/*
 * Exposes WorkManager as a Koin singleton, obtained from the Context binding through
 * provideWorkManager.
 */
package com.valsaro.visualvoicemail.di

import android.content.Context
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import org.koin.dsl.module

/**
 * Define Koin Module For WorkManager
 */
val workManagerModule = module {
    single { provideWorkManager(get<Context>()) }
}

/**
 * Returns the instance WorkManagerImpl gives for this context; the module keeps whatever it
 * returns.
 */
fun provideWorkManager(context: Context): WorkManager = WorkManagerImpl.getInstance(context)
