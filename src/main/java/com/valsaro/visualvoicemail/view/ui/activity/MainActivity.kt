/*
 * Hosts the main navigation graph and keeps it in step with permissions, sync status and device
 * broadcasts. onCreate sets the layout, takes the NavController from the nav host fragment, may
 * store an in-app language from the device locale, subscribes to view model events, and hands the
 * remote-config banner interval to the quota worker's enqueue call. Each onResume re-checks
 * permissions, which can push or pop the permission screens, and registers the headset and storage
 * receivers and the audio device listener. onPause undoes all three and records the time since the
 * last resume, so the two callbacks must stay paired.
 */
package com.valsaro.visualvoicemail.view.ui.activity

import android.Manifest
import android.app.LocaleManager
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.ConfigurationCompat
import androidx.core.os.LocaleListCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import com.valsaro.visualvoicemail.MainNavigationDirections
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.audio.BluetoothAndAudioController
import com.valsaro.visualvoicemail.audio.HeadsetPlugReceiver
import com.valsaro.visualvoicemail.data.VoicemailQuotaWorker
import com.valsaro.visualvoicemail.model.preferences.Prefs
import com.valsaro.visualvoicemail.model.usecase.SitRefreshUseCase
import com.valsaro.visualvoicemail.notification.NotificationUtil
import com.valsaro.visualvoicemail.observer.EventObserver
import com.valsaro.visualvoicemail.receiver.StorageFullReceiver
import com.valsaro.visualvoicemail.remoteconfig.RemoteConfig
import com.valsaro.visualvoicemail.timber.Jargs
import com.valsaro.visualvoicemail.timber.Timber
import com.valsaro.visualvoicemail.utils.LanguageInAppEnum
import com.valsaro.visualvoicemail.utils.PermissionsUtil
import com.valsaro.visualvoicemail.view.ui.dialog.AppUpdateDialogFragmentDirections
import com.valsaro.visualvoicemail.viewmodel.MainViewModel
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Locale
import kotlin.time.Duration.Companion.nanoseconds
import kotlin.time.DurationUnit

/** Hosts the main navigation graph and its top level fragments. */
class MainActivity : BaseVvmActivity(R.id.nav_host_main_fragment) {
    /**
     * Holds System.nanoTime() from the latest onResume and is 0 before the first one; onPause
     * subtracts it to get the time in the foreground.
     */
    private var startTime = 0L
    /**
     * Limits the system permission prompt to once per activity instance, so later resumes only
     * redirect to the in-app screen; a plain field, so a recreated activity starts at false and
     * may prompt again.
     */
    private var readPhoneStateRequested = false
    private var notificationPermissionRequested = false
    /**
     * Set only in setupComponents when the nav host fragment is found; the observers and
     * onBackPressed read it, and reading it while unset throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var navController: NavController

    private val viewModel: MainViewModel by viewModel()
    private val preferences: Prefs by inject()
    private val headsetPlugReceiver: HeadsetPlugReceiver by inject()
    private val storageFullReceiver: StorageFullReceiver by inject()
    private val bluetoothAndAudioController: BluetoothAndAudioController by inject()
    private val remoteConfig: RemoteConfig by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Must run before setupObservers, whose callbacks navigate with navController.
        setupComponents()
        initialLanguagePreference()
        setupObservers()
        VoicemailQuotaWorker.enqueueVoicemailQuotaWork(
            this,
            remoteConfig.VOICEMAIL_FULL_BANNER_INTERVAL
        )
    }

    override fun onPause() {
        super.onPause()
        // Example: startTime 1_000_000_000 and a current nanoTime of 4_500_000_000 give 3.5 s,
        // stored under "app.usage" and logged in seconds.
        val usageTime = (System.nanoTime() - startTime).nanoseconds
        metricOperations.setMetricTimer("app.usage", usageTime)
        Timber.tag("MainActivity").d(
            "onPause",
            Jargs.double("usageTime", usageTime.toDouble(DurationUnit.SECONDS))
        )
        // Matches the registrations in onResume; unregistering a receiver that was never
        // registered makes Android throw IllegalArgumentException.
        unregisterReceiver(headsetPlugReceiver)
        unregisterReceiver(storageFullReceiver)
        bluetoothAndAudioController.releaseCommunicateDeviceListener()
    }

    override fun onResume() {
        super.onResume()
        // Every return to the foreground clears all of the app's notifications.
        dismissAllNotifications()
        startTime = System.nanoTime()
        Timber.tag("MainActivity").d("onResume")
        // Run on each resume so that granting a permission in system settings and coming back pops
        // the matching permission screen.
        checkMandatoryPermissions()
        checkNotificationPermission()
        // From Android 13 the export flag is passed: the headset receiver is registered exported
        // and the storage receiver not exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(
                headsetPlugReceiver,
                HeadsetPlugReceiver.intentFilter,
                Context.RECEIVER_EXPORTED
            )
        } else {
            registerReceiver(headsetPlugReceiver, HeadsetPlugReceiver.intentFilter)
        }
        // Set before registration so a broadcast that arrives right after registering already
        // finds its handler; it leads to the storage-full navigation in setupObservers.
        storageFullReceiver.setOnSqliteFull {
            Timber.tag("MainActivity").e("onSqliteFull")
            viewModel.setNavigateToStorageError() // shows storage full dialog fragment
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(
                storageFullReceiver,
                StorageFullReceiver.intentFilter,
                Context.RECEIVER_NOT_EXPORTED
            )
        } else {
            registerReceiver(
                storageFullReceiver,
                StorageFullReceiver.intentFilter
            )
        }
        // Released again in onPause.
        bluetoothAndAudioController.acquireCommunicateDeviceChangeListener()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Always reports the item as not handled, so this activity consumes no menu item.
        return false
    }

    /**
     * Not granted and not yet prompted launches the system prompt; not granted then also moves to
     * the mandatory permissions screen unless it is already showing, so the first resume does
     * both. Once granted, that screen is popped if it is on top, and any other destination is left
     * alone.
     */
    private fun checkMandatoryPermissions() {
        val readPhoneStateGranted = PermissionsUtil.checkReadPhoneState(this)
        if (!readPhoneStateGranted && !readPhoneStateRequested) {
            readPhoneStateRequested = true
            readPhoneStatePermissionsLauncher.launch(Manifest.permission.READ_PHONE_STATE)
        }
        if (!readPhoneStateGranted) {
            val currentDestination =
                Navigation.findNavController(this, R.id.nav_host_main_fragment).currentDestination
            if (currentDestination?.id != R.id.mainMandatoryPermissionsFragment) {
                Timber.tag("Permissions")
                    .d("Navigation to mandatory permissions denied dialog")
                Navigation.findNavController(
                    this,
                    R.id.nav_host_main_fragment
                ).navigate(MainNavigationDirections.actionGlobalMainMandatoryPermissionsFragment())
            }
        } else {
            val currentDestination =
                Navigation.findNavController(this, R.id.nav_host_main_fragment).currentDestination
            if (currentDestination?.id == R.id.mainMandatoryPermissionsFragment) {
                Timber.tag("Permissions").d("All mandatory permissions enabled")
                Navigation.findNavController(this, R.id.nav_host_main_fragment).popBackStack()
            }
        }
    }

    /**
     * Same steps as checkMandatoryPermissions, applied to posting notifications and its own
     * permission screen.
     */
    private fun checkNotificationPermission() {
        val notificationPermissionGranted =
            PermissionsUtil.checkNotificationPermission(applicationContext)
        if (!notificationPermissionGranted && !notificationPermissionRequested) {
            notificationPermissionRequested = true
            notificationPermissionsLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
        if (!notificationPermissionGranted) {
            val currentDestination =
                Navigation.findNavController(this, R.id.nav_host_main_fragment).currentDestination
            if (currentDestination?.id != R.id.notificationPermissionsFragment) {
                Timber.tag("Permissions")
                    .d("Navigation to notification permissions denied dialog")
                Navigation.findNavController(this, R.id.nav_host_main_fragment)
                    .navigate(MainNavigationDirections.actionGlobalNotificationPermissionsFragment())
            }
        } else {
            val currentDestination =
                Navigation.findNavController(this, R.id.nav_host_main_fragment).currentDestination
            if (currentDestination?.id == R.id.notificationPermissionsFragment) {
                Timber.tag("Permissions").d("Notification permissions enabled")
                Navigation.findNavController(this, R.id.nav_host_main_fragment).popBackStack()
            }
        }
    }

    /**
     * Created as a property initializer, so the launcher is registered while the activity is
     * built, before it starts, as the Activity Result API requires. Only a grant is logged; a
     * denial is caught by the check on the next resume.
     */
    private val readPhoneStatePermissionsLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->
            if (isGranted) {
                Timber.tag("MainActivity").d("ReadPhoneStatePermissions", Jargs.bool("isGranted", isGranted))
            }
        }

    private val notificationPermissionsLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->
            if (isGranted) {
                Timber.tag("MainActivity").d("Notification permissions", Jargs.bool("isGranted", isGranted))
            }
        }

    // in case selected language not in the enum list, we want to get language backup from system locale
    // by using value 0 of systemLocales
    private fun initialLanguagePreference() {
        // Reads the device locales instead of the app's: on Android 13+ through
        // LocaleManager.systemLocales, with an empty list if the service is missing, and on older
        // versions from the system Resources configuration.
        val systemLocales = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getSystemService(Context.LOCALE_SERVICE)?.let {
                val localeManager = it as LocaleManager
                LocaleListCompat.wrap(localeManager.systemLocales)
            } ?: LocaleListCompat.getEmptyLocaleList()
        } else {
            val localeList = ConfigurationCompat.getLocales(Resources.getSystem().configuration)
            localeList
        }

        // Null when the list is empty, because index 0 is then out of range.
        val primaryLocale: Locale? = systemLocales[0]

        // Acts only when no per-app locale is set through AppCompatDelegate and the device
        // language is not English. Example: device "fr-CA" and no app locale give the entries
        // whose language is "fr", and the first match is stored; if none match, nothing is stored.
        if (AppCompatDelegate.getApplicationLocales()[0] == null &&
            primaryLocale?.language != LanguageInAppEnum.ENGLISH.locale.language
        ) {
            val supported =
                LanguageInAppEnum.entries.filter { it.locale.language == primaryLocale?.language }
            Timber.tag("AppLanguage")
                .d("supported.list", Jargs.type("supported: ", supported))
            if (supported.isNotEmpty()) {
                // Runs in lifecycleScope, so the write is cancelled if the activity is destroyed
                // before it runs.
                lifecycleScope.launch {
                    supported[0].let {
                        preferences.setLanguageInAppSelected(it)
                    }
                }
            }
        }
        Timber.tag("AppLanguage").d(
            "language selected",
            Jargs.string(
                "AppLanguage",
                preferences.languageInAppSelected.toString()
            )
        )
    }

    /**
     * If the fragment lookup returns null, navController stays unset and later uses throw.
     */
    private fun setupComponents() {
        val navHostFragment = supportFragmentManager
            .findFragmentById(R.id.nav_host_main_fragment)
        navHostFragment?.let {
            navController = NavHostFragment.findNavController(it)
        }
        // Sent once per onCreate, so a recreated activity sends it again.
        viewModel.logAccountTypeMetrics()
    }

    private fun setupObservers() {
        // Three failure statuses open the sit-refresh failure dialog. FailedWithWifiOn opens the
        // auth-failed screen with "sitFailureDialog", and FailedWithTmoNetConflict adds
        // "tmoNetConflict" as well. Other statuses are ignored, and the destination checks stop
        // repeat emissions from stacking the same screen twice.
        baseViewModel.sitRefreshLiveData.observe(this) { status ->
            Timber.tag("MainActivity").d("work info livedata", Jargs.int("status", status))
            if (status == SitRefreshUseCase.SitRefreshStatus.FailedWithWrongDataSim.value ||
                status == SitRefreshUseCase.SitRefreshStatus.FailedWithNoMobileData.value ||
                (
                    status == SitRefreshUseCase.SitRefreshStatus.Failed
                        .value
                    )
            ) {
                val currentDestination =
                    navController.currentDestination
                if (currentDestination?.id != R.id.sitRefreshFailureDialogFragment) {
                    navController.navigate(
                        R.id.sitRefreshFailureDialogFragment,
                        null,
                        null
                    )
                }
            } else if (status == SitRefreshUseCase.SitRefreshStatus.FailedWithWifiOn.value) {
                val currentDestination = navController.currentDestination
                // return@observe leaves only this lambda, and the observer stays active.
                if (currentDestination?.id == R.id.setupVmAuthFailedFragment) return@observe
                navController.navigate(
                    R.id.setupVmAuthFailedFragment,
                    bundleOf(
                        "sitFailureDialog" to true
                    ),
                    null
                )
            } else if (status == SitRefreshUseCase.SitRefreshStatus.FailedWithTmoNetConflict.value) {
                val currentDestination = navController.currentDestination
                if (currentDestination?.id == R.id.setupVmAuthFailedFragment) return@observe
                navController.navigate(
                    R.id.setupVmAuthFailedFragment,
                    bundleOf(
                        "sitFailureDialog" to true,
                        "tmoNetConflict" to true
                    ),
                    null
                )
            }
        }

        // Calls super directly and skips this class's onBackPressed, so viewModel.onBackPress is
        // not called again and the event cannot loop back.
        viewModel.goBackEvent.observe(this) { super.onBackPressed() }
        viewModel.homeIntentEvent.observe(this) { moveTaskToBack(false) }
        // Navigates only when the event value is true; the onSqliteFull callback set in onResume
        // reaches here.
        viewModel.navigateToStorageError.observe(
            this,
            EventObserver {
                if (it) {
                    navController.navigate(
                        MainNavigationDirections.actionGlobalStorageFullFragment()
                    )
                }
            }
        )
        // first says an update is available; second is passed as the update dialog's navigation
        // argument.
        viewModel.inAppUpdateAvailable.observe(this) {
            if (it.first) {
                val currentDestination =
                    Navigation.findNavController(this, R.id.nav_host_main_fragment).currentDestination
                if (currentDestination?.id != R.id.appUpdateDialogFragment) {
                    Navigation.findNavController(this, R.id.nav_host_main_fragment).navigate(
                        AppUpdateDialogFragmentDirections.actionGlobalAppUpdateDialogFragment(
                            it.second
                        )
                    )
                }
            }
        }
    }

    /**
     * Public, and builds a new NotificationUtil on each call from the application context.
     */
    fun dismissAllNotifications() {
        Timber.tag("PushNotificationWorkflow")
            .d("Dismissing notifications.")
        val notificationUtil = NotificationUtil(applicationContext)
        notificationUtil.cancelAllNotifications()
    }

    /**
     * Runs super first, so the flags describe the destination reached after the pop. Example: back
     * from the detail pager to the inbox sends true for the first flag and false for the second.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        viewModel.onBackPress(
            navController.currentDestination?.id == R.id.inboxMainFragment,
            navController.currentDestination?.id == R.id.inboxDetailPagerFragment
        )
    }
}
