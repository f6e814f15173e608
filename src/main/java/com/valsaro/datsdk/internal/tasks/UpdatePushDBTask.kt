/*
 * Decides whether this device's push registration must be inserted, updated or deleted on the
 * server, sends that request and records the outcome. When the task is constructed, it reads the
 * stored state from encrypted preferences: the sent flag, FCM id, MSISDN, notification flag and
 * carrier-privilege flag. It also captures the current notification and carrier state at that
 * point. runTask parses the DAT token and calls checkPushValues, which compares current values
 * with stored ones to choose an operation or return early. updateDB builds the body with
 * buildRequest, sends it, reports through updateRemAction and, on a 200 response, rewrites or
 * clears the stored state.
 */
package com.valsaro.datsdk.internal.tasks

import android.content.Context
import android.hardware.fingerprint.FingerprintManager
import android.os.Build
import android.telephony.TelephonyManager
import androidx.annotation.Keep
import androidx.work.impl.model.l_2
import com.google.gson.p_2
import com.valsaro.commonssdk.Result
import com.valsaro.commonssdk.SuccessResult
import com.valsaro.commonssdk.fcm.FCMTokenRepo
import com.valsaro.commonssdk.models.ConfigService
import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.commonssdk.ntp.NetworkUtils
import com.valsaro.commonssdk.prefs.ASDKEncryptedSharedPreferences
import com.valsaro.commonssdk.utils.BiometricUtils
import com.valsaro.commonssdk.utils.DeviceUtils
import com.valsaro.commonssdk.utils.JsonUtils
import com.valsaro.datsdk.dat.model.JWT
import com.valsaro.datsdk.internal.updatepushinfo.UpdatePushRequest
import com.valsaro.environmentsdk.EnvironmentSdkImpl
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import com.valsaro.exceptionhandlersdk.exception.custom.CustomException.TMOErrorServerError
import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import com.valsaro.popsigning.RsaKeyPairHelper
import com.valsaro.remreporting.RemTask
import compat.NotificationChecks
import compat.NotificationHelper
import kotlinx.serialization.json.Json
import app.auth.model.AppObject
import app.auth.model.DeviceObject
import app.auth.model.ListEvent
import app.auth.model.PushObject
import app.auth.model.RunTimeData
import app.auth.model.UpdatePushDBRequest
import app.auth.model.UpdatePushDbRequestSerializer

@Keep
class UpdatePushDBTask(
    val runTimeData: RunTimeData,
    val datToken: String,
    val authorization: String,
    val flow : String,

    ) : RemTask() {

    /**
     * This one instance serves both the reads below and the writes in updateDB and updateStorage.
     */
    private val sharedPreferences = ASDKEncryptedSharedPreferences(
        forSigning = true
    )
    /**
     * These stored values are read once at construction, so a task compares against preferences as
     * they were when it was created, not when runTask runs.
     */
    private val isInfoSentToPush =
        sharedPreferences.readBoolean("IS_INFO_SENT_PUSH")

    /**
     * The current notification state is both sent in the request and compared with the stored
     * flag.
     */
    private val isNotificationAllowed = NotificationChecks.areNotificationsEnabled(NotificationHelper(AsdkContextProvider.context).notificationManager)

    /**
     * The value is false when no TelephonyManager is available.
     */
    private val carrierPrivileges = (AsdkContextProvider.context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.hasCarrierPrivileges() ?: false

    private val storedFcmID = sharedPreferences.readString("FCM_ID")
    private val storedMsisdn = sharedPreferences.readString("MSISDN")
    private val storedNotificationsAllowed =
        sharedPreferences.readBoolean("NOTIFICATION_ALLOWED")
    private val storedCarrierPrivileges =
        sharedPreferences.readBoolean("CARRIER_PRIVILEGES")



    private fun buildRequest(
        operation: String,
            fcmID: String?, flow: String?, clientId: String, datType: String?
    ): String {
        val deviceId = DeviceUtils.getDeviceId()
        val hasSecuredHardware = BiometricUtils.isDeviceSecure()
        // The SDK level is sent as the app object's identification type and also gates face and
        // iris detection at level 29 and above.
        val identificationType = Build.VERSION.SDK_INT
        val context = AsdkContextProvider.context
        // Short-circuiting means FingerprintManager is queried only when the fingerprint feature
        // is declared.
        val hasEnrolledFingerprint = context.packageManager.hasSystemFeature("android.hardware.fingerprint") &&
            context.getSystemService(FingerprintManager::class.java).hasEnrolledFingerprints()
        // Fingerprint wins; face or iris only counts when no fingerprint is enrolled
        val bioEnabledOnDevice =
            if (hasEnrolledFingerprint && RunTimeVariables.getInstance().configServiceEnabled(ConfigService.BIO_FINGER_PRINT)) {
                true
            } else if (!hasEnrolledFingerprint) {
                val packageManager = context.packageManager
                // Face or iris is considered only on SDK 29 or later, and only when the device
                // declares either feature.
                val hasFaceOrIris = identificationType >= 29 &&
                    (packageManager.hasSystemFeature("android.hardware.biometrics.iris") ||
                        packageManager.hasSystemFeature("android.hardware.biometrics.face"))
                // Biometrics also count only when the check below returns 0 and BIO_FACE is
                // enabled.
                hasFaceOrIris && l_2(context, 1).v() == 0 &&
                    RunTimeVariables.getInstance().configServiceEnabled(ConfigService.BIO_FACE)
            } else {
                // This branch is reached only when a fingerprint is enrolled but BIO_FINGER_PRINT
                // is off, and face or iris is not tried in that case.
                false
            }
        val runTimeVariables = RunTimeVariables.getInstance()
        val deviceName =
            if (android.os.Build.DEVICE.length > 50) android.os.Build.DEVICE.substring(0, 50) else android.os.Build.DEVICE
        val isBioRegistered = runTimeVariables.isBioRegistered

        val networkType = NetworkUtils.getInstance().getNetworkType()
        var nokNokDeviceId : String? = null
        // The device id from RunTimeVariables is sent only when biometric registration is
        // recorded; otherwise it stays null.
        if(isBioRegistered) {
            nokNokDeviceId = runTimeVariables.nokNokDeviceId
        }
        // isNotificationAllowed fills two consecutive fields.
        val pushObject = PushObject(operation, isNotificationAllowed, isNotificationAllowed, hasSecuredHardware, bioEnabledOnDevice,
            isBioRegistered,  flow)
        // deviceId fills the first two fields, and datType is the token type string passed down
        // from runTask.
        val deviceObject = DeviceObject(deviceId, deviceId, datType, fcmID, android.os.Build.MANUFACTURER, android.os.Build.MODEL, deviceName, nokNokDeviceId, networkType)
        val appObject = AppObject(identificationType, DeviceUtils.getAppVersionName(), RsaKeyPairHelper.getEncodedRSAPublicKey())
        // The cast throws ClassCastException if the map is not a HashMap. Because it does not
        // copy, adding trans_id writes into the map held by RunTimeVariables.
        var oAuthParams = runTimeVariables.oauthParams as HashMap<String, String>
        // An existing trans_id is left unchanged.
        if (!oAuthParams.containsKey("trans_id")) {
            oAuthParams["trans_id"] = runTimeVariables.transId
        }


        val updatePushRequestObj = UpdatePushDBRequest(pushObject,deviceObject,appObject,oAuthParams)
        return Json.encodeToString(UpdatePushDbRequestSerializer, updatePushRequestObj)
    }

    private fun checkPushValues(datToken: String, deviceType: String?, environment: String,authorization: String,
                                flow: String, opData: HashMap<String, Any>) {
        AsdkLog.d("Started checking push values")

        // If the token is null, toString() yields the text "null", and that text is what gets
        // compared and stored.
        val fcmId = FCMTokenRepo.getFCMTokenForEnv(environment).toString()
        val runTimeVariables = RunTimeVariables.getInstance()
        val clientId = runTimeVariables.clientId
        val isAlwaysSendPush = runTimeVariables.configServiceEnabled(ConfigService.ALWAYS_SEND_PUSH)

        // The !! throws NullPointerException when the token has no MSISDN; nothing here catches
        // it, so the exception leaves runTask.
        val currentMsisdn = JWT.createJWT(datToken).msisdn!!

        // The endpoint is looked up per environment and also registered with the report action.
        val pushURL = EnvironmentSdkImpl.getEnvironmentConfig(
            environment,
            "API_UPDATE_PUSH"
        )
        initRemAction(pushURL, "push")

        // Example: with the sent flag set, the same MSISDN, flow "login", unchanged FCM id,
        // notification and carrier flags, and ALWAYS_SEND_PUSH off, the method returns early. Any
        // one difference, or ALWAYS_SEND_PUSH on, gives UPDATE. A different MSISDN or the
        // "bioDereg" flow gives DELETE. If the flag was never set, the result is INSERT.
        val pushDBOperation = when {
            isInfoSentToPush -> {
                if (currentMsisdn == storedMsisdn && flow != "bioDereg") {
                    if (fcmId == storedFcmID
                        && isNotificationAllowed == storedNotificationsAllowed
                        && carrierPrivileges == storedCarrierPrivileges
                    && !isAlwaysSendPush)
                        // Returning here skips updateDB, so no request is sent and no report
                        // action is updated.
                        return
                    else
                        PushDBOperation.UPDATE
                } else {
                    PushDBOperation.DELETE
                }
            }

            else -> PushDBOperation.INSERT
        }

        updateDB(
            datToken,
            deviceType,
            fcmId,
            currentMsisdn,
            pushURL,
            pushDBOperation,
            authorization,
            flow,
            clientId,
            opData
        )
    }

    /**
     * Update DB
     */
    private fun updateDB(
        datToken: String,
        deviceType: String?,
        fcmId: String?,
        currentMsisdn: String?,
        pushURL: String,
        pushOperation: PushDBOperation,
        authorization: String,
        flow: String,
        clientId: String,
        opData: HashMap<String, Any>
    ) {
        // deviceType is passed on as the request's datType.
        val updatePushDBRequest =
            buildRequest(
                pushOperation.operation,
                fcmId,

                flow,
                clientId, deviceType

            )
        // This JSON body, converted through JsonUtils.gson, is what updateRemAction receives in
        // every branch below.
        val updatePushDbRequestMap = JsonUtils.gson.b(updatePushDBRequest, p_2::class.java)
        try {
            val response = UpdatePushRequest.sendUpdatePush( datToken, updatePushDBRequest, pushURL, authorization)

            // Only a 200 code counts as success. Any other code or a null response is reported
            // with code 0 and leaves storage untouched, so the next run compares against the old
            // values again.
            if (response?.code == 200) {
                updateRemAction(opData, response.code, response.message, updatePushDbRequestMap!!)
                if (pushOperation == PushDBOperation.DELETE) {
                    sharedPreferences.writeBoolean("IS_INFO_SENT_PUSH", false)
                } else {
                    updateStorage(fcmId, currentMsisdn)
                }
            } else {
                updateRemAction(opData, 0, TMOErrorServerError(
                    ExceptionCode.TMO_ERROR_SERVER_ERROR.errorCode,
                    " Response is null or unsuccessful: $pushURL" ).message!!, updatePushDbRequestMap!!)
            }
        } catch (e: Exception) {
            // Any exception from sending is caught here and reported the same way as a failed
            // response, so it never reaches runTask.
            updateRemAction(opData, 0, TMOErrorServerError(
                ExceptionCode.TMO_ERROR_SERVER_ERROR.errorCode,
                " Response is null or unsuccessful: $pushURL" ).message!!, updatePushDbRequestMap!!)

        }
    }


    /**
     * Runs after a successful INSERT or UPDATE. A successful DELETE clears the flag instead, so
     * the next run sends an INSERT.
     */
    private fun updateStorage(fcmId: String?, currentMsisdn: String?) {
        sharedPreferences.writeBoolean("IS_INFO_SENT_PUSH", true)
        sharedPreferences.writeString("FCM_ID", fcmId)
        sharedPreferences.writeString("MSISDN", currentMsisdn)
        sharedPreferences.writeBoolean("NOTIFICATION_ALLOWED", isNotificationAllowed)
        sharedPreferences.writeBoolean("CARRIER_PRIVILEGES", carrierPrivileges)
    }

    override suspend fun runTask(
        opData: HashMap<String, Any>,
        result: Result<Any>?
    ): Result<Any> {
        // The token is parsed here for its type and again in checkPushValues for the MSISDN.
        val jwt = JWT.createJWT(datToken)
        AsdkLog.d("datToken Type: ${jwt.datType}")
        checkPushValues(datToken, jwt.datTypeString, runTimeData.environment,authorization,flow, opData)
        // The result is SuccessResult with an empty ListEvent whichever branch checkPushValues
        // took and whether or not the request succeeded.
        return SuccessResult(ListEvent())
    }

    /**
     * The lowercase operation string is what buildRequest puts in the push object.
     */
    enum class PushDBOperation(val operation: String) {
        DELETE("delete"), INSERT("insert"), UPDATE("update");
    }


}
