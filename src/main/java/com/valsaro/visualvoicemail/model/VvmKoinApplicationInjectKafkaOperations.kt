package com.valsaro.visualvoicemail.model

import android.content.ComponentCallbacks
import com.google.android.gms.internal.measurement.q0_2
import com.valsaro.visualvoicemail.kafka.KafkaOperations

class VvmKoinApplicationInjectKafkaOperations(
    private val thisInject: ComponentCallbacks,
    private val qualifier: qb.a?,
    private val parameters: (() -> Any?)?
) : () -> Any? {

    /**
     * The lookup runs on every invoke and nothing is cached here. The result comes back untyped as
     * Any?.
     */
    override fun invoke(): Any? =
        q0_2.r(thisInject).b(parameters, KafkaOperations::class, qualifier)
}
