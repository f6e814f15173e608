package com.valsaro.visualvoicemail.view.ui.inbox

import android.app.Application
import android.content.ComponentCallbacks

import com.google.android.gms.internal.measurement.q0_2

import kotlin.jvm.internal.Lambda

import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Resolves the Application from the Koin scope of the given component.
class ApplicationProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : () -> Any,
Lambda<Any>(0) {
    /**
     * Returns Any, so callers must cast to Application; null qualifier and parameters are
     * forwarded as given.
     */
    override fun invoke(): Any = q0_2.r(callbacks).b(parameters, Application::class, qualifier)
}
