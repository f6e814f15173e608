/*
 * Scopes every key of the inherited preference store with a fixed prefix given at construction, so
 * several clients can share one file without key clashes. Each read, write, contains and remove
 * override joins the prefix and the caller's key with an underscore before delegating to
 * ASDKEncryptedSharedPreferences.
 */
package com.valsaro.commonssdk.prefs

import androidx.annotation.Keep

@Keep
open class ASDKEnvClientPrefs(private val environmentClientPrefix: String, fileName: String, forceEncryption: Boolean = false) : ASDKEncryptedSharedPreferences(fileName, forceEncryption) {

    /**
     * For example, prefix "client1" and key "token" address the stored key "client1_token".
     */
    override fun contains(key: String): Boolean = super.contains("${environmentClientPrefix}_$key")

    override fun readBoolean(key: String, defaultValue: Boolean): Boolean = super.readBoolean("${environmentClientPrefix}_$key", defaultValue)

    override fun readInt(key: String, defaultValue: Int): Int = super.readInt("${environmentClientPrefix}_$key", defaultValue)

    override fun readLong(key: String, defaultValue: Long): Long = super.readLong("${environmentClientPrefix}_$key", defaultValue)

    override fun readString(key: String, defaultValue: String?): String? = super.readString("${environmentClientPrefix}_$key", defaultValue)

    override fun remove(key: String) = super.remove("${environmentClientPrefix}_$key")

    override fun writeBoolean(key: String, boolVal: Boolean) = super.writeBoolean("${environmentClientPrefix}_$key", boolVal)

    override fun writeInt(key: String, intVal: Int) = super.writeInt("${environmentClientPrefix}_$key", intVal)

    override fun writeLong(key: String, longVal: Long) = super.writeLong("${environmentClientPrefix}_$key", longVal)

    override fun writeString(key: String, value: String) = super.writeString("${environmentClientPrefix}_$key", value)

}
