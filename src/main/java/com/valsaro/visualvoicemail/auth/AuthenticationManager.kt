package com.valsaro.visualvoicemail.auth

import android.app.Application
import auth.status.MSISDNItem
import com.valsaro.visualvoicemail.data.database.entity.AuthData
import java.time.OffsetDateTime
import java.time.ZoneOffset

/**
 * Manager interface for Visual Voicemail authentication operations.
 * Provides methods to initialize the SDK, authenticate devices, refresh auth tokens,
 * and activate VVM services.
 */
interface AuthenticationManager {

    /**
     * Initialize the manager.
     * @param context Application context
     */
    fun init(context: Application, jsonString: String)

    /**
     * Authenticate device using callback-based approach.
     * @param options Authentication configuration including subscription ID, auth type, and callbacks
     */
    fun authenticate(options: AuthOptions)

    /**
     * Authenticate device using coroutine-based approach.
     * @param options Authentication configuration including subscription ID, auth type
     * @return [AuthData] containing authentication tokens and credentials
     * @throws AuthenticationException if authentication fails
     */
    @Throws(AuthenticationException::class)
    suspend fun authenticateCo(options: AuthOptions): AuthData

    /**
     * Refresh authentication.
     * @param options Authentication configuration
     * @return Refreshed [AuthData]
     * @throws AuthenticationException if refresh fails
     */
    @Throws(AuthenticationException::class)
    suspend fun refreshAuth(options: AuthOptions): AuthData

    /**
     * Activate the Visual Voicemail service for a device.
     * @param options Activation configuration including VM PIN and callbacks
     */
    fun activateVVM(options: ActivateVVMOptions)


    companion object {
        /**
         * API name keys
         */
        const val akaIMSI = "VMS1"
        // These keys are grouped into apiNames below; a new key is left out of that list unless it
        // is added there too.
        const val getMSISDN = "VMS2"
        const val getManageServiceProvision = "VMS3"
        const val getManageServiceInstance = "VMS4"
        const val ManagePushToken = "VMS5"
        // Order follows the declarations above, from akaIMSI to ManagePushToken.
        val apiNames = listOf(akaIMSI, getMSISDN, getManageServiceProvision, getManageServiceInstance, ManagePushToken)

        // The expiry is 48 hours after the moment of the call in UTC. For example, data built at
        // 10:00 UTC on one day expires at 10:00 UTC two days later.
        fun getMockAuthData(subId: Int): AuthData =
            if (subId == -1)
                AuthData(subId,"", "", OffsetDateTime.now(ZoneOffset.UTC).plusHours(48))
            else
                AuthData(subId, "", "", OffsetDateTime.now(ZoneOffset.UTC).plusHours(48))

        // Each call creates a new MSISDNItem. The subId check gives the same arguments in both
        // branches.
        fun getMockMsisdnItem(subId: Int): MSISDNItem =
            if (subId == -1)
                MSISDNItem(responseCode = 1000, "", null, true)
            else
                MSISDNItem(responseCode = 1000, "", null, true)
    }
}
