/*
 * Forwards the authorization and flow to the repository's push-database update and suspends until
 * it returns.
 */
package com.valsaro.datsdk.internal

internal suspend fun checkPushValues(session: InternalRequestRepository,
                                     authorization: String,
                                     flow: String) {
    session.updatePushDB(authorization, flow)
}
