/*
 * Runs a linked chain of Task objects until no next task is chosen, recording startTime and
 * endTime around the run. Each task receives the shared operationData map and the previous task's
 * result. The result's type picks successTask or failedTask, and each step is reported to a status
 * flow. Subclasses supply result delivery and may hook in before and after each task.
 */
package com.valsaro.commonssdk

import androidx.annotation.Keep
import com.valsaro.commonssdk.ntp.TimeManagerRepo
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector

@Keep
abstract class Operation(
    var name: String = "Operation",
    private val channel: SendChannel<*>
) : Comparable<Operation> {
    /**
     * The same map instance is passed to every task in the chain for the whole operation.
     */
    val operationData: HashMap<String,Any?> = HashMap()
    var state: RunState = RunState.Undefined
    var startTime:Long? = null
    var endTime:Long? = null
    var currentTask: Task? = null

    override fun compareTo(other: Operation): Int {
        // Always returns EQUAL, so in any sorted or prioritised container no operation ranks above
        // another.
        return EQUAL
    }

    companion object {
        const val EQUAL: Int = 0
    }

    abstract suspend fun sendResult(result: Any)
    abstract suspend fun sendResultOnCrash(ex: java.lang.Exception)
    abstract suspend fun sendResultOnException(ex: java.lang.Exception)
    open fun afterExecuteTask(aTask: Task) {}
    open fun beforeExecuteTask(aTask: Task) {}
    open fun done() {}

    // Runs the task chain, passing each task's result on to the next one.
    open suspend fun executeTasks(statusFlow: FlowCollector<StatusMessage>) {
        // Holds the previous task's result for the next runTask call; it is null for the first
        // task.
        var returnValue: Result? = null
        startTime = TimeManagerRepo.currentTime
        while (currentTask != null) {
            val task = currentTask
            // Copying the mutable property into a local lets the compiler smart-cast it to
            // non-null.
            if (task != null) {
                @Suppress("UNCHECKED_CAST")
                task.channel = channel as SendChannel<Event> // Set the channel early on. This is the channel for the operation.
                statusFlow.emit(StatusMessage(task.name,"Running"))
                beforeExecuteTask(task)
                val ts = TimeManagerRepo.currentTime
                returnValue = task.runTask(operationData, returnValue)
                val nextTask: Task?
                when (returnValue) {
                    is SuccessResult -> {
                        statusFlow.emit(StatusMessage(task.name,"Finished Success Result: ${returnValue.data::class.simpleName}  data: ${returnValue.data.toString().take(20)}"))
                        nextTask = task.successTask
                        // A result goes out only when the success branch ends here; otherwise the
                        // chain continues.
                        if (task.successTask == null)
                            sendResult(returnValue.data)
                    }
                    is ExceptionErrorResult -> {
                        statusFlow.emit(StatusMessage(task.name,"Finished with Exception: ${returnValue.exception.message}"))
                        nextTask = task.failedTask
                        if (task.failedTask == null) {
                            sendResultOnException(returnValue.exception)
                        }
                    }
                    is ErrorResult -> {
                        statusFlow.emit(
                            StatusMessage(
                                task.name,
                                "Finished with Error: ${returnValue.data}"
                            )
                        )
                        nextTask = task.failedTask
                        if (task.failedTask == null)
                            // An ErrorResult that ends the chain is delivered through sendResult,
                            // not sendResultOnException.
                            sendResult(returnValue.data)
                    }
                    else -> {
                        // Any other result, including null, follows failedTask without sending
                        // anything, so a null failedTask ends the run silently.
                        nextTask = task.failedTask
                        statusFlow.emit(StatusMessage(task.name,"Finished Unknown Error!!!"))
                    }
                }
                // This local shadows the endTime property and is used only for this task's
                // duration, e.g. ts 1000 and end 1250 give "Ran in 250ms".
                val endTime = TimeManagerRepo.currentTime
                statusFlow.emit(StatusMessage( task.name,"Ran in ${endTime - ts}ms"))

                // currentTask is advanced before afterExecuteTask runs, so the hook already sees
                // the next task set.
                currentTask = nextTask
                afterExecuteTask(task)
            }
        }
        endTime = TimeManagerRepo.currentTime
    }
}
