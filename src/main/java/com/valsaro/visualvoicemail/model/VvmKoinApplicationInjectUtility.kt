/*
 * Turns the Koin lookup of Utility into a function object that runs on demand.
 */
package com.valsaro.visualvoicemail.model

import android.content.ComponentCallbacks
import com.valsaro.visualvoicemail.utils.Utility
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class VvmKoinApplicationInjectUtility(
    private val thisInject: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> Any? {

    /**
     * Koin is reached through the ComponentCallbacks holder on every call, so it must be started
     * before the first invoke.
     */
    override fun invoke(): Any? =
        thisInject.getKoin().get(Utility::class, qualifier, parameters)
}
