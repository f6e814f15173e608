/*
 * Defers resolving AuthenticationManager from Koin until this function object is invoked.
 */
package com.valsaro.visualvoicemail.model

import android.content.ComponentCallbacks
import com.valsaro.visualvoicemail.auth.AuthenticationManager
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class VvmKoinApplicationInjectAuthenticationManager(
    private val thisInject: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> Any? {

    /**
     * getKoin() reaches Koin through the ComponentCallbacks holder, qualifier and parameters may
     * be null, and the result comes back as Any?.
     */
    override fun invoke(): Any? =
        thisInject.getKoin().get(AuthenticationManager::class, qualifier, parameters)
}
