/*
 * Collects named session data in a Builder and turns it into a JSON object that can be read back
 * by key, as the object itself, or as indented text. Each Builder method writes into one
 * insertion-ordered map, nesting values under a parent key as JSONObjects, formatting timestamps
 * as UTC strings and Base64-encoding crash stack traces. build() then copies that map into the
 * SessionAction's JSONObject, so entries added to the Builder afterwards are not carried over.
 * Parceling writes only a marker int, so a SessionAction read from a Parcel starts with no data.
 */
package com.valsaro.commonssdk.sessionaction

import android.os.Parcel
import android.os.Parcelable
import android.util.Base64
import android.util.Log
import androidx.annotation.Keep
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.valsaro.commonssdk.DeviceConstants
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import com.valsaro.exceptionhandlersdk.exception.SDKSystemException
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import com.valsaro.exceptionhandlersdk.exception.ExceptionHelper
import org.json.JSONException
import org.json.JSONObject
import java.nio.charset.StandardCharsets
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

@Keep
class SessionAction() : Parcelable {

    /**
     * Holds the built data; it stays empty for instances made with the no-argument constructor or
     * through CREATOR.
     */
    private val remObject: JSONObject

    init {
        remObject = JSONObject()
    }

    @Keep
    class Builder {

        /**
         * A LinkedHashMap keeps keys in insertion order, which fixes the order in which build()
         * copies them; values may be strings, nested JSONObjects or null, among others.
         */
        var extraActions: MutableMap<String, Any?>

        init {
            extraActions = LinkedHashMap()
        }

        private fun getTimeStamp(timeStamp: Long): String {
            // Formats epoch milliseconds in UTC, e.g. 1000L becomes "1970-01-01T00:00:01.000Z".
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
            sdf.timeZone = TimeZone.getTimeZone("UTC")
            AsdkLog.v("Formatted time to: ${sdf.format(timeStamp)}")
            return sdf.format(timeStamp)
        }

        @Throws(JSONException::class)
        private fun maskSecureInfo(jsonInfo: JSONObject) {
            val operatingSystemName =  DeviceConstants.osRelease
            // Only top-level keys are checked, and the caller's object is changed in place, so the
            // masked values also replace the originals in the JSONObject that was passed in.
            for (sensitiveKey in DeviceConstants.sensitiveKeys) {
                if (null != jsonInfo.opt(sensitiveKey)) {
                    jsonInfo.put(sensitiveKey, "*****");
                }
            }
        }

        @Throws(ASDKException::class)
        fun build(): SessionAction {
            return SessionAction(this)
        }

        fun addCrashAction(
            throwable: Throwable?,
            endTime: Long?
        ): Builder {
            // A null throwable adds nothing, not even the end time.
            if (throwable == null) {
                return this
            }
            val stackTrace = Log.getStackTraceString(throwable)
            // NO_WRAP keeps the encoded trace on one line with no inserted line breaks.
            val encodedStackTrace = Base64.encodeToString(
                stackTrace.toByteArray(StandardCharsets.UTF_8), Base64.NO_WRAP
            )
            // The error code is recorded only for ASDKException; for other throwables the
            // apiErrorCode key is not written.
            if (throwable is ASDKException) {
                extraActions["apiErrorCode"] = throwable.code
            }
            extraActions["actionName"] = "tmoid_android_crash"
            val message = throwable.message
            if (null != message) {
                extraActions["crashReason"] = message
            }
            extraActions["crashName"] = throwable.javaClass.simpleName
            extraActions["crashCallStackTrace"] = encodedStackTrace

            return addTimestamp("apiEndTime", endTime)
        }

        fun addExtraAction(vararg actions: Pair<String, String?>): Builder {
            for (action in actions) {
                extraActions[action.first] = action.second
            }
            return this
        }

        @Throws(ASDKException::class)
        fun addExtraActionWithInnerAction(
            actionName: String,
            innerActionName: String,
            innerActionValue: String?
        ): Builder {
            // Both null and "" are skipped, so an empty value never creates the parent object.
            if (innerActionValue.isNullOrEmpty()) return this

            val innerActionJson: JSONObject

            // When a JSONObject already exists under actionName, it is updated in place; e.g. two
            // calls with inner names "a" and "b" leave one object {"a":…, "b":…}.
            if (extraActions.containsKey(actionName) && extraActions[actionName] is JSONObject) {
                innerActionJson = extraActions[actionName] as JSONObject

                try {
                    innerActionJson.put(innerActionName, innerActionValue)
                } catch (e: JSONException) {
                    throw ExceptionHelper.getInstance()
                        .createException(ExceptionCode.PARSE, e.message)
                }
            } else if (!extraActions.containsKey(actionName)) {
                innerActionJson = JSONObject()
                try {
                    innerActionJson.put(innerActionName, innerActionValue)
                } catch (e: JSONException) {
                    throw ExceptionHelper.getInstance()
                        .createException(ExceptionCode.PARSE, e.message)
                }
            } else {
                // An existing value under actionName that is not a JSONObject is kept, and the
                // inner value is dropped without an error.
                return this
            }
            extraActions[actionName] = innerActionJson

            return this
        }

        @Throws(ASDKException::class, JSONException::class)
        fun addExtraActionWithJsonInnerAction(
            actionName: String,
            innerActionName: String,
            innerActionJsonValue: JSONObject?
        ): Builder {
            if (innerActionJsonValue == null) return this
            // Masking happens before nesting and only under the key "apiRequest"; other action
            // names store the object unmasked.
            if ("apiRequest" == actionName) maskSecureInfo(innerActionJsonValue)

            val innerActionJson: JSONObject

            if (extraActions.containsKey(actionName) && extraActions[actionName] is JSONObject) {
                innerActionJson = extraActions[actionName] as JSONObject

                try {
                    innerActionJson.put(innerActionName, innerActionJsonValue)
                } catch (e: JSONException) {
                    throw ExceptionHelper.getInstance()
                        .createException(ExceptionCode.PARSE, e.message)
                }
            } else if (!extraActions.containsKey(actionName)) {
                innerActionJson = JSONObject()
                try {
                    innerActionJson.put(innerActionName, innerActionJsonValue)
                } catch (e: JSONException) {
                    throw ExceptionHelper.getInstance()
                        .createException(ExceptionCode.PARSE, e.message)
                }
            } else {
                return this
            }
            extraActions[actionName] = innerActionJson
            return this
        }

        fun addTimestamp(actionName: String, timeStamp: Long?): Builder {
            // A null or 0 timestamp is treated as absent and writes nothing, so it does not
            // overwrite an earlier value.
            if (null != timeStamp && timeStamp != 0L) {
                extraActions[actionName] = getTimeStamp(timeStamp)
            }
            return this
        }

        fun getExtraActionValue(actionName: String): Any? {
            return extraActions[actionName]
        }

        fun isAvailable(key: String): Boolean {
            return extraActions.containsKey(key)
        }
    }

    @Throws(SDKSystemException::class)
    private constructor(builder: Builder) : this() {
        try {
            // Any JSONException while copying aborts the whole build and is rethrown as
            // SDKSystemException.
            for (action in builder.extraActions.keys) {
                if ("apiResponseBody" == action && builder.extraActions[action] is String) {
                    try {
                        // A string body that parses as a JSON object is stored as nested JSON
                        // instead of as escaped text.
                        remObject.put(action, JSONObject(builder.extraActions[action].toString()))
                    } catch (e: JSONException) {
                        // Bodies that are not a JSON object, such as plain text or a JSON array,
                        // fall back to the raw string.
                        remObject.put(
                            action,
                            builder.extraActions[action]
                        )
                    }
                } else {
                    // With org.json, putting a null value removes the key, so null entries from
                    // addExtraAction do not appear in the result.
                    remObject.put(action, builder.extraActions[action])
                }
            }
        } catch (e: JSONException) {
            AsdkLog.e(e, "Failed to create new SessionAction")
            ExceptionHelper.getInstance()
            throw SDKSystemException(e, "Failed to create new SessionAction")
        }
    }

    private fun toPrettyFormat(jsonString: String): String {
        // remObject.toString() always yields a JSON object, so asJsonObject does not fail here.
        val jsonElement = JsonParser.parseString(jsonString).asJsonObject

        val gsonBuilder = GsonBuilder()
        gsonBuilder.setPrettyPrinting()

        val gson = gsonBuilder.create()
        return gson.toJson(jsonElement)
    }

    // parcelling part
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, i: Int) {
        // Only the marker int is written; createFromParcel reads it back and returns an empty
        // instance.
        out.writeInt(1)
    }

    fun getExtraActionString(action: String?): String {
        // Returns "" when the key is absent; nested JSONObjects come back as their JSON text.
        return remObject.optString(action)
    }

    fun getRemJSONObject(): JSONObject {
        return remObject
    }

    fun getRemStringObject(): String {
        return toPrettyFormat(remObject.toString())
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SessionAction> = object : Parcelable.Creator<SessionAction> {
            override fun createFromParcel(parcel: Parcel): SessionAction {
                parcel.readInt()
                return SessionAction()
            }

            override fun newArray(size: Int): Array<SessionAction?> {
                return arrayOfNulls(size)
            }
        }
    }
}
