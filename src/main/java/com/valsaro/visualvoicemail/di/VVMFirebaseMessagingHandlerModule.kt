/*
 * Registers, in a Koin module, one shared FirebaseMessaging instance and one
 * VVMFirebaseMessagingHandler built from the Android context and seven dependencies that other
 * modules must bind.
 */
package com.valsaro.visualvoicemail.di

import com.google.firebase.messaging.FirebaseMessaging
import com.valsaro.visualvoicemail.auth.AuthDataRepository
import com.valsaro.visualvoicemail.connectivity.CellularConnectivity
import com.valsaro.visualvoicemail.fcm.VVMFirebaseMessagingHandler
import com.valsaro.visualvoicemail.metric.MetricOperations
import com.valsaro.visualvoicemail.model.greeting.GreetingsManager
import com.valsaro.visualvoicemail.model.preferences.Prefs
import com.valsaro.visualvoicemail.model.usecase.SitRefreshUseCase
import com.valsaro.visualvoicemail.model.voicemail.VoicemailsManager
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * Define Koin Module For VVMFirebaseMessagingHandler
 */
val vVMFirebaseMessagingHandlerModule = module {
    // Koin creates this once, on first request, and then hands the same FirebaseMessaging instance
    // to every consumer.
    single { FirebaseMessaging.getInstance() }
    single {
        // Each get resolves by type when the handler is first requested, so a missing binding
        // fails at that moment rather than when the module loads.
        VVMFirebaseMessagingHandler(
            androidContext(),
            get<Prefs>(),
            get<MetricOperations>(),
            get<GreetingsManager>(),
            get<VoicemailsManager>(),
            get<CellularConnectivity>(),
            get<AuthDataRepository>(),
            get<SitRefreshUseCase>()
        )
    }
}
