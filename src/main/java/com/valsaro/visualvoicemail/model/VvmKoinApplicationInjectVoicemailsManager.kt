package com.valsaro.visualvoicemail.model

import android.content.ComponentCallbacks
import com.google.android.gms.internal.measurement.q0_2
import com.valsaro.visualvoicemail.model.voicemail.VoicemailsManager

class VvmKoinApplicationInjectVoicemailsManager(
    private val thisInject: ComponentCallbacks,
    private val qualifier: qb.a?,
    private val parameters: (() -> Any?)?
) : () -> Any? {

    /**
     * The qualifier and parameters given at construction are reused, unchanged, for every lookup
     * made here.
     */
    override fun invoke(): Any? =
        q0_2.r(thisInject).b(parameters, VoicemailsManager::class, qualifier)
}
