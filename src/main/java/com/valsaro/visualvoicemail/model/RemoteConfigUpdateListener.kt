/*
 * Listens for Firebase Remote Config updates and turns the Kafka log upload worker on or off to
 * match the config. When an update touches the kafka_release key, onUpdate activates the fetched
 * values. Once activation completes, the companion reads ENABLE_KAFKA_RELEASE_LOGS from the
 * application's remoteConfigObject and either enqueues or cancels KafkaLogsWorker. The companion
 * also holds a debug variant keyed on ENABLE_KAFKA_DEBUG_LOGS. Update errors are only logged.
 */
package com.valsaro.visualvoicemail.model

import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.valsaro.visualvoicemail.kafka.KafkaLogsWorker
import com.valsaro.visualvoicemail.timber.Timber

import com.google.android.gms.tasks.Task

class RemoteConfigUpdateListener(
    private val application: VvmKoinApplication,
) : ConfigUpdateListener {

    companion object {

        /**
         * Same toggle as applyReleaseLogsSetting, but driven by ENABLE_KAFKA_DEBUG_LOGS and logged
         * at debug level.
         */
        private fun applyDebugLogsSetting(
            application: VvmKoinApplication,
            requestContext: Task<Boolean>
        ) {
            if (
                application.remoteConfigObject.ENABLE_KAFKA_DEBUG_LOGS
            ) {
                Timber.tag("VvmKoinApplication")
                    .d("Kafka Logs enabled for debug build, starting KafkaLogsWorker")
                KafkaLogsWorker.enqueueWork(application)
            } else {
                Timber.tag("VvmKoinApplication")
                    .d("Kafka logs disabled for debug build, cancelling running KafkaLogsWorker")
                KafkaLogsWorker.cancelWorkerJob(application)
            }
        }


        /**
         * Serves as the activate() completion callback and runs whether or not activation
         * succeeded. The decision comes from remoteConfigObject, not from the task result.
         */
        fun handleReleaseLogsUpdate(
            application: VvmKoinApplication,
            requestContext: Task<Boolean>
        ){
            applyReleaseLogsSetting(application, requestContext)
        }
        private fun applyReleaseLogsSetting(application: VvmKoinApplication, requestContext: Task<Boolean>) {
            if (
                application.remoteConfigObject.ENABLE_KAFKA_RELEASE_LOGS
            ) {
                Timber.tag("VvmKoinApplication")
                    .i("Kafka Logs enabled for release build, starting KafkaLogsWorker")
                KafkaLogsWorker.enqueueWork(application)
            } else {
                Timber.tag("VvmKoinApplication")
                    .i("Kafka logs disabled for release build, cancelling running KafkaLogsWorker")
                KafkaLogsWorker.cancelWorkerJob(application)
            }
        }

    }

    override fun onError(e: FirebaseRemoteConfigException) {
        Timber.tag("VvmKoinApplication").e("Config update error with code: $e")
    }
    override fun onUpdate(configUpdate: ConfigUpdate) {

        // Re-apply the Kafka release logging setting once the updated config is in place
        if (configUpdate.updatedKeys.contains("kafka_release")){
            // activate() must finish before the setting is read again, so the toggle runs inside
            // the completion listener rather than right after this call.
            application.firebaseRemoteConfig.activate().addOnCompleteListener { handleReleaseLogsUpdate(application, it) }
        }

    }
}
