/*
 * Declares the security layer used for authentication, MSISDN lookup and push-token registration,
 * each keyed by a subscription id. initialize takes the application, device and build details, and
 * an endpoint. The remaining calls suspend and return status objects.
 */
package com.valsaro.visualvoicemail.auth

import android.app.Application
import auth.status.AuthenticationStatus
import auth.status.MSISDNItem
import auth.status.PushTokenStatus

interface SecurityBinding {

    fun initialize(
        mApplication: Application,
        isDebug: Boolean,
        serviceName: String,
        appName: String,
        clientId: String,
        manufacture: String,
        model: String,
        osVersion: String,
        appBuildVersion: String,
        isRooted: Boolean,
        endpoint: String
    )

    suspend fun authByEapAka(subscriptionId: Int): AuthenticationStatus

    suspend fun authByIp(subscriptionId: Int): AuthenticationStatus

    /**
     * MSISDNFetchManager calls this first and uses getMsisdnByIp only as a fallback.
     */
    suspend fun getMsisdnByEapAka(subscriptionId: Int): MSISDNItem

    suspend fun getMsisdnByIp(subscriptionId: Int): MSISDNItem

    suspend fun registerPushToken(
        pushToken: String,
        serviceName: String,
        subscriptionId: Int
    ): PushTokenStatus
}
