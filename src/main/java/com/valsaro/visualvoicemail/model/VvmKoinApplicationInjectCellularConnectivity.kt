/*
 * Holds what is needed to fetch CellularConnectivity from Koin and does the lookup only when
 * invoked.
 */
package com.valsaro.visualvoicemail.model

import android.content.ComponentCallbacks
import com.valsaro.visualvoicemail.connectivity.CellularConnectivity
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class VvmKoinApplicationInjectCellularConnectivity(
    private val thisInject: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> Any? {

    /**
     * Nothing is cached here, so every invoke repeats the lookup, and the value returned is
     * untyped.
     */
    override fun invoke(): Any? =
        thisInject.getKoin().get(CellularConnectivity::class, qualifier, parameters)
}
