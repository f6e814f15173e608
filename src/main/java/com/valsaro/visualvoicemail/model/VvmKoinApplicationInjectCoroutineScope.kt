/*
 * Lazily resolves a CoroutineScope from Koin through a stored ComponentCallbacks, acting as a ()
 * -> Any? provider.
 */
package com.valsaro.visualvoicemail.model

import android.content.ComponentCallbacks
import kotlinx.coroutines.CoroutineScope
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class VvmKoinApplicationInjectCoroutineScope(
    private val thisInject: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> Any? {

    /**
     * A non-null qualifier selects one of several CoroutineScope definitions that Koin may hold.
     */
    override fun invoke(): Any? =
        thisInject.getKoin().get(CoroutineScope::class, qualifier, parameters)
}
