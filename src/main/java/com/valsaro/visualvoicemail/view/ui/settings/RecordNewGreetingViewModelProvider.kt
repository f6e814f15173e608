/*
 * Creates or fetches the RecordNewGreetingViewModel through Koin and keeps it in the view model
 * store of the owner that ownerProducer yields.
 */
package com.valsaro.visualvoicemail.view.ui.settings

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.valsaro.visualvoicemail.viewmodel.RecordNewGreetingViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class RecordNewGreetingViewModelProvider(private val fragment: Fragment, private val qualifier: Qualifier?, private val ownerProducer: () -> ViewModelStoreOwner, private val extrasProducer: (() -> CreationExtras)?, private val parameters: ParametersDefinition?) : () -> RecordNewGreetingViewModel {
    /**
     * Another call with the same owner returns the stored instance, explicit creation extras take
     * precedence over the fragment's defaults, and the qualifier and parameters go straight to
     * Koin's resolution in the fragment scope.
     */
    override fun invoke() =
            resolveViewModel(RecordNewGreetingViewModel::class, (ownerProducer()).viewModelStore, extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
                            qualifier = qualifier, scope = fragment.getKoinScope(), parameters = parameters)
}
