/*
 * Turns a DAT response into channel results: on success, it queues a network check followed by a
 * push-database update; on failure, it sends an SdkAuthException.
 */
package com.valsaro.datsdk.internal

import com.valsaro.commonssdk.Task
import com.valsaro.commonssdk.tasks.CheckNetworkTask
import com.valsaro.datsdk.dat.model.DatResponse
import com.valsaro.datsdk.internal.tasks.UpdatePushDBTask
import app.auth.model.SdkAuthException
import app.auth.model.UpdatePushOperation
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal suspend fun ProducerScope<Any>.updatePushDBFlow(datResponse: DatResponse,
                                                         repository: InternalRequestRepository,
                                                         authorization: String,
                                                         flow: String) {
    if (datResponse.isSuccess) {
        val updatePushDBOp = UpdatePushOperation(channel)

        val checkNetworkTask: Task = CheckNetworkTask()

        // Assumes a successful response carries a non-null datToken.
        val updatePushDBTask =
            UpdatePushDBTask(repository.runTimeData, datResponse.datToken!!,
                authorization, flow)
        // The network check runs first, and the update task runs only after the check succeeds.
        updatePushDBOp.currentTask = checkNetworkTask
        checkNetworkTask.successTask = updatePushDBTask


        @Suppress("UNCHECKED_CAST")
        repository.addOperation(updatePushDBOp, this as ProducerScope<Any?>)
    } else {
        //Hit an error requesting the tokens, feedback to user the error
        val ex = SdkAuthException()
        this.send(ex)
    }
    // Keeps the producer open until the channel closes, so the queued operation can still deliver
    // results.
    awaitClose()
}
