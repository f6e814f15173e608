/*
 * Parses JSON text into an instance of the given class with one shared Gson.
 */
package com.valsaro.visualvoicemail.utils

import com.google.gson.Gson

object JsonUtil {
    val gson = Gson()
    fun <T : Any> getJsonObject(json: String, classOfT: Class<T>): T {
        return gson.fromJson(json, classOfT)
    }
}
