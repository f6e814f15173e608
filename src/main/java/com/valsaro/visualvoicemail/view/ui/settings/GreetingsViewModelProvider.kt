/*
 * Resolves the GreetingsViewModel through Koin into the view model store of whichever owner the
 * producer returns, so fragments that share an owner share one instance.
 */
package com.valsaro.visualvoicemail.view.ui.settings

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.valsaro.visualvoicemail.viewmodel.GreetingsViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class GreetingsViewModelProvider(private val fragment: Fragment, private val qualifier: Qualifier?, private val owner: () -> ViewModelStoreOwner, private val extrasProducer: (() -> CreationExtras)?, private val parameters: ParametersDefinition?) : () -> GreetingsViewModel {
    /**
     * The owner producer runs on each call, extras come from extrasProducer when it is given and
     * otherwise from the fragment's defaults, and Koin resolves definitions in the fragment's
     * scope.
     */
    override fun invoke() =
            resolveViewModel(GreetingsViewModel::class, (owner()).viewModelStore, extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
                            qualifier = qualifier, scope = fragment.getKoinScope(), parameters = parameters)
}
