package com.valsaro.commonssdk.prefs

import formatting.FieldFormatter
import androidx.annotation.Keep
import com.valsaro.commonssdk.models.RunTimeVariables

@Keep
open class ASDKEnvPrefs(private val fileName: String, private val forceEncrypted: Boolean = false) : ASDKEncryptedSharedPreferences(fileName, forceEncrypted) {

    /**
     * The getter always reads RunTimeVariables, so each call uses the environment current at that
     * moment. Keys written under one environment are not seen under another.
     */
    var environment: String = "PROD"
        get() = RunTimeVariables.instance.environment

    /**
     * Every overridden call combines the current environment with the bare key. Calls not
     * overridden here receive the key unchanged.
     */
    override fun contains(key: String): Boolean = super.contains(FieldFormatter.combine(environment, key))

    override fun readBoolean(key: String, defaultValue: Boolean): Boolean = super.readBoolean(FieldFormatter.combine(environment, key), defaultValue)

    override fun readInt(key: String, defaultValue: Int): Int = super.readInt(FieldFormatter.combine(environment, key), defaultValue)

    override fun readLong(key: String, defaultValue: Long): Long = super.readLong(FieldFormatter.combine(environment, key), defaultValue)

    override fun readString(key: String, defaultValue: String?): String? = super.readString(FieldFormatter.combine(environment, key), defaultValue)

    override fun remove(key: String) = super.remove(FieldFormatter.combine(environment, key))

    override fun writeBoolean(key: String, boolVal: Boolean) = super.writeBoolean(FieldFormatter.combine(environment, key), boolVal)

    override fun writeInt(key: String, intVal: Int) = super.writeInt(FieldFormatter.combine(environment, key), intVal)

    override fun writeLong(key: String, longVal: Long) = super.writeLong(FieldFormatter.combine(environment, key), longVal)

    override fun writeString(key: String, value: String) = super.writeString(FieldFormatter.combine(environment, key), value)

}
