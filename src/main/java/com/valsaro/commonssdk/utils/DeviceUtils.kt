package com.valsaro.commonssdk.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.Base64
import com.valsaro.commonssdk.prefs.ConfigurationPref
import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import java.util.UUID

/**
 * A Utility class to do system and device level operations
 * Device information like model, OS version of the device is collected
 * App related information like name and version are collected
 */
object DeviceUtils {

    /**
     * Read once when the object is first used; both properties are fixed for the life of the
     * process.
     */
    val configPref: ConfigurationPref = ConfigurationPref.getInstance()
    val appContext = AsdkContextProvider.context
    
    fun buildAndroidDevice(sdkVersion: String): AndroidDevice {
        // Recomputed on every call; no device ID is cached between builds.
        val deviceId = computeDeviceId(appContext)
        val model = Build.MODEL
        val osVersion = Build.VERSION.RELEASE
        val appVersion = getAppVersionName()
        return AndroidDevice(deviceId, model, "android", osVersion, sdkVersion, appVersion)
    }

    /**
     * Falls back to "Unknown" when the package lookup fails.
     */
    fun getAppName(context: Context): String {
        val packageManager = context.packageManager
        val applicationInfo = try {
            packageManager.getApplicationInfo(context.applicationInfo.packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            AsdkLog.e("App NameNotFoundException : " + e.message)
            null
        }
        return (if (applicationInfo != null) {
            packageManager.getApplicationLabel(applicationInfo)
        } else "Unknown").toString()
    }

    /**
     * NameNotFoundException is not caught here and reaches the caller; a null versionName becomes
     * an empty string.
     */
    fun getAppVersionName(): String {
        val pm: PackageManager = appContext.packageManager
        val pInfo: PackageInfo = pm.getPackageInfo(appContext.packageName, 0)
        return pInfo.versionName ?: ""
    }

    /**
     * ## Device ID Collection
     *
     * Device identifier resolution follows this priority:
     * 1. **IMEI** (on API 28+ a non-system app needs carrier privileges)
     * 2. **Android ID** (`Settings.Secure.ANDROID_ID`)
     * 3. **Persisted Random ID** (stored in preferences for future app launches)
     *
     * The resolved ID is prefixed with `urn:gsma:imei:` and returned Base64 encoded.
     */

    @SuppressLint("MissingPermission")
    fun computeDeviceId(context: Context): String {
        // Uses the provider's context rather than the passed one, and returns false when the
        // package lookup fails.
        fun isSystemApp(): Boolean {
            return try {
                val currentContext = AsdkContextProvider.context
                val applicationInfo = currentContext.packageManager.getPackageInfo(
                    currentContext.packageName, 0
                )?.applicationInfo

                return applicationInfo != null && (applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) != 0
            } catch (e: PackageManager.NameNotFoundException) {
                AsdkLog.e(e)
                false
            }
        }
        // Below API 28 the IMEI read is attempted without any privilege check.
        val isPrivileged = Build.VERSION.SDK_INT < Build.VERSION_CODES.P || isSystemApp()

        // IMEI only works if privileges are granted
        val imei: String? = if (isPrivileged ||
            (context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.hasCarrierPrivileges() == true
        ) {
            // A SecurityException yields an empty IMEI, so resolution falls through to the Android
            // ID.
            try {
                (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).imei
            } catch (e: SecurityException) {
                AsdkLog.w(e)
                ""
            }
        } else {
            ""
        }

        // Androind ID is needed always as it serves as unique identifies
        val androidID =
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        AsdkLog.logD("IMEI: %s AndroidID: %s ", imei  + androidID)

        // If Android ID and IMEI is not yet obtained, then generate a random one
        // Once generated store it in shared preferences to use it every app launch
        var dashDeviceId = if(!imei.isNullOrEmpty()) imei else if(!androidID.isNullOrEmpty()) androidID else {
            // Reached only when both IMEI and Android ID are null or empty. The same key is read
            // and written, so the random ID stays stable until preferences are cleared.
            var deviceId = configPref.readString(
                "com.valsaro.commonssdk_ASDK_DEVICE_ID",
                ""
            )
            if (deviceId.isNullOrEmpty()) {
                // The UUID round trip yields the canonical 36-character dashed form.
                deviceId =
                    UUID.fromString(UUID.randomUUID().toString()).toString()
                configPref.writeString(
                    "com.valsaro.commonssdk_ASDK_DEVICE_ID",
                    deviceId
                )
            }
            deviceId
        }
        AsdkLog.logD("Computed dashed device ID:", dashDeviceId)

        /**
         * The dashed format is prefixed and Base64 encoded:
         *
         * <base64Encode(urn:gsma:imei:<dash-device-id>)>
         */
        val deviceIdPrefix = "urn:gsma:imei:"
        dashDeviceId = "${deviceIdPrefix}${dashDeviceId}"
        AsdkLog.logD("device id = ", dashDeviceId)
        // Base64.DEFAULT wraps lines at 76 characters and ends with a newline, which trim removes.
        // For example, a 15-digit IMEI gives 29 bytes and 40 characters, and a UUID gives 50 bytes
        // and 68 characters, so both fit on one line.
        val base64DeviceId = Base64.encodeToString(dashDeviceId.toByteArray(), Base64.DEFAULT).trim()
        AsdkLog.logD("device id base64 encoded: ", base64DeviceId)

        return base64DeviceId
    }

    /**
     * Runs the full resolution on each call, including the preference read on the fallback path.
     */
    fun getDeviceId() : String {
        return computeDeviceId(AsdkContextProvider.context)
    }
}
