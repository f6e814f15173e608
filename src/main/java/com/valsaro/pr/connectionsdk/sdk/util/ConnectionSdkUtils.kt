/*
 * Static helpers for the connection SDK. They find a local non-loopback IP address of a chosen
 * family, read the usn claim from the middle segment of a dot-separated token, and parse raw bytes
 * into a Gson JsonElement. Each helper stands alone and shares no state.
 */
package com.valsaro.pr.connectionsdk.sdk.util

import android.util.Base64
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.valsaro.pr.eventcollector.utils.CsdkLog
import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.InputStreamReader
import java.net.Inet4Address
import java.net.Inet6Address
import java.net.NetworkInterface
import java.nio.charset.StandardCharsets
import java.util.Collections
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

object ConnectionSdkUtils {
    const val IPV4 = "Ipv4"
    const val IPV6 = "Ipv6"
    const val X_AUTHORIZATION = "X-Authorization"
    /**
     * Format pattern in which the token replaces %s.
     */
    const val BEARER_PRE = "Bearer %s"

    @JvmStatic
    fun getIpv4AndIpv6(ipAddress: String): String? {
        // Returns the first non-loopback address of the requested family, in enumeration order;
        // any argument other than IPV4 or IPV6 never matches, so the loops finish and null is
        // returned.
        try {
            val interfaces = NetworkInterface.getNetworkInterfaces()
            for (networkInterface in Collections.list(interfaces)) {
                val addrs = networkInterface.inetAddresses
                for (addr in Collections.list(addrs)) {
                    if (!addr.isLoopbackAddress && addr is Inet4Address && ipAddress == IPV4) {
                        val ipAddr = addr.getHostAddress()
                        return ipAddr
                    }
                    if (!addr.isLoopbackAddress && addr is Inet6Address && ipAddress == IPV6) {
                        val ipAddr = addr.getHostAddress()
                        return ipAddr
                    }
                }
            }
        } catch (ex: Exception) {
            CsdkLog.e("IP Address $ex")
        }
        return null
    }

    @JvmStatic
    fun getUsnFromToken(token: String): String? {
        return try {
            // Index 1 is the middle segment; a token without a dot throws here, and the catch
            // turns that into null, as it does for bad Base64, invalid JSON or a missing usn.
            val split = token.split(".")
            val decode = String(Base64.decode(split[1], Base64.URL_SAFE), StandardCharsets.UTF_8)
            Json { ignoreUnknownKeys = true }.decodeFromString<USNHolder>(decode).usn
        } catch (e: Exception) {
            null
        }
    }

    @JvmStatic
    fun parseJsonFromByteArray(buf: ByteArray): JsonElement? {
        val gson = Gson()
        val jsonReader = gson.newJsonReader(BufferedReader(InputStreamReader(ByteArrayInputStream(buf))))
        return gson.fromJson(jsonReader, TypeToken.get(JsonElement::class.java))
    }
}
