/*
 * Turns each string emitted upstream into an RS256 compact JWT and forwards it downstream. The
 * value is base64url-encoded as the payload after a fixed JSON header. The signature over
 * "header.payload" comes from the given private key or, if that is null, from the device key that
 * RsaKeyPairHelper holds.
 */
package com.valsaro.popsigning

import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import java.security.PrivateKey
import kotlinx.coroutines.flow.FlowCollector

class JwtSigningCollector(
    private val downstream: FlowCollector<String>,
    private val privateKey: PrivateKey?,
    private val jwtSigner: PopPayload
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        val headerMap = """{ "typ": "JWT",
"alg": "RS256" }"""
        val headerString = headerMap.toByteArray().base64UrlEncode()
        val jwtPayloadString = value.toByteArray().base64UrlEncode()
        val encodedJwtWithoutSignature = "$headerString.$jwtPayloadString"

        AsdkLog.d("Unsigned jwt value %s", encodedJwtWithoutSignature)
        // In the device-key branch the signature is also verified and a full JWT is logged; these
        // steps only log and do not change what is emitted.
        val signature = if (privateKey == null) {
            val sign = PopPayload.sign(encodedJwtWithoutSignature, RsaKeyPairHelper.getDevicePrivateKey())
            AsdkLog.d("Signed jwt value %s", sign.base64UrlEncode())
            val verify = PopPayload.verify(encodedJwtWithoutSignature, sign)
            AsdkLog.d("getJwt: verified = %s", verify)
            val jwt = "$encodedJwtWithoutSignature.${sign.base64UrlEncode()}"
            AsdkLog.d("Actual jwt value %s", jwt)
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
