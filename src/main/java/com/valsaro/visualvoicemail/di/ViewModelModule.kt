package com.valsaro.visualvoicemail.di

import com.valsaro.visualvoicemail.viewmodel.SettingsViewModel
import com.valsaro.visualvoicemail.viewmodel.UserAccountStatusCommonViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The view models that the screens obtain with viewModel(), sharedViewModel() or
 * activityViewModel(); Koin builds each from the definitions of the other modules.
 */
val viewModelModule = module {
    viewModel { UserAccountStatusCommonViewModel(get()) }
    viewModel { SettingsViewModel(get(), get(), get()) }
}
