/*
 * Both forms look up the same type with the caller's qualifier and parameters. Only the function
 * object defers the lookup until it is invoked.
 */
package com.valsaro.visualvoicemail.view.ui.inbox

import android.content.ComponentCallbacks

import com.valsaro.visualvoicemail.audio.PhoneCallListener

import kotlin.jvm.internal.Lambda

import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.android.ext.android.getKoinScope

// Resolves PhoneCallListener from the Koin scope of the given component.
class PhoneCallListenerProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : () -> Any,
Lambda<Any>(0) {
    /**
     * The result is typed Any, so callers must cast it to PhoneCallListener, while the extension
     * below returns that type directly.
     */
    override fun invoke(): Any = callbacks.getKoinScope().get(PhoneCallListener::class, qualifier, parameters)
}

// Resolves PhoneCallListener from the component's Koin scope
fun ComponentCallbacks.resolvePhoneCallListener(
    qualifier: Qualifier? = null,
    parameters: ParametersDefinition? = null
): PhoneCallListener = getKoinScope().get(PhoneCallListener::class, qualifier, parameters)
