/*
 * Same as the Base64 variant, but each upstream string goes through a JwtSigningCollector built
 * from collector, key and this payload.
 */
package com.valsaro.popsigning

import java.security.PrivateKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun PopPayload.transformGenerateJwt(
    upstream: Flow<String>,
    key: PrivateKey?,
    collector: FlowCollector<String>
) =
    upstream.collect(JwtSigningCollector(collector, key, this))
