package com.valsaro.visualvoicemail.view.ui.inbox

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.valsaro.visualvoicemail.viewmodel.InboxViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// From InboxMainFragment.kt
// Main View Model
fun Fragment.resolveInboxViewModel(
    qualifier: Qualifier?,
    owner: () -> ViewModelStoreOwner,
    extrasProducer: (() -> CreationExtras)?,
    parameters: ParametersDefinition?
): InboxViewModel {
    // The store comes from owner(), so every fragment passing the same activity gets one shared
    // InboxViewModel.
    val viewModelStore = owner().viewModelStore
    // Without an extras producer, this fragment's default creation extras are used.
    val extras = extrasProducer?.invoke() ?: defaultViewModelCreationExtras
    val scope = getKoinScope()
    return resolveViewModel(
        InboxViewModel::class,
        viewModelStore,
        extras = extras,
        qualifier = qualifier,
        scope = scope,
        parameters = parameters
    )
}
