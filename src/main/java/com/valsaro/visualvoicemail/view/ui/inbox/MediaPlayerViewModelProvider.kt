/*
 * Obtains MediaPlayerViewModel from Koin for a fragment, either through a function object for
 * deferred lookup or through an extension that returns the typed model directly. Both paths read
 * the store from the owner lambda at call time. They prefer the producer's creation extras and
 * otherwise use the fragment's defaults, then pass the qualifier and parameters to
 * resolveViewModel unchanged.
 */
package com.valsaro.visualvoicemail.view.ui.inbox

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import com.valsaro.visualvoicemail.viewmodel.MediaPlayerViewModel

import kotlin.jvm.internal.Lambda

import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel

// Resolves the MediaPlayerViewModel from the owner's store, falling back to the fragment's default extras.
class MediaPlayerViewModelProvider(private val fragment: Fragment, private val qualifier: Qualifier?, private val owner: () -> ViewModelStoreOwner, private val extrasProducer: (() -> CreationExtras?)?, private val parameters: ParametersDefinition?) : () -> ViewModel, Lambda<ViewModel>(0) {
    override fun invoke(): ViewModel {
        val storeOwner = owner.invoke()
        val store = storeOwner.viewModelStore
        val extras =
                extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        // The Koin scope always comes from the fragment, not from the store owner, so definitions
        // are looked up in the fragment's scope even when the store belongs to another owner.
        val scope = fragment.getKoinScope()
        return resolveViewModel(
            MediaPlayerViewModel::class,
            store,
            extras = extras,
            qualifier = qualifier,
            scope = scope,
            parameters = parameters
        )
    }
}

fun Fragment.resolveMediaPlayerViewModel(
    qualifier: Qualifier?,
    owner: () -> ViewModelStoreOwner,
    extrasProducer: (() -> CreationExtras)?,
    parameters: ParametersDefinition?
): MediaPlayerViewModel {
    val viewModelStore = owner().viewModelStore
    val extras = extrasProducer?.invoke() ?: defaultViewModelCreationExtras
    val scope = getKoinScope()
    return resolveViewModel(
        MediaPlayerViewModel::class,
        viewModelStore,
        extras = extras,
        qualifier = qualifier,
        scope = scope,
        parameters = parameters
    )
}
