/*
 * Provides DataRepository on demand by querying Koin each time the function object is called.
 */
package com.valsaro.visualvoicemail.model

import android.content.ComponentCallbacks
import com.valsaro.visualvoicemail.data.DataRepository
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class VvmKoinApplicationInjectDataRepository(
    private val thisInject: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> Any? {

    /**
     * The parameters definition, if present, goes to Koin for building the instance, and the
     * caller casts the Any? result.
     */
    override fun invoke(): Any? =
        thisInject.getKoin().get(DataRepository::class, qualifier, parameters)
}
