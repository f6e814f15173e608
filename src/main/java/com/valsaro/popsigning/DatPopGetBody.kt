package com.valsaro.popsigning

import com.valsaro.commonssdk.ntp.NetworkTime
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject
import java.util.UUID

/**
 * Collects the time flow, passing this payload and collector along for each emitted time.
 */
internal suspend fun PopPayload.getBody(collector: FlowCollector<String>) =
    NetworkTime.getInstance().getSystemOrNetworkTime().collect { timeInfo -> collector.emit(toJwtBody(timeInfo.timeFromLastNTPCall)) }

/**
 * The token body for a signing time in milliseconds: issued and expiry times in seconds (expiry
 * popTokenTtl seconds later), the signed header names (ehts), the hash of their values (edts), a
 * unique token id and the format version.
 */
internal fun PopPayload.toJwtBody(timeMillis: Long): String {
    val issuedAt = timeMillis / 1000
    return JSONObject()
        .put("iat", issuedAt)
        .put("exp", issuedAt + popTokenTtl)
        .put("ehts", signedHeaders)
        .put("edts", hash)
        .put("jti", UUID.randomUUID().toString())
        .put("v", "1")
        .toString()
}
