/*
 * Base task that fills one network session action per instance and appends it to a list kept in
 * the operation's data map. initRemAction records the start time, route and provider.
 * updateRemAction then records the end time and HTTP status, and for codes outside 200..299 it
 * also attaches the response and a masked copy of the request.
 */
package com.valsaro.remreporting

import androidx.annotation.Keep
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.valsaro.commonssdk.DeviceConstants
import com.valsaro.commonssdk.Task
import com.valsaro.commonssdk.ntp.NetworkTime

@Keep
abstract class RemTask : Task() {

    /**
     * Each updateRemAction call appends this same object, so later changes also show in entries
     * already added.
     */
    private val networkSessionActionData = NetworkSessionAction()

    private fun sanitizeJson(jsonElement: JsonElement): JsonElement {
        return if (jsonElement is JsonObject) {
            return sanitizeJsonObject(jsonElement.asJsonObject)
        } else if (jsonElement is JsonArray) {
            return sanitizeJsonArray(jsonElement)
        } else {
            jsonElement
        }
    }

    /**
     * Primitive items are copied unchanged because masking depends on an object key. Nested arrays
     * and objects are sanitized.
     */
    private fun sanitizeJsonArray(jsonArray: JsonArray): JsonArray {
        val sanitizedArray = JsonArray()
        for (n in jsonArray) {
            var element = n
            if (element is JsonArray) {
                element = sanitizeJsonArray(element)
            } else if (element is JsonObject) {
                element = sanitizeJsonObject(element)
            }
            sanitizedArray.add(element)
        }
        return sanitizedArray
    }

    /**
     * Builds a new object and leaves the input untouched. For a key in sensitiveKeys, an object or
     * array value is still recursed into, and JsonNull is kept. With k listed,
     * {"k":"abc","m":{"k":7}} gives {"k":"*****","m":{}}.
     */
    private fun sanitizeJsonObject(jsonReqBody: JsonObject): JsonObject {
        val sanitized = JsonObject()
        val keys = jsonReqBody.keySet()
        for (key in keys) {
            var reqBodyEl: JsonElement = jsonReqBody[key]
            if (reqBodyEl is JsonObject) reqBodyEl = sanitizeJsonObject(reqBodyEl.asJsonObject)
            else if (reqBodyEl is JsonArray) reqBodyEl = sanitizeJsonArray(reqBodyEl)
            else if (DeviceConstants.sensitiveKeys.contains(key) && reqBodyEl is JsonPrimitive) {
                // Sensitive string values are masked, other sensitive primitives are dropped
                if (reqBodyEl.isString) {
                    sanitized.remove(key)
                    sanitized.addProperty(key, "*****")
                }
                continue
            }
            sanitized.add(key, reqBodyEl)
        }
        return sanitized
    }

    companion object {
        @Keep
        fun getSessionActions(opData: HashMap<String, Any?>): MutableList<SessionActionData> {
            // Creates the list on first use and stores it, so later calls share it. A value there
            // that is not a list is replaced.
            return (opData["sessionActions"] as? MutableList<SessionActionData>) ?: run {
                val newList = mutableListOf<SessionActionData>()
                opData["sessionActions"] = newList
                newList
            }
        }
    }

    fun addSessionActions(actions: List<SessionActionData>, opData: HashMap<String, Any?>) {
        getSessionActions(opData).addAll(actions)
    }

    fun initRemAction(route: String, provider: String) {
        networkSessionActionData.apiStartTime = NetworkTime.getInstance().getFormattedTimeStamp()
        networkSessionActionData.apiRoute = route
        networkSessionActionData.apiProvider = provider
    }

    fun updateRemAction(
        opData: HashMap<String, Any?>,
        code: Int,
        response: String,
        request: JsonObject
    ) {
        networkSessionActionData.apiEndTime = NetworkTime.getInstance().getFormattedTimeStamp()
        networkSessionActionData.apiHttpStatus = code.toString()
        if (code !in 200..299) {
            val sanitizedRequest = sanitizeJson(request)
            networkSessionActionData.updateFailedResponse(response, sanitizedRequest)
        }
        getSessionActions(opData).add(networkSessionActionData)
    }

    fun updateSessionDetailsRemAction(sessionDetails: SessionDetailsForRem) {
        networkSessionActionData.updateSessionDetails(sessionDetails)
    }
}
