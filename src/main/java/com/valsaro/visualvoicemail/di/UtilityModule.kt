/*
 * Registers utility, connectivity, storage, metrics and remote-config helpers in a Koin module;
 * each get() is resolved by parameter type from the container, and all bindings except cellular
 * connectivity are single, shared instances.
 */
package com.valsaro.visualvoicemail.di

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.valsaro.visualvoicemail.connectivity.CellularConnectivity
import com.valsaro.visualvoicemail.internet.CheckInternet
import com.valsaro.visualvoicemail.receiver.StorageFullReceiver
import com.valsaro.visualvoicemail.remoteconfig.RemoteConfig
import com.valsaro.visualvoicemail.utils.EmailLogsUtil
import com.valsaro.visualvoicemail.utils.FileUtil
import com.valsaro.visualvoicemail.utils.MetricsUtil
import com.valsaro.visualvoicemail.utils.NetworkMonitor
import com.valsaro.visualvoicemail.utils.UpdateManager
import com.valsaro.visualvoicemail.utils.Utility
import com.valsaro.visualvoicemail.utils.UtilityImpl
import org.koin.dsl.module

val utilityModule = module {
    single<Utility> {
        // UtilityImpl is used without a constructor call, so this binding hands out that existing
        // object.
        UtilityImpl
    }
    single {
        CheckInternet(get())
    }
    factory {
        // As a factory, each injection point receives a new CellularConnectivity.
        provideCellularConnectivity(get())
    }
    single {
        StorageFullReceiver()
    }
    single { FileUtil() }
    single { EmailLogsUtil(get(), get()) }
    single { NetworkMonitor(get()) }
    single {
        // The Context used here is itself resolved from the container.
        get<Context>().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }
    single { MetricsUtil(get(), get(), get()) }
    single { FirebaseRemoteConfig.getInstance() }
    single { RemoteConfig() }
    single {
        UpdateManager(get(), get())
    }
}

/**
 * Passes the application context rather than the Application.
 */
internal fun provideCellularConnectivity(mApp: Application): CellularConnectivity = CellularConnectivity(mApp.applicationContext)
