package com.valsaro.visualvoicemail.model

import com.google.firebase.crashlytics.internal.common.f_2
import com.valsaro.visualvoicemail.kafka.KafkaTree
import com.valsaro.visualvoicemail.timber.Timber
import kotlinx.coroutines.launch
import x4.h_2

// Waits for the remote config defaults before planting the log trees.
internal suspend fun VvmKoinApplication.plantTrees(setRemoteConfigDefaultTask: h_2<Void>) {
    // This call comes before Timber.plant, so no tree receives messages until it has returned.
    f_2.a(setRemoteConfigDefaultTask)
    Timber.plant(
        ConsoleReleaseTree(),
        KafkaTree { _, tag, message ->
            applicationScope.launch {
                // The tree returns without waiting for addLog. msisdnForLogging is read when this
                // coroutine runs, not when the message was logged.
                kafkaOperations.addLog(
                    msisdn = msisdnForLogging,
                    tag = tag,
                    message = message
                )
            }
        }
    )
}
