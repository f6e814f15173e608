package com.valsaro.datsdk.dat

import com.valsaro.commonssdk.Operation
import com.valsaro.commonssdk.ntp.NetworkTime
import com.valsaro.datsdk.dat.model.DatResponse
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.remreporting.FlowTypes
import com.valsaro.remreporting.RemReport
import com.valsaro.remreporting.RemService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import app.auth.model.DatFetchTask
import app.auth.model.DatInitTask
import app.auth.model.DatResultOperation
import app.auth.model.DatRetrievalTask
import app.auth.model.DatRetryTask
import app.auth.model.PushProcessor
import app.auth.model.RunTimeData
import com.valsaro.commonssdk.Task
import com.valsaro.commonssdk.tasks.CheckNetworkTask
import com.valsaro.datsdk.dat.model.DATType
import com.valsaro.datsdk.dat.tasks.VerifyTimeTask

internal class DatRepository(internal val clientInfo: RunTimeData) {
    init {
        // Without automatic date/time the device clock cannot be trusted, so network time is fetched up front.
        if (NetworkTime.getInstance().isAutoDateTimeSettingsDisabled()) {
            CoroutineScope(Dispatchers.IO).launch {
                NetworkTime.getInstance().captureRemoteTime()
            }
        }
    }

    private suspend fun addOperation(operation: Operation, channel: ProducerScope<DatResponse>) {
        try {
            PushProcessor.INSTANCE.addOperation(operation)
        } catch (e: Exception) {
            // A rejected operation never emits, so the failure goes onto the same channel and the
            // collecting caller still gets a response.
            channel.send(
                DatResponse(
                    asdkException = ASDKException(
                        "Too many Request, can accept only ${PushProcessor.INSTANCE.defaultQueueSize} requests at a time",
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
            flow = FlowTypes.DAT_TOKEN_FLOW.flowType,
            flowComponent = "dat",
            authParams = mutableMapOf("client_id" to clientInfo.clientId)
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

    suspend fun getAKADat(forUpdateLaunch1: Boolean = false): DatResponse {
        val remReport = buildRemReport()
        val flow = callbackFlow<DatResponse> {
            // The producer scope is handed to the operation so it can send its result into this
            // flow.
            val operation = AkaDatOperation(clientInfo, forUpdateLaunch1, getOperationLabel("AKADat"), this)
            addOperation(operation, this)
            awaitClose()
        }
        return collectResponse(flow, remReport)
    }

    /**
     * The device's DAT (LDAT): the stored one while its device keys match and it has an hour
     * left, else a new one from API_DAT_TOKEN.
     */
    suspend fun getLDat(): DatResponse = runDatOperation("LDat", datChain(DATType.LDat, CheckNetworkTask()))

    /**
     * A DAT for callers that do not ask for a kind: the device's own (LDAT) flow.
     */
    suspend fun getDat(): DatResponse = runDatOperation("Dat", datChain(DATType.LDat, CheckNetworkTask()))

    /**
     * The AKA DAT, or the device's DAT when the SIM authentication does not give one.
     */
    suspend fun getDatWithAKAPreference(): DatResponse {
        val akaResponse = getAKADat()
        return if (akaResponse.isSuccess) akaResponse else getDat()
    }

    /**
     * The enriched DAT (EDAT), requested over the cellular network so that the operator can add
     * the line's details; without a cellular connection it fails with NO_LTE_NETWORK.
     */
    suspend fun getNetworkIPDAT(): DatResponse = runDatOperation("EDat", datChain(DATType.EDat, DatRetryTask(0)))

    /**
     * Tasks of one DAT request, run in this order: the network check, the stored token, and when
     * none is usable the device registration (API_DAT_INIT_REG) and the token request
     * (API_DAT_TOKEN), which is retried once after a new registration when the server no longer
     * knows the device's keys; a token is checked against the device clock last.
     */
    private fun datChain(datType: DATType, networkCheck: Task): Task {
        val verify = VerifyTimeTask(clientInfo)
        val init = DatInitTask(clientInfo)
        val fetch = DatFetchTask(clientInfo, datType)
        val retry = DatRetryTask(1)
        init.successTask = fetch
        fetch.successTask = verify
        fetch.failedTask = retry
        retry.successTask = init
        networkCheck.successTask = init
        return DatRetrievalTask(clientInfo, datType).apply {
            successTask = verify
            failedTask = networkCheck
        }
    }

    private suspend fun runDatOperation(operationType: String, firstTask: Task): DatResponse {
        val remReport = buildRemReport()
        val flow = callbackFlow<DatResponse> {
            val operation = DatResultOperation(getOperationLabel(operationType), this)
            operation.currentTask = firstTask
            addOperation(operation, this)
            awaitClose()
        }
        return collectResponse(flow, remReport)
    }

    /**
     * Completes the report with the request's session actions and sends it, signed with the DAT
     * that the request returned, or with the stored one when it failed; with neither, RemService
     * keeps a DAT flow report until a DAT is available.
     */
    private fun RemReport.report(response: DatResponse) {
        prepareRemReport(response.sessionActions.orEmpty())
        RemService.sendRemReports(this, response.datToken ?: clientInfo.datPrefs.getLDAT()?.datStr)
    }
}
