@file:JvmName("DatAgentImplKt")

package com.valsaro.datsdk.dat

import androidx.annotation.Keep
import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.environmentsdk.Environment
import java.util.UUID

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
    return synchronized(DatAgentImpl::class) {
        var agent = DatAgentImpl.instance
        // An existing agent is reused whenever the environment matches, even if clientId or
        // transId differ.
        if( agent == null || agent.environment != environment) {
            agent = DatAgentImpl(clientId, environment, transId)
            // Runtime variables change only when a new agent is created.
            RunTimeVariables.instance.environment = environment.name
            RunTimeVariables.instance.transId = transId
            DatAgentImpl.instance = agent
        }
        agent
    }
}
