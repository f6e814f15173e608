/*
 * Koin modules for SIM-swap handling: the subscription and telephony system services become
 * singletons, and one shared SimSwapManager gets them and its other dependencies injected by type,
 * while the error receiver is built anew on each request.
 */
package com.valsaro.visualvoicemail.di

import android.content.Context
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import com.valsaro.visualvoicemail.sim.Error4xxReceiver
import com.valsaro.visualvoicemail.sim.SimSwapManager
import org.koin.dsl.module

val simSwapModule = module {

  single {
    get<Context>().getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager
  }
  single {
    get<Context>().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
  }

  single {
    // Each get() resolves by parameter type, so every dependency must be declared in a module
    // loaded alongside this one.
    SimSwapManager(
      context = get(),
      mUtility = get(),
      authDataRepository = get(),
      msisdnFetchManager = get(),
      telephonyManager = get(),
      subscriptionManager = get(),
      sitRefreshUseCase = get(),
      connectivity = get(),
    )
  }
}

val error4xxModule = module {
  factory {
    Error4xxReceiver()
  }
}
