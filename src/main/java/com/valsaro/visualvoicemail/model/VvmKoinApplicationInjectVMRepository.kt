/*
 * Resolves VMRepository from Koin lazily, packaged as a () -> Any? provider.
 */
package com.valsaro.visualvoicemail.model

import android.content.ComponentCallbacks
import com.valsaro.visualvoicemail.data.VMRepository
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class VvmKoinApplicationInjectVMRepository(
    private val thisInject: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> Any? {

    /**
     * Nothing is cached in this class, and a non-null qualifier picks which VMRepository
     * definition Koin returns.
     */
    override fun invoke(): Any? =
        thisInject.getKoin().get(VMRepository::class, qualifier, parameters)
}
