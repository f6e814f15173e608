/*
 * Blocks on a task, then installs a console tree and a tree that forwards log messages to Kafka.
 */
package com.valsaro.visualvoicemail.model

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.valsaro.visualvoicemail.kafka.KafkaTree
import com.valsaro.visualvoicemail.timber.Timber
import kotlinx.coroutines.launch

// Waits for the remote config defaults before planting the log trees.
internal suspend fun VvmKoinApplication.plantTrees(setRemoteConfigDefaultTask: Task<Void>) {
    // Tasks.await throws if called on the main thread or if the task fails.
    Tasks.await(setRemoteConfigDefaultTask)
    Timber.plant(
        ConsoleReleaseTree(),
        KafkaTree { _, tag, message ->
            applicationScope.launch {
                kafkaOperations.addLog(
                    msisdn = msisdnForLogging,
                    tag = tag.orEmpty(),
                    message = message
                )
            }
        }
    )
}
