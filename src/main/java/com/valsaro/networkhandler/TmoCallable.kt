/*
 * Defines an operation that, on subscription, wraps itself in a TaskHolder and adds it to
 * WorkerPool's shared queue, skipping duplicates by name through WorkerPool.sortedSet when asked.
 * asObservable copies preventDuplicates into isReady, name into errorMessage and the emitter into
 * callbackHandler, so whatever drains the queue holds the emitter for reporting. The outcome is
 * written back to isAdded, and a refused task fails the subscription.
 */
package com.valsaro.networkhandler

import androidx.annotation.Keep
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import com.valsaro.exceptionhandlersdk.exception.custom.CustomException
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import java.util.concurrent.Callable
import app.auth.model.TaskHolder
import app.auth.model.WorkerPool

@Keep
interface TmoCallable<T> : Callable<Any> {

    /**
     * Key for the duplicate check; when it is null the task is always queued, even if
     * preventDuplicates is true.
     */
    var name: String?
    var preventDuplicates: Boolean
    /**
     * Rewritten by asObservable on each subscription: true once the task is queued, false when it
     * was refused as a duplicate.
     */
    var isAdded: Boolean

    /**
     * Wraps this operation in an observable that adds it to the WorkerPool queue on subscription.
     *
     * Throws DuplicateNetworkOperationException when `preventDuplicates` is `true` and an
     * operation with the same name is already queued.
     */
    fun asObservable(): Observable<Any> {
        // The block runs once per subscription, so nothing is queued before subscribe and each
        // subscriber queues its own TaskHolder.
        return Observable.create { handler: ObservableEmitter<Any> ->
            val task = TaskHolder()
            task.callable = this
            task.isReady = preventDuplicates
            task.errorMessage = name
            task.callbackHandler = handler
            if (task.isReady) {
                val taskName = task.errorMessage
                if (taskName != null) {
                    // Only one queued operation per name
                    if (WorkerPool.sortedSet.add(taskName)) {
                        task.isDone = true
                        WorkerPool.queue.add(task)
                        AsdkLog.d("Added operation ${task.errorMessage} to queue.")
                        task.isDone = true
                    } else {
                        AsdkLog.d("Operation       ${task.errorMessage} already queued.")
                        task.isDone = false
                    }
                } else {
                    WorkerPool.queue.add(task)
                    task.isDone = true
                }
            } else {
                WorkerPool.queue.add(task)
                task.isDone = true
            }
            isAdded = task.isDone
            if (!isAdded) {
                val code = ExceptionCode.DUPLICATE_NETWORK_OPERATION
                // Thrown inside Observable.create's block, this reaches the subscriber's onError
                // instead of the caller of subscribe.
                throw CustomException.DuplicateNetworkOperationException(
                    code.errorCode,
                    "${code.errorDescription} ${task.errorMessage}",
                )
            }
        }
    }
}
