package com.valsaro.commonssdk.prefs

import formatting.FieldFormatter
import androidx.annotation.Keep

@Keep
open class ASDKEnvClientPrefs(private val environmentClientPrefix: String, fileName: String, forceEncryption: Boolean = false) : ASDKEncryptedSharedPreferences(fileName, forceEncryption) {

    /**
     * Every overridden call prefixes the key once with environmentClientPrefix. Callers pass the
     * bare key; an already prefixed key would be prefixed again. Calls not overridden here receive
     * the key unchanged.
     */
    override fun contains(key: String): Boolean = super.contains(FieldFormatter.combine(environmentClientPrefix, key))

    override fun readBoolean(key: String, defaultValue: Boolean): Boolean = super.readBoolean(FieldFormatter.combine(environmentClientPrefix, key), defaultValue)

    override fun readInt(key: String, defaultValue: Int): Int = super.readInt(FieldFormatter.combine(environmentClientPrefix, key), defaultValue)

    override fun readLong(key: String, defaultValue: Long): Long = super.readLong(FieldFormatter.combine(environmentClientPrefix, key), defaultValue)

    override fun readString(key: String, defaultValue: String?): String? = super.readString(FieldFormatter.combine(environmentClientPrefix, key), defaultValue)

    override fun remove(key: String) = super.remove(FieldFormatter.combine(environmentClientPrefix, key))

    override fun writeBoolean(key: String, boolVal: Boolean) = super.writeBoolean(FieldFormatter.combine(environmentClientPrefix, key), boolVal)

    override fun writeInt(key: String, intVal: Int) = super.writeInt(FieldFormatter.combine(environmentClientPrefix, key), intVal)

    override fun writeLong(key: String, longVal: Long) = super.writeLong(FieldFormatter.combine(environmentClientPrefix, key), longVal)

    override fun writeString(key: String, value: String) = super.writeString(FieldFormatter.combine(environmentClientPrefix, key), value)

}
