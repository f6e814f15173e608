/*
 * Wraps SecurityBindingImpl and passes authentication, initialization and push-token registration
 * on to it unchanged. Both MSISDN lookups skip the SDK and return
 * AuthenticationManager.getMockMsisdnItem for the given subscription id, so no authenticator is
 * reset for them.
 */
package com.valsaro.visualvoicemail.auth

import android.app.Application
import auth.status.AuthenticationStatus
import auth.status.MSISDNItem
import auth.status.PushTokenStatus
import kotlinx.coroutines.delay

/**
 * Implementation of [SecurityBinding] that wraps [SecurityBindingImpl]
 * and mocks [getMsisdnByEapAka] and [getMsisdnByIp] returning a mock [MSISDNItem]
 */
class SecurityBindingMockImpl(private val securityBindingImpl: SecurityBindingImpl) : SecurityBinding {
    /**
     * Inside with, the wrapped instance is the innermost receiver, so the call resolves to its
     * authByEapAka and does not recurse into this method.
     */
    override suspend fun authByEapAka(subscriptionId: Int): AuthenticationStatus =
        with(securityBindingImpl) {
            authByEapAka(subscriptionId)
        }

    override suspend fun authByIp(subscriptionId: Int): AuthenticationStatus =
        with(securityBindingImpl) {
            authByIp(subscriptionId)
        }

    override suspend fun getMsisdnByEapAka(subscriptionId: Int): MSISDNItem {
        // The EAP-AKA lookup suspends for 2000 ms before it returns the mock item, while the IP
        // lookup returns at once.
        delay(2000)

        return AuthenticationManager.getMockMsisdnItem(subscriptionId)
    }

    override suspend fun getMsisdnByIp(subscriptionId: Int): MSISDNItem {
        return AuthenticationManager.getMockMsisdnItem(subscriptionId)
    }

    override fun initialize(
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
    ) {
        // Arguments go on in the same order, so the https endpoint check in SecurityBindingImpl
        // still applies and its exception propagates from here.
        securityBindingImpl.initialize(
            mApplication,
            isDebug,
            serviceName,
            appName,
            clientId,
            manufacture,
            model,
            osVersion,
            appBuildVersion,
            isRooted,
            endpoint
        )
    }

    override suspend fun registerPushToken(
        pushToken: String,
        serviceName: String,
        subscriptionId: Int
    ): PushTokenStatus {
        return securityBindingImpl.registerPushToken(
            pushToken,
            serviceName,
            subscriptionId
        )
    }
}
