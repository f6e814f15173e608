/*
 * Looks up InboxViewModel through Koin's resolveViewModel in two forms: a function object that
 * resolves on each invoke, and a Fragment extension that resolves at once. Both take the store
 * from the owner lambda and use the producer's extras, or the fragment's default creation extras
 * when there is no producer. Both resolve in the fragment's Koin scope with the caller's qualifier
 * and parameters. Resolving against the owner's store means that repeated calls for the same owner
 * get the instance kept in that store.
 */
package com.valsaro.visualvoicemail.view.ui.inbox

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import com.valsaro.visualvoicemail.viewmodel.InboxViewModel

import kotlin.jvm.internal.Lambda

import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel

// Resolves the InboxViewModel from the owner's store, falling back to the fragment's default extras.
class InboxViewModelProvider(private val fragment: Fragment, private val qualifier: Qualifier?, private val owner: () -> ViewModelStoreOwner, private val extrasProducer: (() -> CreationExtras?)?, private val parameters: ParametersDefinition?) : () -> ViewModel, Lambda<ViewModel>(0) {
    override fun invoke(): ViewModel {
        // The owner lambda is called again on each invoke, so whether the model is shared depends
        // only on which owner it returns at that moment.
        val storeOwner = owner.invoke()
        val store = storeOwner.viewModelStore
        val extras =
                extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        val scope = fragment.getKoinScope()
        return resolveViewModel(
            InboxViewModel::class,
            store,
            extras = extras,
            qualifier = qualifier,
            scope = scope,
            parameters = parameters
        )
    }
}

// From InboxMainFragment.kt
// Main View Model
fun Fragment.resolveInboxViewModel(
    qualifier: Qualifier?,
    owner: () -> ViewModelStoreOwner,
    extrasProducer: (() -> CreationExtras)?,
    parameters: ParametersDefinition?
): InboxViewModel {
    val viewModelStore = owner().viewModelStore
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
