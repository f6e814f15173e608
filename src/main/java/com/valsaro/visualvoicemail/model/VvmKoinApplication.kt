/*
 * Starts the app's process-wide services when the process is created and reacts when the app moves
 * between foreground and background. onCreate first turns on crash and analytics collection, then
 * starts the Koin container. Only after that does it read the injected fields, since each one is
 * resolved lazily from that container. It then sets up remote config fetching and update
 * listeners, launches one-shot preference jobs on the shared applicationScope, registers the
 * network receiver and picks the authentication endpoint. A process lifecycle observer sets the
 * shared isAppInBackground flag and, on each foreground start, relaunches the three sync jobs
 * unless they are still running.
 */
package com.valsaro.visualvoicemail.model

import android.app.Application
import android.content.IntentFilter
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.appdynamics.eumagent.runtime.AgentConfiguration
import com.appdynamics.eumagent.runtime.Instrumentation
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.valsaro.android.sdk.security.model.SecuritySdkEnvironment
import com.valsaro.visualvoicemail.auth.AuthDataRepository
import com.valsaro.visualvoicemail.auth.AuthenticationManager
import com.valsaro.visualvoicemail.auth.DatUtil
import com.valsaro.visualvoicemail.connectivity.CellularConnectivity
import com.valsaro.visualvoicemail.data.DataRepository
import com.valsaro.visualvoicemail.data.VMRepository
import com.valsaro.visualvoicemail.data.database.entity.AuthData
import com.valsaro.visualvoicemail.di.accountModule
import com.valsaro.visualvoicemail.di.apiModule
import com.valsaro.visualvoicemail.di.audioModule
import com.valsaro.visualvoicemail.di.authModule
import com.valsaro.visualvoicemail.di.dataModule
import com.valsaro.visualvoicemail.di.eUiccManagerModule
import com.valsaro.visualvoicemail.di.error4xxModule
import com.valsaro.visualvoicemail.di.externalScopeModule
import com.valsaro.visualvoicemail.di.featureLookupModule
import com.valsaro.visualvoicemail.di.greetingModule
import com.valsaro.visualvoicemail.di.importExportModule
import com.valsaro.visualvoicemail.di.kafkaModule
import com.valsaro.visualvoicemail.di.metricModule
import com.valsaro.visualvoicemail.di.myAccountModule
import com.valsaro.visualvoicemail.di.preferenceModule
import com.valsaro.visualvoicemail.di.retrofitModule
import com.valsaro.visualvoicemail.di.simSwapModule
import com.valsaro.visualvoicemail.di.translationsModule
import com.valsaro.visualvoicemail.di.usecaseModule
import com.valsaro.visualvoicemail.di.utilityModule
import com.valsaro.visualvoicemail.di.vVMFirebaseMessagingHandlerModule
import com.valsaro.visualvoicemail.di.viewModelModule
import com.valsaro.visualvoicemail.di.voicemailsModule
import com.valsaro.visualvoicemail.di.workManagerModule
import com.valsaro.visualvoicemail.internet.NetworkChangeReceiver
import com.valsaro.visualvoicemail.kafka.KafkaLogsWorker
import com.valsaro.visualvoicemail.kafka.KafkaOperations
import com.valsaro.visualvoicemail.metric.MetricOperations
import com.valsaro.visualvoicemail.metric.MetricsWorker
import com.valsaro.visualvoicemail.model.preferences.Prefs
import com.valsaro.visualvoicemail.model.voicemail.VoicemailsManager
import com.valsaro.visualvoicemail.remoteconfig.RemoteConfig
import com.valsaro.visualvoicemail.sim.Error4xxReceiver
import com.valsaro.visualvoicemail.timber.Jargs
import com.valsaro.visualvoicemail.timber.Timber
import com.valsaro.visualvoicemail.utils.DateFormatUtil
import com.valsaro.visualvoicemail.utils.DeviceUtil
import com.valsaro.visualvoicemail.utils.FormatUtil
import com.valsaro.visualvoicemail.utils.RetryHandler
import com.valsaro.visualvoicemail.utils.Utility
import com.valsaro.visualvoicemail.utils.UtilityImpl
import com.valsaro.visualvoicemail.utils.getStringTimeStampWithDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

/**
 * Application subclass whose injected properties use Koin's lazy inject, so reading any of them
 * before startKoin has run in onCreate would fail to resolve.
 */
class VvmKoinApplication : Application() {

    val kafkaOperations: KafkaOperations by inject()
    val dataRepository: DataRepository by inject()
    val vmRepository: VMRepository by inject()
    val authDataRepository: AuthDataRepository by inject()
    val voicemailsManager: VoicemailsManager by inject()
    val preferences: Prefs by inject()
    /**
     * Coroutine scope taken from the container; every background step started in onCreate and by
     * the lifecycle observer runs here, not in a scope tied to a screen.
     */
    val applicationScope: CoroutineScope by inject()
    private val error4xxReceiver: Error4xxReceiver by inject()
    private val connectivity: CellularConnectivity by inject()
    private val datUtil: DatUtil by inject()
    val firebaseRemoteConfig: FirebaseRemoteConfig by inject()
    val remoteConfigObject: RemoteConfig by inject()
    private val authenticationManager: AuthenticationManager by inject()
    private val metricOperations: MetricOperations by inject()
    private val utility: Utility by inject()

    /**
     * Handles to the jobs started on foreground, kept so that a later ON_START can see whether the
     * previous run is still active and skip launching a second copy.
     */
    private var syncStateJob: Job? = null
    private var updateContactsJob: Job? = null
    private var deltaSyncJob: Job? = null
    /**
     * Starts empty and is filled by updateMsisdnForLogging each time the auth data flow emits a
     * non-null AuthData.
     */
    var msisdnForLogging = ""

    override fun onCreate() {
        super.onCreate()
        // Sets whether crash reporting is enabled
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)

        // Enabled default analytics collection
        FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(true)

        // Must run before the first access to any injected property below, because those lookups
        // resolve against the modules listed here.
        startKoin {
            androidContext(this@VvmKoinApplication)
            modules(
                listOf(
                    dataModule, retrofitModule, apiModule, kafkaModule, metricModule,
                    utilityModule, accountModule, viewModelModule, preferenceModule,
                    authModule, usecaseModule, audioModule, simSwapModule, error4xxModule,
                    featureLookupModule, workManagerModule, importExportModule,
                    greetingModule, voicemailsModule, eUiccManagerModule,
                    vVMFirebaseMessagingHandlerModule, externalScopeModule, translationsModule,
                    myAccountModule
                )
            )
        }

        // The returned task is only awaited later inside a coroutine, so nothing here blocks the
        // main thread on it.
        val firebaseTask = firebaseRemoteConfig.ensureInitialized()
        val configSettings = remoteConfigSettings {
            // The interval comes from getRemoteConfigTimeoutSeconds and sets how old cached values
            // may get before fetchAndActivate goes to the network again.
            minimumFetchIntervalInSeconds = getRemoteConfigTimeoutSeconds()
        }
        val setRemoteConfigDefaultTask = firebaseRemoteConfig.setConfigSettingsAsync(configSettings)
        // The log trees are planted once the settings are in place.
        applicationScope.launch {
            plantTrees(setRemoteConfigDefaultTask)
        }
        // Completes asynchronously, so the flag checks further down in onCreate do not wait for
        // this fetch.
        firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val updated = task.result
                Timber.tag("VvmKoinApplication").d("firebaseRemoteConfig, Fetch and activate result: $updated")
                // On a successful fetch the metric tags are rewritten and the fetch time is
                // stored; a failed fetch only logs and leaves both as they were.
                applicationScope.launch {
                    setDefaultMetricTags()
                    saveRemoteConfigLastFetch()
                }
            } else {
                Timber.tag("VvmKoinApplication").e("firebaseRemoteConfig, Failed to Fetch and activate")
            }
        }
        // Reacts to real-time config updates by starting or cancelling the Kafka log worker, the
        // same choice onCreate makes once at startup.
        firebaseRemoteConfig.addOnConfigUpdateListener(object : ConfigUpdateListener {
            override fun onUpdate(configUpdate: ConfigUpdate) {
                if (remoteConfigObject.ENABLE_KAFKA_RELEASE_LOGS) {
                    KafkaLogsWorker.enqueueWork(this@VvmKoinApplication)
                } else {
                    KafkaLogsWorker.cancelWorkerJob(this@VvmKoinApplication)
                }
            }

            override fun onError(error: FirebaseRemoteConfigException) {
                Timber.tag("VvmKoinApplication").e("firebaseRemoteConfig, ${error.message}")
            }
        })
        // A second listener is added alongside the first, and both receive every update.
        firebaseRemoteConfig.addOnConfigUpdateListener(RemoteConfigUpdateListener(this))
        applicationScope.launch {
            // first() reads the stored token once; a DAT is fetched only when the stored token is
            // empty, so later starts with a saved token skip the call.
            val isTokenEmpty = preferences.datToken.first().isEmpty()
            if (isTokenEmpty) {
                datUtil.fetchDAT()
            }
        }
        applicationScope.launch {
            // collectLatest cancels an update still running when newer auth data arrives; the
            // type check skips null emissions.
            authDataRepository.getAuthDataFlow().collectLatest {
                if (it is AuthData) {
                    updateMsisdnForLogging(it)
                }
            }
        }
        // ProcessLifecycleOwner reports ON_START when the first activity becomes visible and
        // ON_STOP after the last one stops, so the handler sees the whole app going to foreground
        // or background, not single screens.
        ProcessLifecycleOwner.get().lifecycle.addObserver(LifecycleEventObserver { owner, event ->
            onLifecycleStateChanged(owner, event)
        })

        applicationScope.launch {
            firebaseTask.await()
        }

        // Requests matching the two excluded patterns are left out of the agent's network
        // tracking.
        Instrumentation.start(
            AgentConfiguration.builder()
                .withAppKey("<APPDYNAMICS_APP_KEY>")
                .withContext(applicationContext)
                .withLoggingLevel(4)
                .withExcludedUrlPatterns(
                    setOf(
                        "^https:\\/\\/firebaselogging\\-pa\\.googleapis\\.com.*\$",
                        "^https:\\/\\/mobile.eum\\-appdynamics.com\\/eumcollector.*\$"
                    )
                )
                .build()
        )

        // These values are read on the calling thread and captured by the coroutine below.
        val targetSdkVersion = applicationContext.applicationInfo.targetSdkVersion
        val minSdkVersion = applicationContext.applicationInfo.minSdkVersion
        val hasCarrierPrivileges = UtilityImpl.hasCarrierPrivileges(applicationContext)
        val certs = DeviceUtil.getCerts()

        applicationScope.launch {
            val name = preferences.versionName.first()
            // The stored version name differs from the one used here on the first start after it
            // changes. In that case the signature counter for these certs goes up once, the new
            // name is saved and the build info is logged at priority 4. Later starts with the same
            // stored name log it at priority 3.
            val priority = if (name != "10.7.0.784475") {
                metricOperations.incrementMetricCounter("signature.$certs")
                preferences.setVersionName("10.7.0.784475")
                4
            } else 3
            Timber.tag("BuildInfo").log(
                priority, "Build Info",
                Jargs.string("version_name", "10.7.0.784475"),
                Jargs.string("certs", certs),
                Jargs.string("app target_sdk", targetSdkVersion.toString()),
                Jargs.string("app min_sdk", minSdkVersion.toString()),
                Jargs.string("user sdk_version", Build.VERSION.SDK_INT.toString()),
                Jargs.string("user android_os", Build.VERSION.RELEASE),
                Jargs.bool("hasCarrierPrivileges", hasCarrierPrivileges)
            )
            Timber.tag("INFO").d(
                "Preferences data",
                Jargs.string("msisdn", authDataRepository.getAuthData()?.MSISDN?.withoutPrefix() ?: ""),
                Jargs.string("subId", utility.getSubscriptionId(this@VvmKoinApplication).toString())
            )
        }
        // Every 4xx error reported through RetryHandler is sent on as a broadcast through
        // Error4xxReceiver, using the application context rather than an activity.
        RetryHandler.add4xxListener(object : RetryHandler.Companion.Error4xxEventListener {
            override fun on4xxError(
                errorCode: Int,
                endpoint: String,
                correlationId: String,
                responseBody: String
            ) {
                Error4xxReceiver.send4xxBroadcast(applicationContext, errorCode, endpoint, correlationId, responseBody)
            }
        })
        // Startup choice for the Kafka log worker: each start either enqueues or cancels it, so
        // its state follows the flag as it reads at this moment.
        if (remoteConfigObject.ENABLE_KAFKA_RELEASE_LOGS) {
            Timber.tag("VvmKoinApplication").d("Start KafkaLogsWorker.")
            KafkaLogsWorker.enqueueWork(this)
        } else {
            Timber.tag("VvmKoinApplication").i("Kafka logs disabled on remote config")
            KafkaLogsWorker.cancelWorkerJob(this)
        }
        // The same enqueue-or-cancel choice for the metrics worker, driven by its own flag.
        if (remoteConfigObject.ENABLE_METRICS_WORKER_FLAG) {
            Timber.tag("MainActivity").d("Start MetricsWorker.")
            MetricsWorker.enqueueWork(this)
        } else {
            Timber.tag("MainActivity").d("pause MetricsWorker.")
            MetricsWorker.cancelWork(this)
        }
        // Writes the default tags on every start, even when the remote config fetch fails and its
        // completion listener never writes them.
        applicationScope.launch {
            setDefaultMetricTags()
        }
        connectivity.addDataSaverModeMetric()
        applicationScope.launch {
            // The trial offer window that BannerManager checks counts from the first start; a
            // stored install date is kept.
            if (preferences.installDate.first().isBlank()) {
                DateFormatUtil.getCurrentDate()?.let { preferences.setInstallDate(getStringTimeStampWithDate(it)) }
            }
        }
        applicationScope.launch {
            // Each process start after the contacts permission was denied once adds one to the
            // launch count, for example a stored 2 becomes 3; if it was never denied, the count is
            // left alone.
            if (preferences.contactsDeniedOnce.first()) {
                preferences.setContactsLaunchCount(preferences.contactsLaunchCount.first() + 1)
            }
        }

        // Registered as not exported so that other apps cannot send to it; onTerminate unregisters
        // it.
        ContextCompat.registerReceiver(
            this,
            NetworkChangeReceiver,
            IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        // The remote config endpoint is used only when FormatUtil accepts it as a URL; any value
        // it rejects falls back to the production FQDN from the security SDK.
        if (with(FormatUtil) { remoteConfigObject.SES_ENDPOINT.isValidUrl() }) {
            Timber.tag("VvmKoinApplication").i("SES_ENDPOINT validURL ${remoteConfigObject.SES_ENDPOINT}")
            authenticationManager.init(this, remoteConfigObject.SES_ENDPOINT)
        } else {
            Timber.tag("VvmKoinApplication").i("SES_ENDPOINT securitySDK ${SecuritySdkEnvironment.SES_PROD_FQDN.url}")
            authenticationManager.init(this, SecuritySdkEnvironment.SES_PROD_FQDN.url)
        }
    }

    override fun onTerminate() {
        super.onTerminate()
        unregisterReceiver(NetworkChangeReceiver)
    }

    /**
     * Only ON_START and ON_STOP are handled; every other event is ignored.
     */
    private fun onLifecycleStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> {
                Timber.tag("VvmKoinApplication").d("App, onMoveToForeground")
                Timber.tag("VvmKoinApplication").d("getting all pending sync state")
                isAppInBackground = false
                // A job is relaunched when it never ran or has finished or been cancelled. One
                // still active from an earlier foreground is left running, so quick switches
                // between background and foreground do not start duplicate work.
                if (deltaSyncJob == null || !deltaSyncJob!!.isActive)
                    deltaSyncJob = applicationScope.launch { runDeltaSync() }
                if (syncStateJob == null || !syncStateJob!!.isActive)
                    syncStateJob = applicationScope.launch { runSyncState() }
                if (updateContactsJob == null || !updateContactsJob!!.isActive)
                    updateContactsJob = applicationScope.launch { runUpdateContacts() }
            }

            Lifecycle.Event.ON_STOP -> {
                Timber.tag("VvmKoinApplication").i("App, onMoveToBackground")
                // Only the flag changes here; running sync jobs are not cancelled when the app
                // goes to the background.
                isAppInBackground = true
            }

            else -> {}
        }
    }

    private suspend fun runUpdateContacts() {
        watchLocalMessages()
    }

    private suspend fun runSyncState() {
        // Each list of pending states is handed to the sync workers, one state after another.
        watchPendingSyncStates()
    }

    private suspend fun runDeltaSync() {
        // Waits one second after the foreground start before triggerDeltaSyncOnForeground runs; a
        // job cancelled during the wait never reaches it.
        delay(1000L)
        triggerDeltaSyncOnForeground()
    }

    /**
     * For example, with manufacturer Foo and model Bar the stored tags read
     * "manufacturer:Foo,model:Bar,buildVersion:10.7.0.784475".
     */
    private suspend fun setDefaultMetricTags() {
        val tags = "manufacturer:" + Build.MANUFACTURER +
                ",model:" + Build.MODEL + ",buildVersion:10.7.0.784475"
        preferences.setDefaultMetricTags(tags)
    }

    companion object {
        /**
         * Process-wide flag that is false until the first ON_STOP. In this class only
         * onLifecycleStateChanged writes it, and other classes can read it through the companion.
         */
        var isAppInBackground = false
    }

}
