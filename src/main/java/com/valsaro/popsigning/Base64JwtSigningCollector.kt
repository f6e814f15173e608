/*
 * Wraps a downstream string collector and turns each emitted string into a compact JWT before
 * passing it on. The value becomes the base64url payload under a fixed JSON header that carries an
 * extra hash field. The dot-joined pair is signed with the given private key or, when that key is
 * null, with the device key.
 */
package com.valsaro.popsigning

import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import java.security.PrivateKey
import kotlinx.coroutines.flow.FlowCollector

class Base64JwtSigningCollector(
    private val downstream: FlowCollector<String>,
    private val privateKey: PrivateKey?,
    private val jwtSigner: PopPayload
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        val headerMap = """{ "typ": "JWT",
"alg": "RS256",
"hash": "Base64" }"""
        val headerString = headerMap.toByteArray().base64UrlEncode()
        val jwtPayloadString = value.toByteArray().base64UrlEncode()
        val encodedJwtWithoutSignature = "$headerString.$jwtPayloadString"

        AsdkLog.d("Unsigned jwt value %s", encodedJwtWithoutSignature)
        // A null key selects the device key, and only this branch checks the signature with
        // PopPayload.verify; that result is only logged.
        val signature = if (privateKey == null) {
            val sign = PopPayload.sign(encodedJwtWithoutSignature, RsaKeyPairHelper.getDevicePrivateKey())
            AsdkLog.d("Signed jwt value %s", sign.base64UrlEncode())
            val verify = PopPayload.verify(encodedJwtWithoutSignature, sign)
            AsdkLog.d("getJwtBase64: verified = %s", verify)
            sign
        } else {
            val sign = PopPayload.sign(encodedJwtWithoutSignature, privateKey)
            AsdkLog.d("Signed jwt value %s", sign.contentToString())
            sign
        }
        val encodedJwt = "$encodedJwtWithoutSignature." + signature.base64UrlEncode()

        AsdkLog.d("Actual jwt value %s", encodedJwt)

        downstream.emit(encodedJwt)
    }
}
