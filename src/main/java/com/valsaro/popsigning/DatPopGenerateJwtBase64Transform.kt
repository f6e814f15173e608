/*
 * Passes each upstream string to a Base64JwtSigningCollector built from collector, key and this
 * payload, and suspends until upstream completes.
 */
package com.valsaro.popsigning

import java.security.PrivateKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun PopPayload.transformGenerateJwtBase64(
    upstream: Flow<String>,
    key: PrivateKey?,
    collector: FlowCollector<String>
) = upstream.collect(
    Base64JwtSigningCollector(collector, key, this)
)
