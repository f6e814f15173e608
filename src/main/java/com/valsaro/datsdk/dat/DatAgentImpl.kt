/*
 * Hands out DAT tokens and network authentication tokens by delegating to a DatRepository that is
 * built once per agent from the client id, environment name and transaction id. Construction loads
 * configuration files, stores the client id in the shared RunTimeVariables and launches
 * initDatAgent in the background. Seven entry points first run prepareTimeCheck and then
 * isTimeAvailable on a one-at-a-time dispatcher, and return a shared failure response if time is
 * not available. getDatWithPriorityFlags picks among those entry points using config flags and a
 * priority string.
 */
package com.valsaro.datsdk.dat

import app.auth.model.CarrierSubscriptionHelper
import app.auth.model.NetworkAuthRunTimeData
import app.auth.model.RunTimeData
import com.valsaro.commonssdk.ASDKConfiguration
import com.valsaro.commonssdk.models.ConfigService
import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.commonssdk.ntp.NetworkUtils
import com.valsaro.commonssdk.utils.AppLocale
import com.valsaro.datsdk.dat.model.DatResponse
import com.valsaro.datsdk.networkauthentication.NetworkAuthRepository
import com.valsaro.datsdk.networkauthentication.model.NetworkAuthRequestConfig
import com.valsaro.datsdk.networkauthentication.model.NetworkAuthResponse
import com.valsaro.environmentsdk.Environment
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import com.valsaro.exceptionhandlersdk.exception.custom.CustomException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class DatAgentImpl constructor(
    private val clientId: String,
    val environment: Environment,
    private val transId: String
) : DatAgentInternal {
    /**
     * This is assigned unconditionally in init, so getDatRepo can read it without an
     * uninitialized-property failure.
     */
    private lateinit var datRepo: DatRepository

    companion object {

        @Volatile
        var instance: DatAgentImpl? = null

        /**
         * This is a view of Dispatchers.IO that runs at most one coroutine at a time, so the
         * isTimeAvailable checks issued from this class never overlap.
         */
        private val dispatcher = Dispatchers.IO.limitedParallelism(1)

        /**
         * One shared instance is created; every failed time check returns this same object, or
         * wraps its exception.
         */
        val timeNotAvailableResponse = DatResponse(
            asdkException = CustomException.TimeNotAvailableException(
                ExceptionCode.TIME_NOT_AVAILABLE.errorCode,
                ExceptionCode.TIME_NOT_AVAILABLE.errorDescription
            )
        )
    }

    init {
        // Configuration is loaded before the repository is built and before the background
        // initialization is launched.
        ASDKConfiguration.loadConfigurationFiles(clientId, environment.name, transId)
        datRepo = DatRepository(
            RunTimeData(clientId, environment.name, transId)
        )
        RunTimeVariables.getInstance().clientId = clientId
        // The launch is fire-and-forget: the constructor returns before initDatAgent finishes, and
        // the scope is not kept, so the job cannot be cancelled from here.
        CoroutineScope(Dispatchers.IO).launch {
            initDatAgent(this@DatAgentImpl)
        }
    }

    override suspend fun getDat(forceUseAKA: Boolean): DatResponse {
        //Get Date time
        prepareTimeCheck()
        // The true default is always overwritten, because withContext finishes its block before
        // returning.
        var isTimeAvailable = true
        withContext(dispatcher) {
            isTimeAvailable = isTimeAvailable()
        }
        if (!isTimeAvailable)
            return timeNotAvailableResponse

        return if (forceUseAKA) {
            getDatRepo().getDatWithAKAPreference()
        } else {
            getDatRepo().getDat()
        }
    }

    override suspend fun getDatWithPriorityFlags(): DatResponse {
        val runTimeVariables = getDatRepo().clientInfo.runTimeVariables

        val isNetworkDatEnabled =
            runTimeVariables.configServiceEnabled(ConfigService.WAIT_FOR_NETWORK_DAT)

        val isNetworkIPDatEnabled =
            runTimeVariables.configServiceEnabled(ConfigService.USE_IP_FOR_NETAUTH)

        val networkAuthPriority = runTimeVariables.netAuthPriority

        // The branches are checked in order. If WAIT_FOR_NETWORK_DAT is off, this gives a plain
        // getDat. If it is on but USE_IP_FOR_NETAUTH is off, this gives getDat with AKA forced. If
        // both are on and the priority is "EAPAKA", getNetworkDAT is tried; any other priority
        // tries IP first. An unsuccessful network response falls back to getDat(forceUseAKA =
        // true).
        return when {
            !isNetworkDatEnabled -> getDat()

            !isNetworkIPDatEnabled -> getDat(forceUseAKA = true)

            else -> {
                val networkDATResponse =  if (networkAuthPriority == "EAPAKA")
                    getNetworkDAT() else getNetworkDATWithIPPriority()
                if (networkDATResponse.isSuccess) networkDATResponse
                else getDat(forceUseAKA = true)
            }
        }
    }

    override suspend fun getLDat(): DatResponse {
        //Get Date time
        prepareTimeCheck()
        var isTimeAvailable = true
        withContext(dispatcher) {
            isTimeAvailable = isTimeAvailable()
        }
        if (!isTimeAvailable)
            return timeNotAvailableResponse

        return getDatRepo().getLDat()
    }

    override suspend fun getEDat(): DatResponse {
        //Get Date time
        prepareTimeCheck()
        var isTimeAvailable = true
        withContext(dispatcher) {
            isTimeAvailable = isTimeAvailable()
        }
        if (!isTimeAvailable)
            return timeNotAvailableResponse

        return getDatRepo().getAKADat()
    }

    override suspend fun getNetworkDAT(): DatResponse {
        //Get Date time
        prepareTimeCheck()
        var isTimeAvailable = true
        withContext(dispatcher) {
            isTimeAvailable = isTimeAvailable()
        }
        if (!isTimeAvailable)
            return timeNotAvailableResponse

        val datRepo = getDatRepo()
        // A device with carrier privileges gets an AKA DAT; without them, the network IP DAT is
        // requested.
        return if (CarrierSubscriptionHelper.hasAnyCarrierPrivileges()) {
            datRepo.getAKADat()
        } else {
            getDatRepo().getNetworkIPDAT()
        }
    }

    override suspend fun getNetworkDATWithIPPriority(): DatResponse {
        //Get Date time
        prepareTimeCheck()
        var isTimeAvailable = true
        withContext(dispatcher) {
            isTimeAvailable = isTimeAvailable()
        }
        if (!isTimeAvailable)
            return timeNotAvailableResponse

        // Without a cellular connection the IP route is skipped, and getAKADat runs its own time
        // check again before calling the repository.
        return if (!NetworkUtils.isCellularConnected()) {
            getAKADat()
        } else
            getDatRepo().getNetworkIPDAT()
    }

    override fun getDatTransId(): String {
        return transId
    }


    override suspend fun getNetworkAuthenticationToken(networkAuthRequestConfig: NetworkAuthRequestConfig): NetworkAuthResponse {
        //Get Date time
        prepareTimeCheck()
        var isTimeAvailable = true
        withContext(dispatcher) {
            isTimeAvailable = isTimeAvailable()
        }
        if (!isTimeAvailable) {
            return NetworkAuthResponse(asdkException = timeNotAvailableResponse.asdkException)
        }

        // client_id is filled from the config only when it is missing, so an explicit value in
        // oauthParams is kept. The caller's map is modified in place.
        if (networkAuthRequestConfig.oauthParams.containsKey("client_id").not()) {
            networkAuthRequestConfig.oauthParams["client_id"] = networkAuthRequestConfig.clientId
        }

        // A new repository is built on every call, and nothing is cached on the agent. For the
        // locale, a missing "language" or "en" selects English; any other value, for example "fr",
        // selects Spanish.
        val networkAuthRepository = NetworkAuthRepository(
            NetworkAuthRunTimeData(
                networkAuthRequestConfig,
                environment.name,
                transId,
                // English unless another language is requested
                if ((networkAuthRequestConfig.oauthParams["language"] as String?).let { it == null || it == "en" }) AppLocale.ENGLISH.id else AppLocale.SPANISH.id
            ),
            defaultClientID = clientId
        )
        return networkAuthRepository.getNetworkAuthenticationToken()
    }

    private fun getDatRepo(): DatRepository {
        return datRepo
    }

    override suspend fun getAKADat(isNSEL: Boolean): DatResponse {
        //Get Date time
        prepareTimeCheck()
        var isTimeAvailable = true
        withContext(dispatcher) {
            isTimeAvailable = isTimeAvailable()
        }
        if (!isTimeAvailable)
            return timeNotAvailableResponse

        return getDatRepo().getAKADat(isNSEL)
    }

    override suspend fun getAKADatForNetworkAuth(envKey: String, isNSEL: Boolean): DatResponse {
        // This builds a separate repository keyed by envKey in place of the agent's client id. It
        // skips the time check and leaves datRepo untouched.
        return DatRepository(
            RunTimeData(
                envKey,
                this.environment.name,
                transId
            )
        ).getAKADat(isNSEL)
    }

    override suspend fun clearAllDats() {
        // Clears the stored DATs through the preferences of this agent's repository only.
        getDatRepo().clientInfo.datPrefs.clearAllDats()
    }

}
