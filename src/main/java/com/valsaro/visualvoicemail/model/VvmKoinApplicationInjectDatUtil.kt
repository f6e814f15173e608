/*
 * Wraps a deferred Koin lookup of DatUtil as a callable with no arguments.
 */
package com.valsaro.visualvoicemail.model

import android.content.ComponentCallbacks
import com.valsaro.visualvoicemail.auth.DatUtil
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class VvmKoinApplicationInjectDatUtil(
    private val thisInject: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> Any? {

    /**
     * Resolution happens at call time, so Koin must hold a DatUtil definition by then or get
     * throws.
     */
    override fun invoke(): Any? =
        thisInject.getKoin().get(DatUtil::class, qualifier, parameters)
}
