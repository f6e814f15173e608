/*
 * Builds one report record for an authentication flow by collecting device, app, runtime and
 * timing facts at construction, then serializing the whole object to JSON. The constructor fills
 * authParams and takes a snapshot of environment values, while a background coroutine may later
 * replace the start time. Callers append SessionActionData through addAction or prepareRemReport,
 * and prepareRemReport also copies the first action's outcome onto the report and stamps the end
 * time. createReport, which toString also uses, asks each action to prepare itself and then
 * serializes this object, so actions belong in the list before it runs.
 */
package com.valsaro.remreporting

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import androidx.annotation.Keep
import androidx.core.app.NotificationManagerCompat
import com.valsaro.commonssdk.DeviceConstants
import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.commonssdk.ntp.NetworkTime
import com.valsaro.commonssdk.ntp.NetworkUtils
import com.valsaro.commonssdk.ntp.TimeManagerRepo
import com.valsaro.commonssdk.utils.BiometricUtils
import com.valsaro.commonssdk.utils.DateFormatUtils
import com.valsaro.commonssdk.utils.DeviceUtils
import com.valsaro.commonssdk.utils.JsonUtils
import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale
import java.util.UUID

/**
 * The biometric defaults below are read once, when the instance is constructed, not when it is
 * serialized.
 */
@Keep
data class RemReport(
    val flow: String,
    val flowComponent: String,
    var ssoTtlRemaining: String? = null,
    var loginId: String? = null,
    var status: String = "success",
    val authParams: MutableMap<String, String>,
    var systemMessage: String? = null,
    var userMessage: String? = null,
    val isDeviceBioEnrolled: String = BiometricUtils.hasEnrolledBiometrics().toString(),
    val isDeviceBioRegistered: String = RunTimeVariables.getInstance().isBioRegistered.toString(),
    val biometryType: String = BiometricUtils.getBiometryType().lowercase(Locale.ROOT),
    var failureReason: String? = null,
    val initiatingAction: String? = null,
    var errorCode: String? = null,
    var errorDescription: String? = null,
    val uuid: String? = null,
    var responseSelection: String? = null
) {

    companion object {
        /**
         * Key under which a non-empty loginId is stored in authParams.
         */
        const val LOGIN_HINT = "login_hint"
    }


    private val appName: String
    private val deviceModel: String
    private val deviceOSVersion: String
    private val platform: String

    private val sdkVersion: String
    val sdkName: String? = null

    private val sdkId: String
    private val clientId: String
    private val appVersion: String
    val autoTimeSettingsDisabled: Boolean
    private val transId: String
    val autoTimeZoneSettingsDisabled: Boolean
    private var transStartTime: String

    private var transEndTime: String? = null
    private val isDeviceBioCapable: String
    private val isPushNotificationsEnabled: String
    private val keepMeLoggedIn: String
    private val networkType: String

    private val componentName: String
    private var microServiceEnv: String? = null
    var newRemReport: String

    val sessionActions = mutableListOf<SessionActionData>()

    init {
        // The login hint goes in first, so a supplied loginId makes the map non-empty and the
        // stored OAuth params below are then not merged; for example, loginId "a" with an empty
        // map gives {login_hint=a, client_id=<runtime id>}.
        if (!loginId.isNullOrEmpty()) {
            authParams[LOGIN_HINT] = loginId.toString()
        }

        if (authParams.isEmpty()) {
            val storedAuthParams = RunTimeVariables.getInstance().oauthParams
            authParams.putAll(storedAuthParams)
        }

        // Even when entries were passed in or merged, client_id is still added if it is absent.
        if (!authParams.containsKey("client_id")) {
            authParams["client_id"] = RunTimeVariables.getInstance().clientId
        }
        setTransStartTime()
        //set new rem report
        newRemReport = "KotlinRemReport"
        autoTimeZoneSettingsDisabled = NetworkTime.getInstance().isAutoTimeZoneSettingsDisabled()
        autoTimeSettingsDisabled = NetworkTime.getInstance().isAutoTimeSettingsDisabled()
        // Any connection that is not Wi-Fi, including no connection at all, is reported as
        // "mobile".
        networkType = if (NetworkUtils.isWifiConnected()) "wifi" else "mobile"
        appVersion = DeviceUtils.getAppVersionName()
        componentName = "sdk"
        deviceModel = DeviceConstants.deviceModel
        deviceOSVersion = DeviceConstants.osRelease
        platform = "android"
        sdkVersion = RunTimeVariables.getInstance().sdkVersion
        transId = RunTimeVariables.getInstance().transId
        // Stays "Unknown" when the package lookup throws NameNotFoundException and applicationInfo
        // remains null.
        var appName = "Unknown"
        val contextOfCaller = AsdkContextProvider.context
        val packageManager = contextOfCaller.packageManager
        var applicationInfo: ApplicationInfo? = null

        try {
            applicationInfo = packageManager.getApplicationInfo(
                contextOfCaller.applicationInfo.packageName,
                0
            )
        } catch (e: PackageManager.NameNotFoundException) {
            AsdkLog.e("App NameNotFoundException : " + e.message)
        }

        if (applicationInfo != null)
            appName = packageManager.getApplicationLabel(applicationInfo).toString()

        this.appName = appName

        microServiceEnv = RunTimeVariables.getInstance().environment.lowercase(Locale.ROOT)
        // A fresh random id is generated for each report instance.
        sdkId = UUID.randomUUID().toString()
        clientId = authParams["client_id"] ?: RunTimeVariables.getInstance().clientId
        transStartTime =
            DateFormatUtils.formatDate(TimeManagerRepo.currentTime)
        isDeviceBioCapable = BiometricUtils.isDeviceSecure().toString()
        isPushNotificationsEnabled = NotificationManagerCompat.from(AsdkContextProvider.context).areNotificationsEnabled().toString()
        keepMeLoggedIn = RunTimeVariables.getInstance().isKeepMeLogin.toString()


    }

    private fun prepareReport() {

        // Each action is prepared in the order it was added.
        for (event in sessionActions) {
            event.prepareReport()
        }
    }

    // Updates the start time from the system or network time source in the background
    private fun setTransStartTime() {

        CoroutineScope(Dispatchers.IO).launch {
            NetworkTime.getInstance().getSystemOrNetworkTime().collect {
                // Emissions of zero or less are ignored, which keeps the previous start time.
                if (it.timeFromLastNTPCall > 0) {
                    transStartTime = DateFormatUtils.formatDate(it.timeFromLastNTPCall)
                }
            }
        }
    }

    /**
     * Only the message, status and failure fields are copied; errorCode and errorDescription keep
     * their own values.
     */
    private fun updateRemWithFinalSessionAction(event: SessionActionData) {
        systemMessage = event.systemMessage
        userMessage = event.userMessage
        status = event.status
        failureReason = event.failureReason
    }

    fun addAction(action: SessionActionData) {

        // Actions are not deduplicated, so adding the same action twice reports it twice.
        sessionActions += action
    }

    /**
     * prepareReport runs on every call, so each action is prepared again each time the report is
     * built.
     */
    fun createReport(): String {

        prepareReport()
        return JsonUtils.toJsonString(this)
    }

    fun prepareRemReport(actionsList: List<SessionActionData>) {

        sessionActions += actionsList
        // Only the first action sets the outcome. With an empty list, status stays "success" and
        // the end time is still set.
        actionsList.firstOrNull()?.let { updateRemWithFinalSessionAction(it) }
        setTransEndTime( NetworkTime.getInstance().getSystemOrCachedTime())
    }

    /**
     * The timestamp is formatted right away, so later calls replace the earlier end time.
     */
    fun setTransEndTime(transEndTimeMilliseconds : Long) {
        transEndTime =
                DateFormatUtils.formatDate(transEndTimeMilliseconds)
    }

    /**
     * Any logging or string template of the report prepares its actions and serializes the full
     * object.
     */
    override fun toString(): String {
        return createReport()
    }
}
