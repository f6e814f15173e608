package com.valsaro.visualvoicemail.view.ui.inbox

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import codec.SimAkaCodec

import com.google.android.gms.internal.measurement.q0_2
import com.valsaro.visualvoicemail.viewmodel.MainViewModel

import kotlin.jvm.internal.Lambda

import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Resolves the MainViewModel from the owner's store, falling back to the fragment's default extras.
class MainViewModelProvider(private val fragment: Fragment, private val qualifier: Qualifier?, private val owner: () -> ViewModelStoreOwner, private val extrasProducer: (() -> CreationExtras?)?, private val parameters: ParametersDefinition?) : () -> ViewModel, Lambda<ViewModel>(0) {
    override fun invoke(): ViewModel {
        // The owner is read on each call, not at construction, so it may depend on attachment
        // state.
        val storeOwner = owner.invoke()
        val store = storeOwner.viewModelStore
        // Explicit extras win; with no producer, or one returning null, the fragment's default
        // extras apply.
        val extras =
                extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        val scope = q0_2.r(fragment)
        return SimAkaCodec.resolveViewModel(
            MainViewModel::class,
            store,
            extras,
            qualifier,
            scope,
            parameters
        )
    }
}
