package com.valsaro.datsdk.dat

import androidx.annotation.Keep
import androidx.annotation.WorkerThread
import com.valsaro.datsdk.dat.model.DatResponse
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * DAT agent used by other native integrated SDKs
 */
@Keep
interface DatAgentInternal : DatAgent {

    /**
     * @return trans Id used for the instance
     */
    fun getDatTransId(): String

    suspend fun getAKADatForNetworkAuth(
        clientId : String, forceFetch: Boolean
    ): DatResponse
    suspend fun getNetworkDATWithIPPriority(): DatResponse

    suspend fun getDatWithPriorityFlags(): DatResponse

    /**
     *  Observable that emits the result of [getDatWithPriorityFlags] once and then completes
     */
    @WorkerThread
    fun getDatWithPriorityFlagsObservable(): Observable<DatResponse> {
        // Work runs in a coroutine on Dispatchers.IO; subscribeOn only moves the subscription onto
        // the io scheduler.
        return Observable.create { emitter: ObservableEmitter<DatResponse> ->
            CoroutineScope(Dispatchers.IO).launch {
                // The response's error travels inside the Result, not through onError.
                val (dat, error) = getDatWithPriorityFlags()
                emitter.onNext(DatResponse(dat, error))
                emitter.onComplete()
            }
        }.subscribeOn(Schedulers.io())
    }

}
