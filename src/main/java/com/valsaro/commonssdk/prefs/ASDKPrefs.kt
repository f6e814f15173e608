/*
 * Wraps one private SharedPreferences file named at construction. Typed reads fall back to
 * defaults, and writes commit synchronously and return whether the commit succeeded. Byte arrays
 * are stored as Base64 strings without line wraps and decoded on read. A single editor is created
 * in init and reused by every write, remove and clear.
 */
package com.valsaro.commonssdk.prefs

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import androidx.annotation.Keep
import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider

@Keep
open class ASDKPrefs(private val prefFileName: String) {

    /**
     * Shared by all mutating methods; each commit() writes synchronously on the calling thread.
     */
    open lateinit var editor: SharedPreferences.Editor
    open var sharedPreferences: SharedPreferences = AsdkContextProvider.context.getSharedPreferences(prefFileName,
        Context.MODE_PRIVATE)

    open fun clear() {
        editor.clear().commit()
    }

    open fun contains(key: String): Boolean {
        return sharedPreferences.contains(key)
    }

    open fun dump() {

    }

    open fun dumpAsString(): String {
        return "";
    }

    open fun keys(): MutableSet<*> {
        return sharedPreferences.all.keys
    }

    /**
     * Returns null when the key is absent; a stored string that is not valid Base64 makes
     * Base64.decode throw IllegalArgumentException.
     */
    open fun read(key: String): ByteArray? {
        var result: ByteArray? = null
        val base64String = sharedPreferences.getString(key, null)
        if (base64String != null) {
            result = Base64.decode(base64String, Base64.NO_WRAP)
        }
        return result
    }

    open fun readBoolean(key: String, defaultValue: Boolean = false): Boolean {
        return sharedPreferences.getBoolean(key, defaultValue)
    }

    /**
     * Float.MIN_VALUE is the smallest positive float, not the most negative one, so a missing key
     * reads as a tiny positive number.
     */
    open fun readFloat(key: String, defaultValue: Float = Float.MIN_VALUE): Float {
        return sharedPreferences.getFloat(key, defaultValue)
    }

    /**
     * A missing key reads as Int.MIN_VALUE, which tells it apart from a stored zero unless that
     * minimum was itself written.
     */
    open fun readInt(key: String, defaultValue: Int = Int.MIN_VALUE): Int {
        return sharedPreferences.getInt(key, defaultValue)
    }

    open fun readLong(key: String, defaultValue: Long = Long.MIN_VALUE): Long {
        return sharedPreferences.getLong(key, defaultValue)
    }

    open fun readString(key: String, defaultValue: String? = null): String? {
        return sharedPreferences.getString(key, defaultValue)
    }

    /**
     * All keys are staged on the shared editor and saved in one commit; with no keys it still
     * commits.
     */
    open fun remove(vararg keys: String) {
        for (key in keys) {
            editor.remove(key)
        }
        editor.commit()
    }

    /**
     * For example, the bytes 0x01 0x02 are stored as "AQI=".
     */
    open fun write(key: String, value: ByteArray): Boolean {
        return editor.putString(key, Base64.encodeToString(value, Base64.NO_WRAP)).commit()
    }

    open fun writeBoolean(key: String, boolVal: Boolean): Boolean {
        return editor.putBoolean(key, boolVal).commit()
    }

    open fun writeFloat(key: String, floatVal: Float): Boolean {
        return editor.putFloat(key, floatVal).commit()
    }

    open fun writeInt(key: String, intVal: Int): Boolean {
        return editor.putInt(key, intVal).commit()
    }

    open fun writeLong(key: String, longVal: Long): Boolean {
        return editor.putLong(key, longVal).commit()
    }

    open fun writeString(key: String, value: String): Boolean {
        return editor.putString(key, value).commit()
    }

    init {
        if (sharedPreferences != null) {
            editor = sharedPreferences.edit()
        }
    }
}
