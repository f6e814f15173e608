/*
 * Declares one Koin viewModel factory for each of 18 view models. Each factory builds a fresh
 * instance scoped to the requesting screen's ViewModelStore. Each get() resolves one constructor
 * argument by its parameter type when the view model is first requested, not when the module
 * loads. A missing or ambiguous definition therefore fails only when that screen asks for its view
 * model.
 */
package com.valsaro.visualvoicemail.di

import com.valsaro.visualvoicemail.viewmodel.AccountViewModel
import com.valsaro.visualvoicemail.viewmodel.BaseViewModel
import com.valsaro.visualvoicemail.viewmodel.ChangeVmPinViewModel
import com.valsaro.visualvoicemail.viewmodel.EmailSettingsViewModel
import com.valsaro.visualvoicemail.viewmodel.GreetingsViewModel
import com.valsaro.visualvoicemail.viewmodel.ImportViewModel
import com.valsaro.visualvoicemail.viewmodel.InboxDetailViewModel
import com.valsaro.visualvoicemail.viewmodel.InboxViewModel
import com.valsaro.visualvoicemail.viewmodel.LanguageViewModel
import com.valsaro.visualvoicemail.viewmodel.MainViewModel
import com.valsaro.visualvoicemail.viewmodel.MediaPlayerViewModel
import com.valsaro.visualvoicemail.viewmodel.RecordNewGreetingViewModel
import com.valsaro.visualvoicemail.viewmodel.SettingsViewModel
import com.valsaro.visualvoicemail.viewmodel.SetupViewModel
import com.valsaro.visualvoicemail.viewmodel.TranscriptionViewModel
import com.valsaro.visualvoicemail.viewmodel.TranslateViewModel
import com.valsaro.visualvoicemail.viewmodel.UserAccountStatusCommonViewModel
import com.valsaro.visualvoicemail.viewmodel.VmTranscriptionsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The view models that the screens obtain with viewModel(), sharedViewModel() or
 * activityViewModel(); Koin builds each from the definitions of the other modules.
 */
val viewModelModule = module {
    // The number of get() calls must match the constructor's parameter count. Adding a constructor
    // parameter means adding a get() here and a definition for its type.
    viewModel { UserAccountStatusCommonViewModel(get()) }
    viewModel { SettingsViewModel(get(), get(), get()) }
    viewModel { ChangeVmPinViewModel(get(), get(), get(), get(), get()) }
    // Takes no dependencies, so Koin only calls the constructor.
    viewModel { ImportViewModel() }
    viewModel { MediaPlayerViewModel(get(), get(), get(), get()) }
    viewModel { AccountViewModel(get(), get(), get(), get(), get(), get(), get()) }
    viewModel { EmailSettingsViewModel(get(), get(), get()) }
    viewModel { MainViewModel(get(), get()) }
    viewModel { VmTranscriptionsViewModel(get(), get(), get(), get()) }
    viewModel { GreetingsViewModel(get(), get(), get(), get()) }
    viewModel { RecordNewGreetingViewModel(get(), get(), get(), get(), get()) }
    viewModel { LanguageViewModel(get(), get(), get(), get()) }
    viewModel { TranscriptionViewModel(get(), get(), get(), get(), get()) }
    // Twelve arguments, each resolved by type in constructor order. Two parameters of the same
    // type would receive the same definition unless qualified.
    viewModel { SetupViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { BaseViewModel(get(), get(), get(), get(), get(), get()) }
    viewModel { InboxViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { InboxDetailViewModel(get(), get(), get(), get(), get(), get()) }
    // Adding a view model needs a line here before any screen can request it.
    viewModel { TranslateViewModel(get(), get()) }
}
