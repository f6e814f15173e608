package com.valsaro.visualvoicemail.utils

import android.content.Context
import android.os.Build
import com.google.android.gms.internal.measurement.q1_2
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.valsaro.visualvoicemail.auth.AuthDataRepository
import com.valsaro.visualvoicemail.model.preferences.Prefs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object FirebaseAnalyticsHelper : KoinComponent {

    private val preferences: Prefs by inject()
    private val authDataRepository: AuthDataRepository by inject()
    private val context: Context by inject()

    fun logAnalytic(name: String, tag: String, message: String, isSuccess: Boolean? = null) {
        // The cast picks the Int? overload; a bare null would match both the String? and Int?
        // overloads and not compile.
        logAnalytic(name, tag, message, null as Int?, isSuccess)
    }

    fun logAnalytic(name: String, tag: String, message: String, errorCode: String? = null, isSuccess: Boolean? = null) {
        // A code that is not a plain integer becomes null, so the errorCode key is left out.
        logAnalytic(name, tag, message, errorCode?.toIntOrNull(), isSuccess)
    }

    fun logAnalytic(name: String, tag: String, message: String, errorCode: Int? = null, isSuccess: Boolean? = null) {
        // Each call starts its own coroutine and returns at once, so events logged back to back
        // may arrive out of order.
        CoroutineScope(Dispatchers.IO).launch {
            // Waits for the first value the preference flow emits before building the event.
            val userStatus = getUserStatusStr()
            val firebaseAnalytics: FirebaseAnalytics = j6.a.a()
            val build = j6.b_2()
            logMetadata(build, userStatus)
            build.a("tag", tag)
            build.a("message", message)
            errorCode?.let { build.a.putLong("errorCode", it.toLong()) }
            isSuccess?.let { build.a("isSuccess", it.toString()) }
            // Hand the event to the measurement client
            val client = firebaseAnalytics.a_2
            client.e(q1_2(client, null, name, build.a, false))
        }
    }

    fun logMessage(tag: String, message: String) {
        CoroutineScope(Dispatchers.IO).launch {
            val userStatus = getUserStatusStr()
            val firebaseAnalytics: FirebaseAnalytics = j6.a.a()
            val build = j6.b_2()
            logMetadata(build, userStatus)
            build.a("tag", tag)
            build.a("message", message)
            val client = firebaseAnalytics.a_2
            client.e(q1_2(client, null, "log_messages", build.a, false))
        }
    }

    fun logMetric(name: String, type: String, value: Int, tags: String) {
        CoroutineScope(Dispatchers.IO).launch {
            val userStatus = getUserStatusStr()
            val firebaseAnalytics: FirebaseAnalytics = j6.a.a()
            val build = j6.b_2()
            logMetadata(build, userStatus)
            // The caller's type string is the key, so a type equal to a metadata key such as "sdk"
            // replaces that metadata value.
            build.a.putLong(type, value.toLong())
            build.a("tags", tags)
            val client = firebaseAnalytics.a_2
            client.e(q1_2(client, null, name, build.a, false))
        }
    }

    fun recordException(exception: Throwable) {
        CoroutineScope(Dispatchers.IO).launch {
            val crashlytics = FirebaseApp.getInstance().get(q6.c_2::class.java)
                ?: throw NullPointerException("FirebaseCrashlytics component is not present.")
            crashlytics.a(exception)
        }
    }

    private suspend fun getUserStatusStr(): String {
        return preferences.getUserAccountStatusJsonStr().first()
    }

    private fun logMetadata(build: j6.b_2, userStatus: String): j6.b_2 {
        // Blocks this IO thread until the auth data is read; missing auth data or MSISDN falls
        // back to orEmpty().
        val userMsisdn = runBlocking { authDataRepository.getAuthData()?.MSISDN?.withoutPrefix().orEmpty() }
        build.a("msisdn", UtilityImpl.obfuscateMsisdn(userMsisdn))

        build.a("userAccountStatus", userStatus)

        build.a("carrierPrivileges", UtilityImpl.hasCarrierPrivileges(context).toString())

        // Several MCC/MNC values are sent as one string, e.g. three entries give "a|b|c".
        build.a("carrier", UtilityImpl.getMCCMNC(context).joinToString("|"))

        build.a("read_phone_state", PermissionsUtil.checkReadPhoneState(context).toString())

        build.a("appVersion", "10.7.0.784475")

        build.a("device", Build.DEVICE)
        build.a("brand", Build.BRAND)
        build.a("manufacturer", Build.MANUFACTURER)

        build.a("model", Build.MODEL)
        build.a.putLong("sdk", Build.VERSION.SDK_INT.toLong())
        build.a("versionRelease", Build.VERSION.RELEASE)

        build.a("keyVersion", SignatureHashUtil.getKeyVersion())
        return build
    }
}
