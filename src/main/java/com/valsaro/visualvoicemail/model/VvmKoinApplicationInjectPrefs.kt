/*
 * Fetches Prefs from Koin only when this provider is invoked.
 */
package com.valsaro.visualvoicemail.model

import android.content.ComponentCallbacks
import com.valsaro.visualvoicemail.model.preferences.Prefs
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class VvmKoinApplicationInjectPrefs(
    private val thisInject: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> Any? {

    /**
     * If no Prefs definition matches the qualifier, Koin's get throws rather than returning null.
     */
    override fun invoke(): Any? =
        thisInject.getKoin().get(Prefs::class, qualifier, parameters)
}
