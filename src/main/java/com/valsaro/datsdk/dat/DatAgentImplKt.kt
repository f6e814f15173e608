@file:JvmName("DatAgentImplKt")

package com.valsaro.datsdk.dat

import androidx.annotation.Keep
import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.environmentsdk.Environment
import java.util.UUID
import com.valsaro.commonssdk.ntp.NetworkTime
import com.valsaro.commonssdk.ntp.NetworkTimePrefs
import com.valsaro.commonssdk.ntp.TimeManagerRepo
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import kotlinx.coroutines.flow.firstOrNull

/**
 * Return existing or create new DatAgent
 * @param clientId Client ID to be used for getting DAT/DATs
 * @param environment ENV to use
 * @param transId TranID to be used for all call initiated by this instance
 */
@Keep
@JvmOverloads
fun DatAgent(
    clientId: String,
    environment: Environment = Environment.PROD,
    transId: String = UUID.randomUUID().toString()
): DatAgent = getOrCreateAgent(clientId, environment, transId)

/**
 * Returns the same shared agent as DatAgent(), typed as the internal interface.
 */
@Keep
@JvmOverloads
fun DatAgentInternal(
    clientId: String,
    environment: Environment = Environment.PROD,
    transId: String = UUID.randomUUID().toString()
): DatAgentInternal = getOrCreateAgent(clientId, environment, transId)



/**
 * Return existing or create new DatAgent
 * @param clientId Client Id to be used for all requests
 * @param environment Environment value for the requests
 * @param transId Trans ID to be used for all calls initiated by this instance
 * @return DatAgent
 */
internal fun getOrCreateAgent(
    clientId: String,
    environment: Environment,
    transId: String) : DatAgentImpl {
    // Checked before locking, so a blank ID never replaces the shared agent.
    if (clientId.isBlank()) throw Exception("clientId should never be empty!!!")
    // The class object is the lock; the shared instance is only read and replaced while it is
    // held.
    return synchronized(DatAgentImpl::class.java) {
        var agent = DatAgentImpl.instance
        // An existing agent is reused whenever the environment matches, even if clientId or
        // transId differ.
        if( agent == null || agent.environment != environment) {
            agent = DatAgentImpl(clientId, environment, transId)
            // Runtime variables change only when a new agent is created.
            RunTimeVariables.getInstance().environment = environment.name
            RunTimeVariables.getInstance().transId = transId
            DatAgentImpl.instance = agent
        }
        agent
    }
}

/**
 * With the device clock not trusted (automatic date or time zone off) and no network time stored
 * yet, fetches one before a DAT request; a failed fetch leaves the time unavailable.
 */
internal suspend fun prepareTimeCheck() {
    val networkTime = NetworkTime.getInstance()
    if (networkTime.isAutoDateTimeSettingsDisabled() && !NetworkTimePrefs.getInstance().containsTime()) {
        networkTime.getSystemOrNetworkTime().firstOrNull()
    }
}

/**
 * A trusted time exists when the device clock is automatic or a network time is stored.
 */
internal fun isTimeAvailable(): Boolean =
    !NetworkTime.getInstance().isAutoDateTimeSettingsDisabled() || NetworkTimePrefs.getInstance().containsTime()

/**
 * Background start of a new agent: the network time, when the device clock is not automatic. A
 * failure is logged; the DAT requests check the time again.
 */
internal suspend fun initDatAgent(agent: DatAgentImpl) {
    AsdkLog.d("Initialising DAT agent ${agent.getDatTransId()}")
    try {
        TimeManagerRepo.initializeASDKTime()
    } catch (e: Exception) {
        AsdkLog.e(e, "Network time not available at start")
    }
}

