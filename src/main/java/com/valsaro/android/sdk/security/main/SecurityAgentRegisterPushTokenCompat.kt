package com.valsaro.android.sdk.security.main

import auth.status.PushTokenStatus

/**
 * Extension calling doRegisterPushToken with the given pushToken, serviceName and subscriptionId
 */
@SuppressWarnings("kotlin:S6509")
internal suspend fun SecurityAgent.registerPushTokenCompat(
    pushToken: String,
    serviceName: String,
    subscriptionId: Int
): PushTokenStatus {
    // Arguments keep their order. The status and any exception from doRegisterPushToken pass
    // straight through.
    return doRegisterPushToken(pushToken, serviceName, subscriptionId)
}
