/*
 * Resolves the Application from the Koin scope tied to the given component callbacks, doing a
 * fresh lookup each time it is invoked.
 */
package com.valsaro.visualvoicemail.view.ui.settings

import android.app.Application
import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class ApplicationInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> Application {
    /**
     * Qualifier and parameters pass through unchanged, and a null qualifier selects the
     * unqualified definition.
     */
    override fun invoke(): Application = callbacks.getKoinScope().get(qualifier, parameters)
}
