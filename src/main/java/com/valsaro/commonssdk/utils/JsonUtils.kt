/*
 * Converts server JSON into the SDK's access-token and auth-code models and back, and supplies
 * small JSON helpers. fromAccessTokenJson and fromAuthJson each build a Gson with a custom
 * deserializer. That deserializer reads fields by name through getStringOrNull, falls back between
 * alternate keys, and hands nested user_input, userInfo and id_tokens values on to
 * getUserInputObject, getUserInfoDetailsObject and convertListOfHashMapJsonStringToHashMap. The
 * shared gson instance handles the nested parsing, toJsonString and dumpInstanceVariables, which
 * walks a Gson tree into a padded key-value log text. encodeEmailField and isJSONValid work on raw
 * strings with org.json instead.
 */
package com.valsaro.commonssdk.utils

import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.valsaro.commonssdk.models.AccessToken
import com.valsaro.commonssdk.models.AuthCode
import com.valsaro.commonssdk.models.UserInfoDetails
import com.valsaro.commonssdk.models.UserInput
import com.valsaro.exceptionhandlersdk.exception.SDKSystemException
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import com.valsaro.exceptionhandlersdk.exception.ExceptionHelper
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener
import java.lang.reflect.Type
import java.net.URLEncoder

@Keep
class JsonUtils {

    @Keep
    companion object {

        @Keep
        @JvmStatic
        val gson : Gson = Gson()
        val prettyGson : Gson = GsonBuilder().setPrettyPrinting().create()

        private val USER_INPUT_KEY = "user_input"
        private val EMAIL_KEY = "email"
        private val MAIL_KEY = "@"

        /**
         * These lambdas adapt Gson's JsonDeserializer to the private functions below, and
         * fromAuthJson and fromAccessTokenJson register them anew on each call.
         */
        private val codeJsonDeserializer = JsonDeserializer<AuthCode> { json, type, context -> deserializeAuthCode(json, type, context) }
        private val accessTokenJsonDeserializer = JsonDeserializer<AccessToken> { json, type, context -> deserializeAccessToken(json, type, context) }

        private fun deserializeAuthCode(
            json: JsonElement,
            type: Type,
            context: JsonDeserializationContext
        ): AuthCode {
            // asJsonObject throws if the top-level value is not a JSON object, so an array or
            // primitive body fails here.
            val jsonObject = json.asJsonObject
            // Arguments are positional and must follow the AuthCode constructor order. The user id
            // comes from user_id, or from uuid when user_id is absent or null, and the eighth
            // argument is always null.
            return AuthCode(
                getStringOrNull(jsonObject, "code"),
                getStringOrNull(jsonObject, "sso_session_id"),
                getStringOrNull(jsonObject, "sso_session_ttl"),
                getStringOrNull(jsonObject, "user_id") ?: getStringOrNull(jsonObject, "uuid"),
                getStringOrNull(jsonObject, "session_number"),
                getStringOrNull(jsonObject, "statusCode"),
                getStringOrNull(jsonObject, "redirect_uri"),
                null,
                getStringOrNull(jsonObject, "refresh_token"),
                getUserInputObject(if (jsonObject.has("user_input")) jsonObject["user_input"].toString() else null),
            )

        }

        private fun deserializeAccessToken(
            json: JsonElement,
            type: Type,
            context: JsonDeserializationContext
        ): AccessToken {
            val jsonObject = json.asJsonObject
            // The same positional mapping applies for AccessToken. access_token_ttl becomes a
            // Float, so "3600" gives 3600.0 and a missing or null value gives 0, while a
            // non-numeric value throws NumberFormatException. userInfoDetails is preferred over
            // userInfo, and a missing firstName becomes an empty string.
            return AccessToken(
                getStringOrNull(jsonObject, "access_token"),
                getStringOrNull(
                    jsonObject,
                    "access_token_type"
                ),
                if (getStringOrNull(
                        jsonObject,
                        "access_token_ttl"
                    ) != null
                ) getStringOrNull(
                    jsonObject, "access_token_ttl"
                )!!.toFloat() else 0f,
                getStringOrNull(jsonObject, "code"),
                getStringOrNull(jsonObject, "sso_session_id"),
                getStringOrNull(jsonObject, "sso_session_ttl"),
                getStringOrNull(jsonObject, "scope"),
                getStringOrNull(jsonObject, "user_id") ?: getStringOrNull(jsonObject, "uuid"),
                getStringOrNull(jsonObject, "tmobileid"),
                getStringOrNull(jsonObject, "session_number"),
                convertListOfHashMapJsonStringToHashMap(if (jsonObject.has("id_tokens")) jsonObject["id_tokens"].toString() else null),
                null,
                getUserInputObject(if (jsonObject.has("user_input")) jsonObject["user_input"].toString() else null),
                getUserInfoDetailsObject(
                    getStringOrNull(
                        jsonObject,
                        if (jsonObject.has("userInfoDetails")) "userInfoDetails" else "userInfo"
                    )
                ),
                getStringOrNull(jsonObject, "statusCode"),
                getStringOrNull(jsonObject, "redirect_uri"),
                getStringOrNull(jsonObject, "refresh_token"),
                getStringOrNull(jsonObject, "firstName") ?: "",
                getStringOrNull(jsonObject, "refreshToken"),
            )
        }

        /**
         * Returns null both for an absent key and for an explicit JSON null; a primitive such as
         * 42 comes back as its text "42".
         */
        private fun getStringOrNull(jsonObject: JsonObject, variable: String): String? {
            return jsonObject.get(variable)?.takeUnless { it.isJsonNull }?.asString
        }

        /**
         * The result is always a one-element list, and null or empty input yields a list holding
         * one empty map.
         */
        private fun convertListOfHashMapJsonStringToHashMap(paramString: String?): ArrayList<HashMap<String, String?>?> {
            return if (paramString.isNullOrEmpty()) {
                arrayListOf(
                    hashMapOf<String, String?>()
                )
            } else {
                // all entries of the array are collected into one map
                val hashMap = hashMapOf<String, String?>()
                // Every backslash and double quote is stripped from the text before org.json
                // parses it, so keys and values reach the parser unquoted.
                val jsonArray = JSONArray(paramString.replace("\\", "").replace("\"", ""))
                val length = jsonArray.length()
                for (i in 0 until length) {
                    val jsonObject = jsonArray.getJSONObject(i)
                    val iterator: Iterator<String> = jsonObject.keys()
                    while (iterator.hasNext()) {
                        val key = iterator.next()
                        val stringValue = jsonObject.getString(key)
                        // A key repeated in a later array element overwrites the earlier value.
                        hashMap[key] = stringValue
                    }
                }
                arrayListOf<HashMap<String, String?>?>(
                    hashMap
                )
            }
        }

        /**
         * Builds a log text framed by start and end lines that name the runtime class, with the
         * object's Gson serialization flattened in between.
         */
        @JvmStatic
        fun dumpInstanceVariables(obj: Any): String {

            val stringBuilder =
                StringBuilder("<--------------- " + obj::class.java.name + " instance variables start --------------->")

            val jsonElement: JsonElement = gson.toJsonTree(obj)

            if (jsonElement is JsonObject) {
                stringBuilder.append(dumpJsonObjectKeyValues(jsonElement))
            } else if (jsonElement is JsonArray) {
                stringBuilder.append(dumpJsonArray(jsonElement))
            } else if (jsonElement is JsonPrimitive) {
                // A top-level primitive is printed on its own line, while a JSON null tree adds
                // nothing between the frame lines.
                stringBuilder.append("\n${jsonElement.asString}")
            }
            stringBuilder.append("\n<--------------- ${obj::class.java.name} instance variables end --------------->")

            return stringBuilder.toString()
        }

        /**
         * Flattens an array: nested objects and arrays are expanded in place, primitives are
         * appended as ", value" with no line break, and JSON nulls are skipped.
         */
        private fun dumpJsonArray(jsonObject: JsonArray): String {
            val stringBuilder = StringBuilder()
            jsonObject.forEach { element ->
                if (element is JsonObject) {
                    stringBuilder.append(dumpJsonObjectKeyValues(element) ?: "")
                } else if (element is JsonArray) {
                    stringBuilder.append(dumpJsonArray(element) ?: "")
                } else if (element is JsonPrimitive) {
                    stringBuilder.append(", ${element.asString}")
                }
            }
            return stringBuilder.toString()
        }

        /**
         * Emits one line per primitive field, with the key padded to 40 characters and then the
         * value. Nested objects and arrays are inlined without their parent key, so the nesting
         * does not show in the output.
         */
        private fun dumpJsonObjectKeyValues(jsonObject: JsonObject): String {
            val stringBuilder = StringBuilder()
            jsonObject.keySet().forEach { key ->
                val jsonValue = jsonObject[key]
                if (jsonValue is JsonObject) {
                    stringBuilder.append(dumpJsonObjectKeyValues(jsonValue) ?: "")
                } else if (jsonValue is JsonArray) {
                    stringBuilder.append(dumpJsonArray(jsonValue) ?: "")
                } else if (jsonValue is JsonPrimitive) {
                    stringBuilder.append("\n${key.padEnd(40)} ${jsonValue.asString}")
                }

            }
            return stringBuilder.toString()
        }

        /**
         * Returns the first entry that is neither null nor empty, or emptyStr if there is none;
         * for ["", null, "a"] the result is "a".
         */
        @JvmStatic
        fun getStringOrEmpty(
            strs: Array<String?>,
            emptyStr: String = ""
        ): String {
            for (str in strs) {
                if (!str.isNullOrEmpty()) {
                    return str
                }
            }
            return emptyStr
        }

        /**
         * Parses the text twice, once into UserInfoDetails and once into an ordered map of every
         * field, and also stores the raw text. With null input the result is a default
         * UserInfoDetails whose map and JSON string are null, since Gson returns null for null
         * input.
         */
        fun getUserInfoDetailsObject(userInfoTokenDetails: String?): UserInfoDetails {

            val userInfo: UserInfoDetails? = if (userInfoTokenDetails != null) {
                gson.fromJson(
                    userInfoTokenDetails,
                    UserInfoDetails::class.java
                )
            } else {
                null
            }
            val userInfoDetails: UserInfoDetails = userInfo ?: UserInfoDetails()

            val type = LinkedHashMapTypeToken().type
            userInfoDetails.userInfoMap = gson.fromJson(userInfoTokenDetails, type)
            userInfoDetails.userInfoJsonString = userInfoTokenDetails
            return userInfoDetails
        }

        /**
         * Only text containing a brace is parsed, and null, empty or brace-free input returns a
         * default UserInput. A JSON syntax error is logged and rethrown as SDKSystemException.
         */
        fun getUserInputObject(userInput: String?): UserInput {
            // the value is read with JSONTokener before it is handed to Gson
            if (userInput != null && userInput != "" && userInput.contains("{")) {
                val input = UserInput()
                try {
                    // nextValue reads just the first JSON value in the text, so anything after it
                    // is not passed to Gson.
                    val jsonValue = JSONTokener(userInput).nextValue()
                    return gson.fromJson(
                        jsonValue.toString(),
                        UserInput::class.java
                    )
                } catch (e: JSONException) {
                    AsdkLog.e(e.message ?: e.javaClass.simpleName)
                    ExceptionHelper.getInstance()
                    throw SDKSystemException(e, e.message)
                }
            }
            return UserInput()
        }

        @JvmStatic
        fun encodeEmailField(responseData: String): String {
            return try {
                // This is a plain substring test, so the text is parsed whenever both words appear
                // anywhere in it, even outside the user_input object.
                if (responseData.contains(USER_INPUT_KEY) && responseData.contains(EMAIL_KEY)) {
                    val json = JSONObject(responseData)
                    val userInputJson = json[USER_INPUT_KEY] as JSONObject
                    val email = userInputJson.getString(EMAIL_KEY)
                    val encodedEmail =
                        email.substring(0, email.indexOf(MAIL_KEY)).let { URLEncoder.encode(it, "UTF-8") } +
                                email.substring(email.indexOf(MAIL_KEY))
                    userInputJson.put(EMAIL_KEY, encodedEmail)
                    json.put(USER_INPUT_KEY, userInputJson)
                    json.toString()
                } else {
                    responseData
                }
            } catch (e: Exception) {
                // Any failure returns the input unchanged. Examples are user_input not being an
                // object, a missing email, or an address without '@', where indexOf gives -1 and
                // substring throws.
                responseData
            }
        }

        fun toJsonString(obj: Any): String {
            return gson.toJson(obj)
        }
    }

    /**
     * A fresh Gson is built on every call so the AccessToken deserializer applies only to this
     * parse, and the shared gson instance stays free of custom adapters.
     */
    fun fromAccessTokenJson(accessTokenJson: String?): AccessToken {
        val gsonBuilder = GsonBuilder()
        gsonBuilder.registerTypeAdapter(AccessToken::class.java, accessTokenJsonDeserializer)
        return gsonBuilder.create().fromJson(accessTokenJson, AccessToken::class.java)
    }

    /**
     * Uses the same per-call Gson setup, here with the AuthCode deserializer.
     */
    fun fromAuthJson(authJson: String?): AuthCode? {
        val gsonBuilder = GsonBuilder()
        gsonBuilder.registerTypeAdapter(AuthCode::class.java, codeJsonDeserializer)
        return gsonBuilder.create().fromJson(authJson, AuthCode::class.java)
    }

    /**
     * Accepts text that parses as either a JSON object or a JSON array; anything else, including a
     * bare primitive, returns false.
     */
    fun isJSONValid(jsonTest: String?): Boolean {
        try {
            JSONObject(jsonTest)
        } catch (ex: JSONException) {
            try {
                JSONArray(jsonTest)
            } catch (ex1: JSONException) {
                return false
            }
        }
        return true
    }
}
