package com.valsaro.visualvoicemail.view.ui.inbox

import android.app.Application
import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Resolves the Application from the component's Koin scope
fun ComponentCallbacks.resolveApplication(
    qualifier: Qualifier? = null,
    parameters: ParametersDefinition? = null
): Application = getKoinScope().get(Application::class, qualifier, parameters)
