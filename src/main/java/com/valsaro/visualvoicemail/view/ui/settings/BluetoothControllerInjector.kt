/*
 * Looks up the BluetoothAndAudioController in the component's Koin scope on every invocation, so
 * whether the same instance comes back depends on how that definition is declared.
 */
package com.valsaro.visualvoicemail.view.ui.settings

import android.content.ComponentCallbacks
import com.valsaro.visualvoicemail.audio.BluetoothAndAudioController
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class BluetoothControllerInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> BluetoothAndAudioController {
    /**
     * A missing definition makes Koin's get throw instead of returning null.
     */
    override fun invoke(): BluetoothAndAudioController = callbacks.getKoinScope().get(qualifier, parameters)
}
