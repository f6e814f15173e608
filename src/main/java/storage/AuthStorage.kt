package storage

import android.content.Context
import android.content.SharedPreferences
import com.valsaro.visualvoicemail.model.AuthenticationType

/**
 * The security SDK's stored state: the hashed device id, the last MSISDN, the kind of the last
 * authentication and the AKA token for fast re-authentication, in one private preferences file.
 */
class AuthStorage(context: Context) {
    val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    val editor: SharedPreferences.Editor = sharedPreferences.edit()

    val deviceIdKey = "security_sdk_device_id"
    val msisdnKey = "security_sdk_msisdn"
    val authTypeKey = "security_sdk_authentication_type"
    val wifiOffloadAuthTypeKey = "security_sdk_wifi_offload_auth_type"
    val tokenKey = "security_sdk_aka_token"

    /** The hashed device id, empty until one is stored. */
    fun getDeviceId(): String = sharedPreferences.getString(deviceIdKey, "")!!

    /** The kind of the last authentication that was started; NO_AUTH before the first one. */
    var authenticationType: AuthenticationType
        get() = AuthenticationType.valueOf(sharedPreferences.getString(authTypeKey, AuthenticationType.NO_AUTH.name)!!)
        set(value) {
            editor.putString(authTypeKey, value.name).apply()
        }

    companion object {
        const val PREFS_NAME = "com.valsaro.android.sdk.security_prefs"
    }
}
