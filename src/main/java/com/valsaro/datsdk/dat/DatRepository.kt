package com.valsaro.datsdk.dat

import codec.SimAkaCodec
import com.valsaro.commonssdk.Operation
import com.valsaro.commonssdk.ntp.NetworkTime
import com.valsaro.datsdk.dat.model.DatResponse
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.remreporting.FlowTypes
import com.valsaro.remreporting.RemReport
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import app.auth.model.PushProcessor
import app.auth.model.RunTimeData

internal class DatRepository(internal val clientInfo: RunTimeData) {
    init {
        // Without automatic date/time the device clock cannot be trusted, so network time is fetched up front.
        if (NetworkTime.getInstance().isAutoDateTimeSettingsDisabled) {
            CoroutineScope(Dispatchers.IO).launch {
                NetworkTime.getInstance().syncNetworkTime()
            }
        }
    }

    private suspend fun addOperation(operation: Operation, channel: ProducerScope<DatResponse>) {
        try {
            PushProcessor.processor.addOperation(operation)
        } catch (e: Exception) {
            // A rejected operation never emits, so the failure goes onto the same channel and the
            // collecting caller still gets a response.
            channel.send(
                DatResponse(
                    exception = ASDKException(
                        "Too many Request, can accept only ${PushProcessor.processor.defaultQueueSize} requests at a time",
                        e
                    )
                )
            )
        }
    }


    /**
     * Unrecognised types fall back to the generic label instead of failing.
     */
    private fun getOperationLabel(operationType: String): String {
        return when (operationType) {
            "AKADat" -> "AKADAT Operation"
            "LDat" -> "LDAT Operation"
            "EDat" -> "EDAT Operation"
            else -> "DAT Operation"
        }
    }

    fun buildRemReport(): RemReport {
        val report = RemReport(
            flowType = FlowTypes.DAT_TOKEN_FLOW.flowType,
            flowName = "dat",
            extraParams = mapOf("client_id" to clientInfo.clientId)
        )
        // The suffix is appended to whatever name the report already carries.
        report.newRemReport = report.newRemReport + "_DatRepo1.1"
        return report
    }

    suspend fun collectResponse(
        flow: Flow<DatResponse>,
        remReport: RemReport
    ): DatResponse {
        // Only the first emission is used. Later responses on the flow are not read.
        val response = flow.firstOrNull() as DatResponse
        // Reporting runs on its own scope so the caller gets the response without waiting for it.
        CoroutineScope(Dispatchers.IO).launch {
            remReport.report(response)
        }
        return response
    }

    suspend fun getAKADat(forUpdateLaunch1: Boolean): DatResponse {
        val remReport = buildRemReport()
        val flow = SimAkaCodec.producerFlow<DatResponse> {
            // The producer scope is handed to the operation so it can send its result into this
            // flow.
            val operation = AkaDatOperation(clientInfo, forUpdateLaunch1, getOperationLabel("AKADat"), this)
            addOperation(operation, this)
        }
        return collectResponse(flow, remReport)
    }

}
