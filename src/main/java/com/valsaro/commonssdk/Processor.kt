/*
 * Runs queued operations one at a time on a background coroutine that the constructor starts, and
 * reports each state change through a shared flow. addOperation marks an operation InQueue, emits
 * that status and enqueues it. The loop takes each operation and marks it Running. It passes the
 * flow to executeTasks, then records Finished or Crashed, calls done() and reports the elapsed
 * time. A child coroutine collects the flow and logs every event through statusEvents.
 */
package com.valsaro.commonssdk

import androidx.annotation.Keep
import com.valsaro.commonssdk.ntp.TimeManagerRepo
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import java.util.concurrent.ArrayBlockingQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

@Keep
abstract class Processor {
    open var defaultQueueSize: Int = 9
    /**
     * Capacity is fixed on first use from defaultQueueSize, 9 unless overridden, and does not
     * grow.
     */
    val inputQueue: ArrayBlockingQueue<Operation> by lazy {
        ArrayBlockingQueue(defaultQueueSize)
    }
    /**
     * Fixed at true, so the status collector is always launched.
     */
    private val logStatus = true

    /**
     * Has no replay or buffer, so emit waits until the collector receives each event; an event
     * emitted while nothing is collecting is dropped.
     */
    private val statusFlow = MutableSharedFlow<Event>()

    init {
        // The new scope is not stored, so nothing in this class can cancel the loop.
        CoroutineScope(Dispatchers.IO).launch {
            if (logStatus) {
                // Runs as a child so that collection proceeds alongside the processing loop in the
                // same scope.
                launch {
                    statusFlow.collect {
                        statusEvents(it)
                    }
                }
            }

            // Process queued operations one after another, reporting each state change
            while (true) {
                // Blocks an IO-dispatcher thread until an operation arrives; one loop means
                // operations run strictly in queue order.
                val operation = inputQueue.take()

                AsdkLog.d(" <----------------- Start ${operation.name}: ----------------->")

                // Gives the elapsed time in the final status, e.g. a start of 1500 and an end of
                // 1620 yield "InOutQueue in 120ms".
                val startTask = TimeManagerRepo.currentTime
                operation.state = RunState.Running
                statusFlow.emit(StatusMessage(operation.name, RunState.Running.name))
                try {
                    // Receives the flow so the operation can emit its own events between the
                    // Running and Finished messages.
                    operation.executeTasks(statusFlow)
                    operation.state = RunState.Finished
                    statusFlow.emit(StatusMessage(operation.name, RunState.Finished.name))
                } catch (ex: Exception) {
                    // Catching any Exception keeps the loop alive, and the operation gets the
                    // exception before its state becomes Crashed.
                    operation.sendResultOnCrash(ex)
                    operation.state = RunState.Crashed
                    AsdkLog.e(ex, "StackTrace for failed ${operation.name}:")
                    statusFlow.emit(StatusMessage(operation.name, "${RunState.Crashed.name}: ${ex.message}"))
                }
                // Runs after both the success path and the crash path.
                operation.done()
                statusFlow.emit(StatusMessage(operation.name, "${RunState.InOutQueue.name} in ${TimeManagerRepo.currentTime - startTask}ms"))

                AsdkLog.d(" <----------------- End ${operation.name}: ----------------->")
            }
        }
    }

    /**
     * Sets the state and emits before enqueueing. add throws IllegalStateException instead of
     * waiting when the queue is full, e.g. a tenth operation while nine wait at the default
     * capacity.
     */
    open suspend fun addOperation(op: Operation) {
        op.state = RunState.InQueue
        statusFlow.emit(StatusMessage(op.name, RunState.InQueue.name))
        inputQueue.add(op)
    }

    /**
     * Assumes every event is a StatusMessage; any other Event subtype throws ClassCastException
     * inside the collector.
     */
    fun statusEvents(event: Event) {
        val message = event as StatusMessage
        AsdkLog.d("Name: ${message.name} - Msg: ${message.msg}")
    }
}
