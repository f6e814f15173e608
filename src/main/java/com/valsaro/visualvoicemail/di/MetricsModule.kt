/*
 * Registers metric operations and the analytics helper as singletons, with the metric database
 * created inside the provider function.
 */
package com.valsaro.visualvoicemail.di

import android.content.Context
import com.valsaro.visualvoicemail.metric.MetricOperations
import com.valsaro.visualvoicemail.metric.MetricOperationsImpl
import com.valsaro.visualvoicemail.metric.db.MetricDatabase
import com.valsaro.visualvoicemail.utils.FirebaseAnalyticsHelper
import org.koin.dsl.module

val metricModule = module {
    single { provideMetricsOperations(get(), get()) }
    // Exposes the helper object to Koin so the provider below can receive it through get().
    single { FirebaseAnalyticsHelper }
}

/**
 * The metric database is obtained directly here rather than resolved from Koin.
 */
fun provideMetricsOperations(context: Context, firebaseAnalyticsHelper: FirebaseAnalyticsHelper): MetricOperations =
        MetricOperationsImpl(MetricDatabase.getInstance(context), firebaseAnalyticsHelper)
