/*
 * Runs one push-registration update and returns its outcome as a ListEvent. It creates a report
 * record and gets a DAT token for the runtime client and environment. Inside a channelFlow it
 * wraps an UpdatePushDBTask in an UpdatePushOperation and enqueues it on PushProcessor, passing
 * the producer scope along so the outcome can be sent back through it. If enqueuing throws,
 * addOperation sends a DatResponse carrying the error instead. collectFlow waits for the first
 * emitted value, turns it into a ListEvent and, when that holds items, finishes and sends the
 * report.
 */
package com.valsaro.datsdk.internal

import com.valsaro.datsdk.dat.createDatAgent
import com.valsaro.datsdk.dat.model.DatResponse
import com.valsaro.datsdk.internal.tasks.UpdatePushDBTask
import com.valsaro.environmentsdk.Environment
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import com.valsaro.remreporting.FlowTypes
import com.valsaro.remreporting.RemReport
import com.valsaro.remreporting.RemService
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.first
import app.auth.model.ListEvent
import model.PushProcessor
import app.auth.model.RunTimeData
import app.auth.model.UpdatePushOperation

/** internal request repository class*/
class InternalRequestRepository  (@JvmField val runTimeData: RunTimeData) {

    /**
     * Update push DB
     */
    suspend fun updatePushDB(
        remoteOperationId: String,
        operationId: String
    ): ListEvent {
        // The report is tagged with the push-DB flow type and carries the client id as its only
        // parameter.
        val remReport = RemReport(FlowTypes.UPDATE_PUSH_DB_FLOW.flowType,
            "PUSH_DB_FLOW",
            params = mapOf(Pair("client_id", runTimeData.clientId))
        )
        remReport.newRemReport = remReport.newRemReport+"_UpdatePushDBRepo1.1"
        // Environment.valueOf throws IllegalArgumentException unless runTimeData.environment
        // exactly matches a constant name.
        val environment: Environment = Environment.valueOf(runTimeData.environment)
        val datAgent = createDatAgent(runTimeData.clientId, environment)
        // The token from this call is used both by the queued task and for sending the report in
        // collectFlow.
        val akaDatResponse = datAgent.getAKADat()
        // the queued push update reports its outcome through this flow
        val updatePushFlow = channelFlow<Any?> {
            // A null token reaches the task as an empty string, while collectFlow below receives
            // the raw, possibly null token.
            val task = UpdatePushDBTask(runTimeData, akaDatResponse.datToken.orEmpty(), remoteOperationId, operationId)
            addOperation(UpdatePushOperation(task, this), this)
            awaitClose()
        }
        val datToken = akaDatResponse.datToken
        return collectFlow(updatePushFlow,remReport,datToken)


    }

    suspend fun collectFlow(flow: Flow<Any?>,remReport: RemReport,datToken:String?):ListEvent  {
        // first() cancels the flow after one value, which ends awaitClose. A rejected enqueue sends
        // a DatResponse instead of a ListEvent: its exception is logged and no items are returned.
        val first = flow.first()
        (first as? DatResponse)?.let { AsdkLog.e(it.asdkException) }
        // Anything other than a ListEvent, including a DatResponse or null, becomes
        // ListEvent(null, 2), whose null items mean no report is sent.
        val listEvent = first as? ListEvent ?: ListEvent(null, 2)
        listEvent.items?.let {
            // The report is prepared and sent only for a non-null, non-empty item list.
            if(it.isNotEmpty()){
                remReport.prepareRemReport(it)
                RemService.sendRemReports(remReport, datToken)

            }
        }
        return  listEvent
    }


    /**
     * Add operation
     */
    suspend fun addOperation(
        push: UpdatePushOperation,
        callbackFlow: ProducerScope<DatResponse?>
    ) {
        try {
            PushProcessor.addOperation(push)
        } catch (e: Exception) {
            // Sending on the producer scope gives first() in collectFlow a value on this path. The
            // message quotes PushProcessor.defaultQueueSize, and the caught exception is kept as
            // the cause.
            callbackFlow.send(DatResponse(
                null,
                ASDKException("Too many Request, can accept only ${PushProcessor.defaultQueueSize} requests at a time", e),
                null
            ))
        }

    }
}
