/*
 * Runs IP-based authentication over the cellular network as a chain of up to three server
 * requests: look up the MSISDN, request service provisioning, then obtain and store a service
 * instance token. performIPAuthentication acquires the mobile network, gives it to the repository,
 * runs doIPAuthentication and releases the network afterwards. Each request sends a header from
 * threegppAuthIP, which advances the shared messageCounter, together with a step payload through
 * repository.apiGenericDevices. Every successful reply is a JSON array: element 0 holds a response
 * code, where 1000 means success, and element 1 holds that step's data. Failures become
 * AuthenticationStatus values tagged VMS2, VMS3 or VMS4 by step, and shared fields such as
 * _deviceIdBase64, step and serviceFingerprint carry state between the steps.
 */
package com.valsaro.visualvoicemail.auth

import android.net.Network

import com.google.gson.JsonArray
import com.valsaro.visualvoicemail.api.ApiResult
import com.valsaro.visualvoicemail.api.model.AppTokenMessage
import com.valsaro.visualvoicemail.api.model.MSISDNMessageObject
import com.valsaro.visualvoicemail.api.model.MSISDNResponse
import com.valsaro.visualvoicemail.api.model.ServiceInstanceMessage
import com.valsaro.visualvoicemail.api.model.ServiceInstanceToken
import com.valsaro.visualvoicemail.api.model.ThreegppAuthIP
import com.valsaro.visualvoicemail.connectivity.CellularConnectivity
import com.valsaro.visualvoicemail.data.DataRepository
import com.valsaro.visualvoicemail.metric.MetricOperations
import com.valsaro.visualvoicemail.model.AuthenticationType
import com.valsaro.visualvoicemail.model.preferences.Prefs
import com.valsaro.visualvoicemail.oobe.ErrorCode
import com.valsaro.visualvoicemail.timber.Jargs
import com.valsaro.visualvoicemail.timber.Timber
import com.valsaro.visualvoicemail.utils.JsonUtil
import com.valsaro.visualvoicemail.utils.Utility


/**
 * The step payloads (getMSISDNMessageObject, manageServiceProvision, manageServiceServiceInstance)
 * and the token helpers come from AuthManager; the injected collaborators handle network access,
 * preferences, metrics and SIM bookkeeping.
 */
class IPAuthManagerImpl(
    private val metricOperations: MetricOperations,
    private val preferences: Prefs,
    private val mUtility: Utility,
    private val repository: DataRepository,
    private val connectivity: CellularConnectivity,
    private val authUtil: AuthUtil
) : AuthManager(), IPAuthManager {

    /**
     * Stores the callback in _isSuccess, logs the device id and delegates to the one-argument
     * overload; the callback is not invoked in this method.
     */
    override suspend fun getMsisdnIp(
        deviceIdBase64: String,
        isSuccess: (Boolean) -> Unit
    ): AuthenticationStatus {
        _isSuccess = isSuccess
        Timber.tag("GetMsisdnFromServer")
            .d(
                "Initiating get msisdn using Ip Authentication",
                Jargs.string("deviceid-hashed", deviceIdBase64)
            )
        return getMsisdnIp(deviceIdBase64)
     }

    /**
     * Sets _deviceIdBase64 first because threegppAuthIP reads it to fill the deviceId of the
     * request header.
     */
    override suspend fun getMsisdnIp(deviceIdBase64: String): AuthenticationStatus {

        _deviceIdBase64 = deviceIdBase64

        // step only feeds the log line written by threegppAuthIP; 1 marks the MSISDN lookup.
        step = 1

        val threeGppAuthIP = threegppAuthIP()
        val url: MSISDNMessageObject = getMSISDNMessageObject()
        val response = repository.apiGenericDevices(threeGppAuthIP, url)
        return when (response.status) {

            ApiResult.Status.SUCCESS -> {

                if (response.data != null) {

                    // The body is assumed to be a JSON array; element 0 is always parsed as the
                    // AppTokenMessage carrying the server's response code.
                    val messageArray = response.data as JsonArray

                    val appTokenMessage: AppTokenMessage = JsonUtil.getFromJsonObject(
                        messageArray.get(0).asJsonObject, AppTokenMessage::class.java
                    ) as AppTokenMessage

                    // Only 1000 counts as success; for example a responseCode of 1001 yields a
                    // failed status whose ErrorCode is built from "VMS2", the HTTP code and 1001.
                    if (appTokenMessage.responseCode == 1000) {

                        val authenticationStatus = AuthenticationStatus(
                            true, "IP auth getMSISDN success",
                            ErrorCode.from(
                                "VMS2",
                                response.code, appTokenMessage.responseCode
                            )
                        )

                        // Element 1 is parsed into the MSISDNResponse only on the success path, so
                        // failed statuses carry no msisdnResponse.
                        authenticationStatus.msisdnResponse = JsonUtil.getFromJsonObject(
                           messageArray.get(1).asJsonObject,
                            MSISDNResponse::class.java
                        ) as MSISDNResponse

                        return authenticationStatus
                    } else {
                        return AuthenticationStatus(
                            false, "IP auth getMSISDN Failed",
                            ErrorCode.from(
                                "VMS2",
                                response.code, appTokenMessage.responseCode
                            )
                        )
                    }
                } else {
                    // A SUCCESS status with no body is still a failure, reported with 0 in place
                    // of a server response code.
                    return AuthenticationStatus(
                        false, "ServerError:${response.message}",
                        ErrorCode.from(
                            "VMS2",
                            response.code, 0
                        )
                    )
                }
            }

            ApiResult.Status.ERROR -> {
                AuthenticationStatus(
                    false, "ServerError:${response.message}",
                    ErrorCode.from(
                        "VMS2",
                        response.code, 0
                    )
                )
            }

            // No response code exists without a connection, so a fixed NoInternetConnection error
            // is used.
            ApiResult.Status.NoNetworkConnection -> {
                AuthenticationStatus(
                    false, "CheckInternet",
                    ErrorCode.NoInternetConnection
                )
            }
        }
    }

    /**
     * Chains the MSISDN step into provisioning; a caller that already holds an MSISDNResponse
     * skips the lookup request entirely.
     */
    private suspend fun doIPAuthentication(
            attachedMSISDNResponse: MSISDNResponse?
    ): AuthenticationStatus {

        if (attachedMSISDNResponse == null) {
            // Uses the one-argument overload, so _isSuccess is left unchanged, and relies on
            // _deviceIdBase64 having been set by performIPAuthentication.
            val msisdnResponseFromServer = getMsisdnIp(_deviceIdBase64)
            // Provisioning continues only when the lookup succeeded and returned an
            // MSISDNResponse; otherwise the lookup status is returned to the caller as is.
            if (msisdnResponseFromServer.isSuccess) {
                if (msisdnResponseFromServer.msisdnResponse != null) {
                    // The SIM serial, MSISDN and serviceFingerprint are all recorded before step 2
                    // starts, in both branches.
                    authUtil.setCurrentSimSerialNumber()
                    authUtil.setCurrentSimMSISDN(msisdnResponseFromServer.msisdnResponse!!.msisdn)
                    serviceFingerprint = msisdnResponseFromServer.msisdnResponse!!.serviceFingerprint
                    return manageServiceProvisionIP()
                }
            }
            return msisdnResponseFromServer
        } else {
            authUtil.setCurrentSimSerialNumber()
            authUtil.setCurrentSimMSISDN(attachedMSISDNResponse.msisdn)
            serviceFingerprint = attachedMSISDNResponse.serviceFingerprint
            return manageServiceProvisionIP()
        }
    }

    /**
     * Final step: sends the service instance from step 2 and, on success, saves the returned token
     * and starts its timer.
     */
    private suspend fun manageServiceInstanceIP(serviceInstanceMessage: ServiceInstanceMessage): AuthenticationStatus {
        step = 3
        val threeGppAuth = threegppAuthIP()

        Timber.tag("IPAuthManager")
            .d("ServiceInstance Message response", Jargs.type("response", serviceInstanceMessage))

        // Builds the step 3 payload from the ServiceInstanceMessage that manageServiceProvisionIP
        // already checked for a non-null serviceInstance.
        val serviceInstance = manageServiceServiceInstance(serviceInstanceMessage)
        val response = repository.apiGenericDevices(threeGppAuth, serviceInstance)

        return when (response.status) {

            ApiResult.Status.SUCCESS -> {

                if (response.data == null) {
                    return AuthenticationStatus(
                        false, "data null from response",
                        ErrorCode.from(
                            "VMS4",
                            response.code, 0
                        )
                    )
                }

                val messageArray = response.data as JsonArray

                val appTokenMessage: AppTokenMessage = JsonUtil.getFromJsonObject(
                   messageArray.get(0).asJsonObject, AppTokenMessage::class.java
                ) as AppTokenMessage

                // Any code other than 1000 stops here with a VMS4 failure carrying that code,
                // before element 1 is read.
                if (appTokenMessage.responseCode != 1000) {
                    return AuthenticationStatus(
                        false, "serviceInstanceToken",
                        ErrorCode.from(
                            "VMS4",
                            response.code, appTokenMessage.responseCode
                        )
                    )
                }

                // Element 1 is parsed here, after responseCode is checked above.
                val serviceInstanceToken: ServiceInstanceToken = JsonUtil.getFromJsonObject(
                    messageArray.get(1).asJsonObject, ServiceInstanceToken::class.java
                ) as ServiceInstanceToken

                //Response mapping successful
                try {
                    // A 1000 reply can still lack the token object, which is reported as a failure
                    // with the 1000 code.
                    if (serviceInstanceToken.instanceToken == null) {

                        Timber.tag("IPAuthManager")
                            .d("Service Instance Token object is null even though the response code is 1000")

                        return AuthenticationStatus(
                            false, "IPAuthentication Failed.",
                            ErrorCode.from(
                                "VMS4",
                                response.code, appTokenMessage.responseCode
                            )
                        )
                    }
                    // Store the token in the preferences
                    saveSitToken(
                        serviceInstanceToken.instanceToken!!.serviceInstanceToken,
                        preferences,
                        mUtility
                    )

                    // Runs after saveSitToken, so the timer starts only once the token string has
                    // been stored in preferences.
                    startServiceInstanceTokenTimer(
                        serviceInstanceToken.instanceToken,
                        preferences
                    )
                    // Incremented only on this path, so the completed counter counts full
                    // three-step successes, matching the started counter in
                    // performIPAuthentication.
                    metricOperations.incrementMetricCounter("activation.ip.completed")
                    return AuthenticationStatus(
                        true, "IPAuthentication succeeded.",
                        ErrorCode.from(
                            "VMS4",
                            response.code, appTokenMessage.responseCode
                        )
                    )
                }
                catch (e: NullPointerException) {
                    // A NullPointerException from the save or timer calls becomes a failed status
                    // instead of propagating; the status still carries code 1000.
                    return AuthenticationStatus(
                        false, "IPAuthentication Failed.",
                        ErrorCode.from(
                            "VMS4",
                            response.code, appTokenMessage.responseCode
                        )
                    )
                }
            }

            ApiResult.Status.ERROR -> {
                // Only step 3 increments an error metric for server errors; steps 1 and 2 return
                // their errors without one.
                metricOperations.incrementMetricCounter("activation.ipError")
                AuthenticationStatus(
                    false, "ServerError:${response.message}",
                    ErrorCode.from(
                        "VMS4",
                        response.code, 0
                    )
                )
            }

            ApiResult.Status.NoNetworkConnection -> {
                AuthenticationStatus(
                    false, "CheckInternet",
                    ErrorCode.NoInternetConnection
                )
            }
        }
    }

    /**
     * Step 2: asks the server to provision the service and, when the reply is valid, moves
     * straight on to step 3.
     */
    private suspend fun manageServiceProvisionIP(): AuthenticationStatus {
        step = 2
        val threeGppAuthIP = threegppAuthIP()

        val jmmanageServiceProvision = manageServiceProvision()

        val response = repository.apiGenericDevices(threeGppAuthIP, jmmanageServiceProvision)

        return when (response.status) {

            ApiResult.Status.SUCCESS -> {

                if (response.data == null) {
                    return AuthenticationStatus(
                        false, "data null from response",
                        ErrorCode.from(
                            "VMS3",
                            response.code, 0
                        )
                    )
                }

                val messageArray = response.data as JsonArray

                val appTokenMessage: AppTokenMessage = JsonUtil.getFromJsonObject(
                   messageArray.get(0).asJsonObject, AppTokenMessage::class.java
                ) as AppTokenMessage

                // A non-1000 code ends the chain with a VMS3 failure, so step 3 never runs.
                if (appTokenMessage.responseCode != 1000) {
                    return AuthenticationStatus(
                        false, "serviceInstanceMessage",
                        ErrorCode.from(
                            "VMS3",
                            response.code, appTokenMessage.responseCode
                        )
                    )
                }

                val serviceInstanceMessage: ServiceInstanceMessage = JsonUtil.getFromJsonObject(
                    messageArray.get(1).asJsonObject,
                    ServiceInstanceMessage::class.java
                ) as ServiceInstanceMessage

                // Step 3 needs the serviceInstance, so a 1000 reply without one is reported as a
                // failure rather than passed on.
                return if (serviceInstanceMessage.serviceInstance == null) {
                    AuthenticationStatus(
                        false, "data null from response",
                        ErrorCode.from(
                            "VMS3",
                            response.code, appTokenMessage.responseCode
                        )
                    )
                } else {
                    manageServiceInstanceIP(serviceInstanceMessage)
                }
            }

            ApiResult.Status.ERROR -> {
                // Unlike steps 1 and 3, this error text does not include response.message.
                AuthenticationStatus(
                    false, "ServerError",
                    ErrorCode.from(
                        "VMS3",
                        response.code, 0
                    )
                )
            }

            ApiResult.Status.NoNetworkConnection -> {
                AuthenticationStatus(
                    false, "CheckInternet",
                    ErrorCode.NoInternetConnection
                )
            }
        }
    }

    /**
     * Builds the header shared by all three steps, with the step's message id taken from the
     * running counter.
     */
    private fun threegppAuthIP(): ThreegppAuthIP {
        // Increments first and then sends messageCounter - 1, so the id is the value before the
        // call: a counter of 0 yields message id 0 and leaves 1. A full run therefore uses three
        // consecutive ids, and nothing here resets the counter between runs.
        messageCounter = messageCounter + 1
        val threeGppAuthIP = ThreegppAuthIP(
            0,
            "3gppAuthentication",
            0,
            messageCounter - 1,
            _deviceIdBase64
        )
        // The device id is logged through hashString, while the other header fields are logged as
        // plain values.
        Timber.tag("IPAuthManager").d(
            "IPAuthentication Step:${step} Request:threegppAuthIP",
            Jargs.int("os-type", threeGppAuthIP.osType),
            Jargs.int("method", threeGppAuthIP.deviceType),
            Jargs.hashString("device-id", threeGppAuthIP.deviceId, true),
            Jargs.string("method", threeGppAuthIP.method),
            Jargs.int("message-id", threeGppAuthIP.messageId)
        )
        return threeGppAuthIP
    }

    /**
     * Entry point: needs a mobile data network before any request is sent and reports why one
     * could not be acquired.
     */
    override suspend fun performIPAuthentication(
            deviceIdBase64: String,
            attachedMSISDNResponse: MSISDNResponse?): AuthenticationStatus {
        Timber.tag("IPAuthManager").d("Perform IPAuthentication")
        metricOperations.incrementMetricCounter("activation.ip.started")
        authType = "IPAuthentication"
        _deviceIdBase64 = deviceIdBase64
        val mobileNetwork: Network?
        if (!connectivity.acquireMobileNetwork()) {
            // Airplane mode is checked before Wi-Fi, so airplane mode with Wi-Fi connected yields
            // NoMobileDataNetwork rather than TurnOffWifi.
            return if (connectivity.isAirplaneModeOn()) {
                AuthenticationStatus(
                    false, "acquireMobileNetwork",
                    ErrorCode.NoMobileDataNetwork
                )
            } else if (connectivity.isWifiConnected()) {
                AuthenticationStatus(
                    false, "acquireMobileNetwork",
                    ErrorCode.TurnOffWifi
                )
            } else {
                AuthenticationStatus(
                    false, "acquireMobileNetwork",
                    ErrorCode.NoMobileDataNetwork
                )
            }
        }
        // The authentication type is saved only after the mobile network has been acquired, so an
        // early return leaves the stored type unchanged.
        preferences.setAuthenticationType(AuthenticationType.AUTH_IP)
        mobileNetwork = connectivity.mobileNetwork

        Timber.tag("IPAuthManager")
            .d("current cellular network", Jargs.string("network:", mobileNetwork.toString()))
        // Hands the cellular network to the repository before any step runs, so the
        // apiGenericDevices requests can use it.
        repository.setCellularNetwork(mobileNetwork)
        // The finally block releases the mobile network whether doIPAuthentication returns at any
        // step or throws.
        val result = try {
            doIPAuthentication(attachedMSISDNResponse)
        } finally {
            connectivity.releaseMobileNetwork()
        }
        return result
    }
}
