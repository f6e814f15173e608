/*
 * Collects JSON helpers for the API layer: reading request bodies and bundled files as text,
 * parsing JSON strings with Gson, and turning org.json trees into plain Kotlin lists and maps. The
 * map builders pair with the getSerialized lookups, which read a model field's SerializedName
 * annotation by reflection. Each map is therefore keyed by the wire names of one request model,
 * with every value empty for the caller to fill.
 */
package com.valsaro.visualvoicemail.api

import android.content.res.AssetManager
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.valsaro.visualvoicemail.api.model.MSISDNMessageObject
import com.valsaro.visualvoicemail.api.model.ManagePushTokenRequest
import com.valsaro.visualvoicemail.api.model.ManageServiceProvision
import com.valsaro.visualvoicemail.api.model.ManageServiceServiceInstance
import com.valsaro.visualvoicemail.api.model.ThreegppAuth
import com.valsaro.visualvoicemail.api.model.ThreegppAuthAkaChallengeResponse
import com.valsaro.visualvoicemail.api.model.ThreegppAuthAkaImsi
import com.valsaro.visualvoicemail.api.model.ThreegppAuthIP
import org.json.JSONArray
import org.json.JSONObject

/**
 * Serializes the whole body into an in-memory okio Buffer and decodes it as UTF-8; a one-shot body
 * is consumed by this call.
 */
fun okhttp3.RequestBody.bodyToString(): String {
    val buffer = okio.Buffer()
    this.writeTo(buffer)
    return buffer.readUtf8()
}

/**
 * reified T lets the anonymous TypeToken subclass capture the full generic type, so
 * fromJson<List<Foo>>() yields Foo elements instead of untyped maps; a new Gson instance is built
 * on every call.
 */
inline fun <reified T : Any> String.fromJson(): T {
    return Gson().fromJson<T>(this, object : com.google.gson.reflect.TypeToken<T>(){}.type)
}

/**
 * Returns a map keyed by the serialized names of the annotated fields
 */
fun getMSISDNMessageObjectMap(): MutableMap<String, String> {
    // mutableMapOf keeps insertion order, so keys come out in the order listed here; if two fields
    // share one serialized name, the later pair overwrites the earlier one and the map holds fewer
    // entries.
    return mutableMapOf(
        Pair(getSerializedMSISDNObjectName("method"), ""),
        Pair(getSerializedMSISDNObjectName("messageId"), ""),
        Pair(getSerializedMSISDNObjectName("deviceId"), "")
    )
}

fun getManagePushTokenMap(): MutableMap<String, String> {
    return mutableMapOf(
        Pair(getSerializedManagePushTokenName("serviceName"), ""),
        Pair(getSerializedManagePushTokenName("method"), ""),
        Pair(getSerializedManagePushTokenName("messageId"), ""),
        Pair(getSerializedManagePushTokenName("clientId"), ""),
        Pair(getSerializedManagePushTokenName("msisdn"), ""),
        Pair(getSerializedManagePushTokenName("operation"), ""),
        Pair(getSerializedManagePushTokenName("deviceId"), ""),
        Pair(getSerializedManagePushTokenName("pushToken"), ""),
    )
}

fun getManageServiceInstanceMap(): MutableMap<String, String> {
    return mutableMapOf(
        Pair(getSerializedManageServiceInstanceName("method"), ""),
        Pair(getSerializedManageServiceInstanceName("messageId"), ""),
        Pair(getSerializedManageServiceInstanceName("serviceItem"), ""),
        Pair(getSerializedManageServiceInstanceName("serviceInstance"), ""),
        Pair(getSerializedManageServiceInstanceName("operation"), ""),
        Pair(getSerializedManageServiceInstanceName("deviceId"), "")
    )
}

fun getManageServiceProvisionMap(): MutableMap<String, String> {
    return mutableMapOf(
        Pair(getSerializedManageServiceProvisionName("method"), ""),
        Pair(getSerializedManageServiceProvisionName("messageId"), ""),
        Pair(getSerializedManageServiceProvisionName("serviceItem"), ""),
        Pair(getSerializedManageServiceProvisionName("operation"), ""),
        Pair(getSerializedManageServiceProvisionName("deviceId"), "")
    )
}

fun getSerializedMSISDNObjectName(variableName: String): String {
    // getDeclaredField throws NoSuchFieldException when the name matches no field declared
    // directly on the class, and inherited fields do not count. When the field lacks
    // SerializedName, the safe call yields null and toString turns it into the text "null", which
    // then becomes the key.
    return MSISDNMessageObject::class.java.getDeclaredField(variableName).getAnnotation(SerializedName::class.java)
        ?.value.toString()
}

fun getSerializedManagePushTokenName(variableName: String): String {
    return ManagePushTokenRequest::class.java.getDeclaredField(variableName).getAnnotation(SerializedName::class.java)
        ?.value.toString()
}

fun getSerializedManageServiceInstanceName(variableName: String): String {
    return ManageServiceServiceInstance::class.java.getDeclaredField(variableName).getAnnotation(SerializedName::class.java)
        ?.value.toString()
}

fun getSerializedManageServiceProvisionName(variableName: String): String {
    return ManageServiceProvision::class.java.getDeclaredField(variableName).getAnnotation(SerializedName::class.java)
        ?.value.toString()
}

fun getSerializedNameThreeGppAuthChallenge(variableName: String): String {
    return ThreegppAuthAkaChallengeResponse::class.java.getDeclaredField(variableName).getAnnotation(SerializedName::class.java)
        ?.value.toString()
}

fun getSerializedNameAuth(variableName: String): String {
    return ThreegppAuth::class.java.getDeclaredField(variableName).getAnnotation(SerializedName::class.java)?.value.toString()
}

fun getSerializedNameAuthImsi(variableName: String): String {
    return ThreegppAuthAkaImsi::class.java.getDeclaredField(variableName).getAnnotation(SerializedName::class.java)?.value.toString()
}

fun getSerializedNameIP(variableName: String): String {
    return ThreegppAuthIP::class.java.getDeclaredField(variableName).getAnnotation(SerializedName::class.java)?.value.toString()
}

fun getThreegppAuthAkaChallengeMap(): MutableMap<String, String> {
    return mutableMapOf(
        Pair(getSerializedNameThreeGppAuthChallenge("osType"), ""),
        Pair(getSerializedNameThreeGppAuthChallenge("method"), ""),
        Pair(getSerializedNameThreeGppAuthChallenge("akaChallengeRsp"), ""),
        Pair(getSerializedNameThreeGppAuthChallenge("deviceType"), ""),
        Pair(getSerializedNameThreeGppAuthChallenge("messageId"), ""),
        Pair(getSerializedNameThreeGppAuthChallenge("imsiEap"), ""),
        Pair(getSerializedNameThreeGppAuthChallenge("deviceId"), "")
    )
}

fun getThreegppAuthAkaImsiMap(): MutableMap<String, String> {
    return mutableMapOf(
        Pair(getSerializedNameAuthImsi("osType"), ""),
        Pair(getSerializedNameAuthImsi("method"), ""),
        Pair(getSerializedNameAuthImsi("deviceType"), ""),
        Pair(getSerializedNameAuthImsi("messageId"), ""),
        Pair(getSerializedNameAuthImsi("imsiEap"), ""),
        Pair(getSerializedNameAuthImsi("deviceId"), ""),
    )
}

fun getThreeGppAuthSerializedMap(): MutableMap<String, String> {
    return mutableMapOf(
        Pair(getSerializedNameAuth("osType"), ""),
        Pair(getSerializedNameAuth("method"), ""),
        Pair(getSerializedNameAuth("deviceType"), ""),
        Pair(getSerializedNameAuth("messageId"), ""),
        Pair(getSerializedNameAuth("akaToken"), ""),
        Pair(getSerializedNameAuth("imsiEap"), ""),
        Pair(getSerializedNameAuth("deviceId"), "")
    )
}

fun threeGppAuthIpSerializedMap(): MutableMap<String, String> {
    return mutableMapOf(
        Pair(getSerializedNameIP("osType"), ""),
        Pair(getSerializedNameIP("method"), ""),
        Pair(getSerializedNameIP("deviceType"), ""),
        Pair(getSerializedNameIP("messageId"), ""),
        Pair(getSerializedNameIP("deviceId"), "")
    )
}

/**
 * use closes the reader even if reading throws; bufferedReader decodes as UTF-8 and the whole file
 * is held in memory as one string.
 */
fun  AssetManager.readAssetsFile(fileName : String) : String = open(fileName).bufferedReader().use{it.readText()}

/**
 * getResource returns null for a missing resource, and calling readText on that null throws
 * NullPointerException rather than returning empty text.
 */
fun ClassLoader.readResourceFile(fileName : String) : String = getResource(fileName).readText(Charsets.UTF_8)

/**
 * Walks indices 0 until length and recurses into nested arrays and objects, so [1,{"a":[2]}]
 * becomes listOf(1, mapOf("a" to listOf(2))); other values, including JSONObject.NULL, are kept as
 * they are.
 */
fun JSONArray.toList(): List<Any> = (0 until length()).map {
    when (val value = get(it)) {
        is JSONArray -> value.toList()
        is JSONObject -> value.toMap()
        else -> value
    }
}

/**
 * associateWith builds a LinkedHashMap in the order keys() yields names and converts each value
 * with the same recursion as toList, so the two functions together flatten nesting of any depth.
 */
fun JSONObject.toMap(): Map<String, Any> = keys().asSequence().associateWith {
    when (val value = get(it)) {
        is JSONArray -> value.toList()
        is JSONObject -> value.toMap()
        else -> value
    }
}
