package com.valsaro.visualvoicemail.view.ui.inbox

import android.app.Application
import android.content.ComponentCallbacks

import kotlin.jvm.internal.Lambda

import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.android.ext.android.getKoinScope

// Resolves the Application from the Koin scope of the given component.
class ApplicationProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : () -> Any,
Lambda<Any>(0) {
    /**
     * Returns Any, so callers must cast to Application; null qualifier and parameters are
     * forwarded as given.
     */
    override fun invoke(): Any = callbacks.getKoinScope().get(Application::class, qualifier, parameters)
}

// Resolves the Application from the component's Koin scope
fun ComponentCallbacks.resolveApplication(
    qualifier: Qualifier? = null,
    parameters: ParametersDefinition? = null
): Application = getKoinScope().get(Application::class, qualifier, parameters)
