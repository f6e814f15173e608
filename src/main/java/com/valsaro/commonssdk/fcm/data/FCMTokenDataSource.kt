/*
 * Keeps a Firebase Cloud Messaging token per named environment. Callers that need an answer at
 * once get the token cached in ConfigurationPref, while a fresh one is fetched on an IO coroutine.
 * Fetching goes through createFCMInstanceByEnvironment, which under a mutex reuses the FirebaseApp
 * named after the environment or builds one from string resources and decoded option values. A
 * non-null fetched token is written back to the same preference key, so later synchronous reads
 * return it. The init block starts a "PROD" fetch the first time the object is touched.
 */
package com.valsaro.commonssdk.fcm.data

import android.util.Base64

import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.iid.FirebaseInstanceId
import com.valsaro.commonssdk.prefs.ConfigurationPref
import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import com.valsaro.visualvoicemail.R

import kotlin.text.v_2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal object FCMTokenDataSource {

    /**
     * Makes the lookup and creation of FirebaseApp instances one step, so two concurrent fetches
     * for one environment don't both try to initialize an app under the same name.
     */
    private val mutex = Mutex()
    private val configPref = ConfigurationPref.getInstance()

    init {
        CoroutineScope(Dispatchers.IO).launch {
            getFCMTokenAsync("PROD")
        }
    }

    // Decodes a key value that is stored in encoded form.
    private fun decodeKeyValue(encoded: String): String {
        // Passes the input through v_2.Y1, Base64-decodes the UTF-8 bytes of the result, then
        // passes the decoded text through v_2.Y1 again; malformed Base64 makes Base64.decode
        // throw.
        val bytes = Base64.decode(v_2.Y1(encoded).toString().toByteArray(Charsets.UTF_8), Base64.DEFAULT)
        return v_2.Y1(String(bytes, Charsets.UTF_8)).toString()
    }

    private fun createFirebaseApp(environment: String): FirebaseApp {
        val databaseUrl = AsdkContextProvider.context.getString(R.string.asdk_fcm_database_url)
        val projectId = AsdkContextProvider.context.getString(R.string.asdk_fcm_project_id)
        val options = FirebaseOptions.Builder().apply {
            setApiKey(decodeKeyValue("BlxoxFVqLhCipodHU4tItZ4Ribdux7RBkRhCHPTox9CJEg9TjY0s"))
            setApplicationId(decodeKeyValue("xoDO4UTMzYTMwMTN0AjOh5GZy9WakpzY1IDN1EjZlVjZxYzMiZmM"))
            setDatabaseUrl(databaseUrl)
            setProjectId(projectId)
        }.build()
        // The environment string becomes the app name, which createFCMInstanceByEnvironment
        // matches on to reuse this instance.
        return FirebaseApp.initializeApp(AsdkContextProvider.context, options, environment)
    }

    fun getFCMTokenSync(env: String): String? {
        try {
            // All environments share this key, so the value is whichever token was written last,
            // and it is null before any fetch succeeds.
            val result = configPref.readString("com.valsaro.commonssdk.fcm.fcmid")
            AsdkLog.d(" GET_FCM_ID_Sync: $result")
            // The launched refresh cannot change this call's result, only what later calls read.
            CoroutineScope(Dispatchers.IO).launch {
                getFCMTokenAsync(env)
            }
            return result
        } catch (ex: Exception) {
            AsdkLog.e(ex)
        }
        return null
    }

    suspend fun createFCMInstanceByEnvironment(environment: String): FirebaseApp {
        mutex.withLock {
            val allApps = AsdkContextProvider.context.let { context ->
                FirebaseApp.getApps(context)
            }
            return allApps.firstOrNull {
                it.name == environment
            } ?: createFirebaseApp(environment)
        }
    }


    // DO NOT Call This method from Main thread. This calls network
    suspend fun getFCMTokenAsync(environment: String): String? {
        try {
            // If the app cannot be found or created, this returns null and leaves the cached token
            // untouched.
            createFCMInstanceByEnvironment(environment)
        } catch (ex: Exception) {
            AsdkLog.e(ex)
            return null
        }.let { asdkFbApp ->
            try {
                val result = FirebaseInstanceId.getInstance(asdkFbApp)
                    .getToken(
                        "YOUR_FCM_SENDER_ID",
                        "FCM"
                    )
                // A null token keeps the previously cached value.
                result?.let {
                    configPref.writeString("com.valsaro.commonssdk.fcm.fcmid", it)
                }
                AsdkLog.d(" GET_FCM_ID_Async: $result")
                return result
            } catch (ex: Exception) {
                AsdkLog.e(ex)
            }
        }
        return null
    }
}
