/*
 * Wires SIT refresh: each request builds a fresh SitRefreshUseCase, while the worker dependency
 * comes from a singleton registration.
 */
package com.valsaro.visualvoicemail.di

import com.valsaro.visualvoicemail.model.usecase.SitRefreshUseCase
import com.valsaro.visualvoicemail.model.usecase.SitRefreshWorker
import org.koin.dsl.module

val usecaseModule = module {
  factory {
    SitRefreshUseCase(
      context = get(),
      voicemailsManager = get(),
      greetingsManager = get(),
      dataRepository = get(),
      sitRefreshWorker = get(),
      authDataRepository = get()
    )
  }
  // Registers the companion object itself, not a worker instance, so requests for its type get
  // that object.
  single {
    SitRefreshWorker.Companion
  }
}
