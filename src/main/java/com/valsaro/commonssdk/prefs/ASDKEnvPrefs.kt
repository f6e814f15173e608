/*
 * Scopes keys of the inherited preference store by the current runtime environment, joining the
 * environment name and the caller's key with an underscore before delegating to
 * ASDKEncryptedSharedPreferences. The environment is read again on every access, so values written
 * under one environment are not visible after it changes.
 */
package com.valsaro.commonssdk.prefs

import androidx.annotation.Keep
import com.valsaro.commonssdk.models.RunTimeVariables

@Keep
open class ASDKEnvPrefs(private val fileName: String, private val forceEncrypted: Boolean = false) : ASDKEncryptedSharedPreferences(fileName, forceEncrypted) {

    /**
     * The getter reads RunTimeVariables each time; for example, environment "QA" and key "url"
     * give the stored key "QA_url".
     */
    var environment: String = "PROD"
        get() = RunTimeVariables.getInstance().environment

    override fun contains(key: String): Boolean = super.contains("${environment}_$key")

    override fun readBoolean(key: String, defaultValue: Boolean): Boolean = super.readBoolean("${environment}_$key", defaultValue)

    override fun readInt(key: String, defaultValue: Int): Int = super.readInt("${environment}_$key", defaultValue)

    override fun readLong(key: String, defaultValue: Long): Long = super.readLong("${environment}_$key", defaultValue)

    override fun readString(key: String, defaultValue: String?): String? = super.readString("${environment}_$key", defaultValue)

    override fun remove(key: String) = super.remove("${environment}_$key")

    override fun writeBoolean(key: String, boolVal: Boolean) = super.writeBoolean("${environment}_$key", boolVal)

    override fun writeInt(key: String, intVal: Int) = super.writeInt("${environment}_$key", intVal)

    override fun writeLong(key: String, longVal: Long) = super.writeLong("${environment}_$key", longVal)

    override fun writeString(key: String, value: String) = super.writeString("${environment}_$key", value)

}
