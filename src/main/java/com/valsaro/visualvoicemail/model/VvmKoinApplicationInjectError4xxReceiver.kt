/*
 * Resolves Error4xxReceiver from Koin when invoked, so callers can hold a provider instead of the
 * receiver itself.
 */
package com.valsaro.visualvoicemail.model

import android.content.ComponentCallbacks
import com.valsaro.visualvoicemail.sim.Error4xxReceiver
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class VvmKoinApplicationInjectError4xxReceiver(
    private val thisInject: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> Any? {

    /**
     * Nothing is stored between calls, and a null qualifier means Koin's unqualified definition
     * for the type.
     */
    override fun invoke(): Any? =
        thisInject.getKoin().get(Error4xxReceiver::class, qualifier, parameters)
}
