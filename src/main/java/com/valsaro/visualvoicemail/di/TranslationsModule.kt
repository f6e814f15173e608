/*
 * Registers one shared OnDemandTranslations whose four dependencies Koin resolves by type from
 * other modules.
 */
package com.valsaro.visualvoicemail.di

import com.valsaro.visualvoicemail.model.inbox.OnDemandTranslations
import org.koin.dsl.module

val translationsModule = module {
  single {
    OnDemandTranslations(
      vmRepository = get(),
      metricOperations = get(),
      vvmFirebaseMessagingHandler = get(),
      remoteConfig = get()
    )
  }
}
