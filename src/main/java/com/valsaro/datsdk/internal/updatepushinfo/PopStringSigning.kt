package com.valsaro.datsdk.internal.updatepushinfo

import com.valsaro.popsigning.PopSigningImpl

/**
 * Signs the headers and POST body with PoP and returns the Base64 encoded result.
 */
suspend fun signPopString(headers: HashMap<String, String>, postBody: String): String {
    // Builds a new PopSigningImpl on every call; nothing is cached.
    PopSigningImpl().let {
        return it.signPostWithPopWithBase64(headers, postBody)
    }
}
