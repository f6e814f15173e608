package com.valsaro.visualvoicemail.view.ui.inbox

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.valsaro.visualvoicemail.viewmodel.MainViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves MainViewModel through Koin and caches it in the store supplied by owner.
 */
fun Fragment.resolveMainViewModel(
    qualifier: Qualifier?,
    owner: () -> ViewModelStoreOwner,
    extrasProducer: (() -> CreationExtras)?,
    parameters: ParametersDefinition?
): MainViewModel {
    // The instance outlives this fragment when owner returns its activity.
    val viewModelStore = owner().viewModelStore
    // A null extrasProducer falls back to defaultViewModelCreationExtras.
    val extras = extrasProducer?.invoke() ?: defaultViewModelCreationExtras
    val scope = getKoinScope()
    return resolveViewModel(
        MainViewModel::class,
        viewModelStore,
        extras = extras,
        qualifier = qualifier,
        scope = scope,
        parameters = parameters
    )
}
