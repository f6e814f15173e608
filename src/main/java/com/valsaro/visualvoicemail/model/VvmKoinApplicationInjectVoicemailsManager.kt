/*
 * Holds a ComponentCallbacks, a qualifier and parameters so that VoicemailsManager can be pulled
 * from Koin later, when invoked.
 */
package com.valsaro.visualvoicemail.model

import android.content.ComponentCallbacks
import com.valsaro.visualvoicemail.model.voicemail.VoicemailsManager
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class VvmKoinApplicationInjectVoicemailsManager(
    private val thisInject: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> Any? {

    /**
     * Every call does a fresh lookup and returns Any?, leaving the cast to the caller.
     */
    override fun invoke(): Any? =
        thisInject.getKoin().get(VoicemailsManager::class, qualifier, parameters)
}
