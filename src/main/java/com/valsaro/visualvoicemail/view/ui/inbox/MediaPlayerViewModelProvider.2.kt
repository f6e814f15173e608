package com.valsaro.visualvoicemail.view.ui.inbox

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.valsaro.visualvoicemail.viewmodel.MediaPlayerViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

fun Fragment.resolveMediaPlayerViewModel(
    qualifier: Qualifier?,
    owner: () -> ViewModelStoreOwner,
    extrasProducer: (() -> CreationExtras)?,
    parameters: ParametersDefinition?
): MediaPlayerViewModel {
    // The MediaPlayerViewModel is kept in owner()'s store, so fragments sharing that owner share
    // playback state.
    val viewModelStore = owner().viewModelStore
    // Default creation extras apply when no producer is given.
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
