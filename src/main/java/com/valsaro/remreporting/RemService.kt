/*
 * Posts reports to a remote endpoint on a background coroutine and stores DAT token flow reports
 * for later when there is no token or the response is not enabled. sendRemReports checks a
 * per-flow config switch and then either stores the report or posts it through sendRemReport.
 * Stored reports are kept as one delimited string in REMPrefs, and sendOldRemReports flushes them
 * after a later send succeeds.
 */
package com.valsaro.remreporting

import androidx.annotation.Keep
import app.auth.model.FailedStatus
import app.auth.model.FlagHolder
import com.valsaro.commonssdk.models.ConfigService
import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.commonssdk.utils.AppLocale
import com.valsaro.commonssdk.utils.JsonUtils
import com.valsaro.environmentsdk.EnvironmentSdkImpl
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import com.valsaro.networkhandler.operations.NetworkCallable
import com.valsaro.popsigning.PopSigningImpl
import com.valsaro.remmodule.REMPrefs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.Response

@Keep
object RemService {
    /**
     * Milliseconds, passed to delay before each report is handled.
     */
    private const val LONG_DELAY = 500L
    const val TAG = "REMServiceImpl"
    private const val HDR_AUTHORIZATION = "authorization"
    private const val HDR_X_AUTHORIZATION = "x-authorization"
    private const val CONTENT_TYPE = "content-type"
    private const val CONTENT_TYPE_VALUE = "application/json; charset=utf-8"
    /**
     * Separates reports inside the single stored failed_dat_rem string.
     */
    const val DELIMITER = "~"
    private const val DAT_REM_RETRY_AFTER_DAYS = 4
    private const val API_REM_PAYLOAD = "API_REM_PAYLOAD"

    // Persist REMReport in case of DATToken absent,
    // should send DATToken flow REMReport once DATToken is available
    @Synchronized
    internal fun saveDatRemReport(report: RemReport) {
        // Synchronized so two coroutines cannot both read the old value and overwrite each other's
        // write. The new report goes first: with "A" stored and new report "B", the stored value
        // becomes "B~A".
        val instance = REMPrefs.getInstance()
        val existingDatRem = instance.readString("failed_dat_rem", null)
        val reportStr = if (null != existingDatRem) {
            instance.remove("failed_dat_rem")
            report.toString() + DELIMITER + existingDatRem
        } else report.toString()
        instance.writeString("failed_dat_rem", reportStr)
    }

    // If there is existing DAT rem report then should send those rem reports using
    // the given dat token
    internal suspend fun sendOldRemReports(datToken: String?) {
        val instance = REMPrefs.getInstance()
        val existingDatRem =
            instance.readString("failed_dat_rem", null) ?: return
        // An empty string would otherwise split into one empty report and be posted.
        if (existingDatRem.isEmpty()) return
        val arrayDatReports =
            existingDatRem.split(DELIMITER)
        // The key is cleared before sending and the results are ignored, so each stored report is
        // tried once here and is not stored again if it fails.
        instance.remove("failed_dat_rem")
        arrayDatReports.forEach { remReport ->
            sendRemReport(remReport, datToken)
        }
    }

    @Keep
    internal suspend fun sendRemReport(remReportStr: String?, datToken: String?): FlagHolder {
        val signedRes: String
        val headers: MutableMap<String, String?> = HashMap()
        headers[CONTENT_TYPE] = CONTENT_TYPE_VALUE
        headers["accept-language"] = AppLocale.getValue(RunTimeVariables.getInstance().language)
        headers["x-device-id"] = "dXJuOmdzbWE6aW1laTo2MTUwMDEyODRmMDJkOWJh"
        headers[HDR_AUTHORIZATION] = datToken
        // The signature is computed over the headers and body before x-authorization is added, so
        // that header is not signed. A signing error returns FailedStatus and nothing is posted.
        try {
            val popSigning = PopSigningImpl()
            signedRes =
                popSigning.signPostWithPop(headers as Map<String, String>, remReportStr.orEmpty()) as String
        } catch (e: Exception) {
            AsdkLog.e(e)
            return FailedStatus()
        }
        headers[HDR_X_AUTHORIZATION] = signedRes
        // The URL is looked up under API_REM_PAYLOAD in the config of the current runtime
        // environment.
        val url = EnvironmentSdkImpl.getEnvironmentConfig(
            RunTimeVariables.getInstance().environment,
            API_REM_PAYLOAD
        )
        val networkCallable: NetworkCallable<*> = NetworkCallable<Any?>()
        networkCallable.name = "Send Rem Report"
        return try {
            val response = networkCallable
                .applyUrl(url)
                .applyRequestMethod("POST")
                .applyHeaders(headers as Map<String, String>)
                .applyPayload(remReportStr.orEmpty())
                .call() as Response
            // A null body counts as success. Network and parse errors are logged and become
            // FailedStatus.
            val returnResponse = if (response.body != null) {
                JsonUtils.gson.fromJson(response.body!!.string(), FlagHolder::class.java)
            } else FlagHolder("Ok", true)
            returnResponse
        } catch (e: Exception) {
            AsdkLog.d(e)
            FailedStatus()
        }
    }

    /**
     * Maps a flow name to its config switch, so that "logout" checks ENABLE_REM_LOGOUT. A flow
     * name not listed is always shared.
     */
    @Suppress("CyclomaticComplexMethod")
    private fun shouldShareRemReport(flowName: String): Boolean {
        val configService = when (flowName) {
            "dat_token" -> ConfigService.ENABLE_REM_DATTAKEN
            "access_token" -> ConfigService.ENABLE_REM_ACCESSTOKEN
            "user_profile" -> ConfigService.ENABLE_REM_USERPROFILE
            "dat_certificate" -> ConfigService.ENABLE_REM_DATCERTIFICATE
            "config_service" -> ConfigService.ENABLE_REM_CONFIGSERVICE
            "auth_code" -> ConfigService.ENABLE_REM_AUTHCODE
            "nse_email" -> ConfigService.ENABLE_REM_NSEEMAIL
            "update_profile" -> ConfigService.ENABLE_REM_UPDATE_PROFILE
            "bio_push" -> ConfigService.ENABLE_REM_BIOPUSH
            "logout" -> ConfigService.ENABLE_REM_LOGOUT
            "first_name" -> ConfigService.ENABLE_REM_FIRSTNAME
            "set_bio_enabled" -> ConfigService.ENABLE_REM_SETBIOENABLED
            else -> return true
        }
        return RunTimeVariables.getInstance().configServiceEnabled(configService)
    }

    @Keep
    fun sendRemReports(remReport: RemReport, datToken: String?) {

        if (!shouldShareRemReport(remReport.flow)) return

        // A new scope is made for each call and not kept, so the caller returns at once and the
        // work cannot be cancelled from here.
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch {
            delay(LONG_DELAY)
            // Without a token, only DAT token flow reports are stored; reports from other flows
            // are dropped.
            if (null == datToken) {
                if (remReport.flow == FlowTypes.DAT_TOKEN_FLOW.flowType) {
                    saveDatRemReport(remReport)
                }
                return@launch
            }
            try {
                val remReportStr = remReport.toString()
                val returnResponse = sendRemReport(remReportStr, datToken)
                // If enabled is true, stored DAT reports are flushed with the same token.
                // Otherwise a DAT token flow report is stored for a later retry.
                if (returnResponse.enabled) {
                    sendOldRemReports(datToken)
                    return@launch
                }
                if (remReport.flow == FlowTypes.DAT_TOKEN_FLOW.flowType) {
                    saveDatRemReport(remReport)
                }
            } catch (e: Exception) {
                AsdkLog.v("sendRemReport Exception: %s", e.toString())
            }
        }
    }
}
