package com.valsaro.visualvoicemail.di

import com.valsaro.visualvoicemail.model.usecase.SitRefreshUseCase
import com.valsaro.visualvoicemail.model.usecase.SitRefreshWorker
import org.koin.dsl.module

val usecaseModule = module {
  factory {
    SitRefreshUseCase(
      appContext = get(),
      vmManager = get(),
      greetingManager = get(),
      repository = get(),
      worker = get(),
      authRepo = get()
    )
  }
  // The companion object itself is registered, so callers inject it by type.
  single {
    SitRefreshWorker.Companion
  }
}
