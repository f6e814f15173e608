package com.valsaro.visualvoicemail.view.ui.inbox

import android.content.ComponentCallbacks
import com.valsaro.visualvoicemail.audio.PhoneCallListener
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Resolves PhoneCallListener from the component's Koin scope
fun ComponentCallbacks.resolvePhoneCallListener(
    qualifier: Qualifier? = null,
    parameters: ParametersDefinition? = null
): PhoneCallListener = getKoinScope().get(PhoneCallListener::class, qualifier, parameters)
