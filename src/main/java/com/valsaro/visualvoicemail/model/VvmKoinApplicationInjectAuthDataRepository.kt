/*
 * Turns a Koin lookup of AuthDataRepository into a no-argument function object that callers can
 * invoke later.
 */
package com.valsaro.visualvoicemail.model

import android.content.ComponentCallbacks
import com.valsaro.visualvoicemail.auth.AuthDataRepository
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class VvmKoinApplicationInjectAuthDataRepository(
    private val thisInject: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> Any? {

    /**
     * Each call asks Koin again with the stored qualifier and parameters, and the untyped result
     * has to be cast.
     */
    override fun invoke(): Any? =
        thisInject.getKoin().get(AuthDataRepository::class, qualifier, parameters)
}
