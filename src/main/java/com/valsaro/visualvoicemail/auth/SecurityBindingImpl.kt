/*
 * Passes authentication, MSISDN lookup and push-token registration on to the security SDK's agent.
 * Each suspend call reads the shared SecuritySdk.instance and casts its value to SecurityAgent
 * before running the SDK request. The EAP-AKA calls reset akaAuthenticator first, and the IP calls
 * reset ipAuthenticator first. initialize checks the endpoint and throws before SDK setup when it
 * does not use https.
 */
package com.valsaro.visualvoicemail.auth

import android.app.Application
import auth.status.AuthenticationStatus
import auth.status.MSISDNItem
import auth.status.PushTokenStatus
import com.valsaro.android.sdk.security.di.SecuritySdkInitializer
import com.valsaro.android.sdk.security.main.SecurityAgent
import com.valsaro.android.sdk.security.main.SecuritySdk

/**
 * Implementation of [SecurityBinding] calling the security SDK
 */
class SecurityBindingImpl : SecurityBinding {

    /**
     * Resets akaAuthenticator, logs the subscription id under the "security_module" tag through
     * simInfo, then returns the status from doAuthByEapAka.
     */
    override suspend fun authByEapAka(subscriptionId: Int): AuthenticationStatus =
        with(SecuritySdk.instance.value as SecurityAgent) {
            akaAuthenticator.reset()
            simInfo.logFailure(
                "i",
                "security_module",
                "start eapaka on subid = $subscriptionId"
            )
            doAuthByEapAka(subscriptionId)
        }

    /**
     * ipAuthenticator is reset before every IP-based attempt, the same way the EAP-AKA path resets
     * akaAuthenticator.
     */
    override suspend fun authByIp(subscriptionId: Int): AuthenticationStatus =
        with(SecuritySdk.instance.value as SecurityAgent) {
            ipAuthenticator.reset()
            doAuthByIp(subscriptionId)
        }

    /**
     * The MSISDN lookup uses the same akaAuthenticator as authByEapAka, so it also resets it
     * before the request.
     */
    override suspend fun getMsisdnByEapAka(subscriptionId: Int): MSISDNItem =
        with(SecuritySdk.instance.value as SecurityAgent) {
            akaAuthenticator.reset()
            msisdnByEapAka(subscriptionId)
        }

    /**
     * Resets ipAuthenticator first, the same way authByIp does.
     */
    override suspend fun getMsisdnByIp(subscriptionId: Int): MSISDNItem =
        with(SecuritySdk.instance.value as SecurityAgent) {
            ipAuthenticator.reset()
            doMsisdnByIp(subscriptionId)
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
        val instanceValue = SecuritySdk.instance
        if (endpoint.startsWith("https://")) {
            SecuritySdkInitializer.initialize(
                mApplication.applicationContext,
                isDebug,
                serviceName,
                appName,
                serviceName,
                clientId,
                manufacture,
                model,
                osVersion,
                appBuildVersion,
                isRooted,
                endpoint
            )
        } else {
            // A plain Exception reaches the caller synchronously, and
            // SecuritySdkInitializer.initialize is not called.
            throw Exception("Invalid SES FQDN: FQDN protocol must be https")
        }
    }

    /**
     * Unlike the other SDK calls, this one resets no authenticator before the request.
     */
    override suspend fun registerPushToken(
        pushToken: String,
        serviceName: String,
        subscriptionId: Int
    ): PushTokenStatus =
        with(SecuritySdk.instance.value as SecurityAgent) {
            // The SDK sends the push token, base64-encoded, as the request's push-token and the
            // service name as its service-name.
            doRegisterPushToken(pushToken = pushToken, serviceName = serviceName, subscriptionId = subscriptionId)
        }
}
