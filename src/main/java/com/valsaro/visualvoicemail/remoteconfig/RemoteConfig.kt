/*
 * Exposes Firebase Remote Config values as typed properties for Kafka logging, metrics, service
 * endpoints, prices, translation languages, app version thresholds and a banner interval. The
 * FirebaseRemoteConfig instance comes from Koin on first use, and the constructor forces that
 * lookup. Each getter reads the value on every access instead of caching it, so values activated
 * later are seen without creating a new instance.
 */
package com.valsaro.visualvoicemail.remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.valsaro.visualvoicemail.OpenForTesting
import kotlin.LazyThreadSafetyMode
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

@OpenForTesting
class RemoteConfig : KoinComponent {

    /**
     * SYNCHRONIZED mode means concurrent first accesses resolve the Koin instance only once.
     */
    private val firebaseRemoteConfig: FirebaseRemoteConfig by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<FirebaseRemoteConfig>()
    }

    init {
        // This touches the lazy property, so a missing Koin definition fails at construction. The
        // task returned by ensureInitialized is not awaited here, so reads before activation get
        // Firebase's static defaults: false, 0 or an empty string.
        firebaseRemoteConfig.ensureInitialized()
    }

    val ENABLE_KAFKA_RELEASE_LOGS: Boolean
        get() = firebaseRemoteConfig.getBoolean(ENABLE_KAFKA_RELEASE_LOGS_KEY)

    val ENABLE_KAFKA_DEBUG_LOGS: Boolean
        get() = firebaseRemoteConfig.getBoolean(ENABLE_KAFKA_DEBUG_LOGS_KEY)

    val KAFKA_RELEASE_LEVEL: Long
        get() = firebaseRemoteConfig.getLong(KAFKA_RELEASE_LEVEL_KEY)

    val KAFKA_DEBUG_LEVEL: Long
        get() = firebaseRemoteConfig.getLong(KAFKA_DEBUG_LEVEL_KEY)

    val ENABLE_METRICS_WORKER_FLAG: Boolean
        get() = firebaseRemoteConfig.getBoolean(ENABLE_METRICS_WORKER_FLAG_KEY)

    val KAFKA_ENDPOINT: String
        get() = firebaseRemoteConfig.getString(KAFKA_ENDPOINT_KEY)

    val METRICS_ENDPOINT: String
        get() = firebaseRemoteConfig.getString(METRICS_ENDPOINT_KEY)

    val SES_ENDPOINT: String
        get() = firebaseRemoteConfig.getString(SES_ENDPOINT_KEY)

    val MYACCOUNT_ENDPOINT: String
        get() = firebaseRemoteConfig.getString(MYACCOUNT_ENDPOINT_KEY)

    val VM_SERVICE_ENDPOINT: String
        get() = firebaseRemoteConfig.getString(VM_SERVICE_ENDPOINT_KEY)

    /**
     * Prices come back as raw strings, and any parsing or formatting is left to the caller.
     */
    val DEFAULT_SERVICE_PRICE: String
        get() = firebaseRemoteConfig.getString(DEFAULT_SERVICE_PRICE_KEY)

    val METRO_SERVICE_PRICE: String
        get() = firebaseRemoteConfig.getString(METRO_SERVICE_PRICE_KEY)

    val LANGUAGES_LIST: String
        get() = firebaseRemoteConfig.getString(TRANSLATION_LANGUAGE_LIST_KEY)

    /**
     * Version thresholds are Long values, and a key absent from the config reads as 0.
     */
    val REQUIRED_APP_VERSION: Long
        get() = firebaseRemoteConfig.getLong(REQUIRED_APP_VERSION_KEY)

    val RECOMMENDED_APP_VERSION: Long
        get() = firebaseRemoteConfig.getLong(RECOMMENDED_APP_VERSION_KEY)
    val RECOMMENDED_APP_VERSION_FREQUENCY: Long
        get() = firebaseRemoteConfig.getLong(RECOMMENDED_APP_VERSION_FREQUENCY_KEY)

    /**
     * This property reads the key constant named VOICEMAIL_FULL_BANNER_FETCH_INTERVAL, whose name
     * does not match the property's own.
     */
    val VOICEMAIL_FULL_BANNER_INTERVAL: Long
        get() = firebaseRemoteConfig.getLong(VOICEMAIL_FULL_BANNER_FETCH_INTERVAL)

    companion object {

        // Only the two Kafka log flag keys are public, and every other key stays private to this
        // object.
        const val ENABLE_KAFKA_RELEASE_LOGS_KEY = "kafka_release"
        private const val ENABLE_METRICS_WORKER_FLAG_KEY = "enable_metrics_worker_flag"
        const val ENABLE_KAFKA_DEBUG_LOGS_KEY = "kafka_debug"
        private const val KAFKA_RELEASE_LEVEL_KEY = "kafka_release_level"
        private const val KAFKA_DEBUG_LEVEL_KEY = "kafka_debug_level"
        private const val KAFKA_ENDPOINT_KEY = "kafka_endpoint"
        private const val METRICS_ENDPOINT_KEY = "metrics_endpoint"
        private const val TRANSLATION_LANGUAGE_LIST_KEY = "translations_language_list"
        private const val VOICEMAIL_FULL_BANNER_FETCH_INTERVAL = "voicemail_full_banner_fetch_interval"
        private const val SES_ENDPOINT_KEY = "ses_endpoint"
        private const val MYACCOUNT_ENDPOINT_KEY = "myaccount_endpoint"
        private const val VM_SERVICE_ENDPOINT_KEY = "vm_service_endpoint"
        private const val DEFAULT_SERVICE_PRICE_KEY = "default_service_price"
        private const val METRO_SERVICE_PRICE_KEY = "metro_service_price"
        private const val REQUIRED_APP_VERSION_KEY = "required_app_version"
        private const val RECOMMENDED_APP_VERSION_KEY = "recommended_app_version"
        private const val RECOMMENDED_APP_VERSION_FREQUENCY_KEY =
            "recommended_app_version_frequency"
    }
}
