package com.valsaro.datsdk.internal

import androidx.annotation.Keep
import com.valsaro.environmentsdk.Environment

/**
 * Creates an [InternalRequestAgent] for the PROD environment.
 * @param clientId The client ID
 */
@Keep
fun InternalRequestAgent(clientId: String): InternalRequestAgent {
    // Defaults to PROD, so callers that omit the environment always target production.
    return InternalRequestAgent(clientId, Environment.PROD)
}

/**
 * Creates an [InternalRequestAgent] for the specified environment.
 * @param clientId The client ID
 * @param environment The environment that this request applies to
 */
@Keep
fun InternalRequestAgent(clientId: String, environment: Environment): InternalRequestAgent {
    // Each call builds a new instance, and nothing is cached per client ID.
    return InternalRequestAgentImpl(clientId, environment)
}
