/*
 * Turns SIM events, WorkManager job states and UI requests into LiveData for the screens. On
 * construction it registers a listener on the SIM swap manager and starts coroutines in
 * viewModelScope. One coroutine reacts to SIM presence changes. Three more watch worker tags, and
 * a cancelled audio payload sync marks its stored sync record as Error. Every coroutine stops when
 * the ViewModel is cleared, and the public methods let the UI start retries and SIM checks.
 */
package com.valsaro.visualvoicemail.viewmodel

import android.app.Application
import android.telephony.TelephonyManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.valsaro.visualvoicemail.auth.AuthDataRepository
import com.valsaro.visualvoicemail.data.DataRepository
import com.valsaro.visualvoicemail.data.model.SyncState
import com.valsaro.visualvoicemail.model.usecase.SitRefreshUseCase
import com.valsaro.visualvoicemail.sim.SimSwapManager
import com.valsaro.visualvoicemail.timber.Jargs
import com.valsaro.visualvoicemail.timber.Timber
import com.valsaro.visualvoicemail.view.ui.setup.OfflineDialogScenario
import com.valsaro.visualvoicemail.viewmodel.observable.ObservableAndroidViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class BaseViewModel(
    application: Application,
    internal val simSwapManager: SimSwapManager,
    internal val sitRefreshUseCase: SitRefreshUseCase,
    private val authDataRepository: AuthDataRepository,
    workManager: WorkManager,
    dataRepository: DataRepository
) : ObservableAndroidViewModel(application) {

    private val _simSwapState = MutableLiveData<Int>()
    val simSwapState: LiveData<Int> = _simSwapState

    /**
     * Each new list of WorkInfo for the SIT refresh tag is reduced by the use case.
     * distinctUntilChanged drops repeats, so observers see only changes. asLiveData collects only
     * while the result has an active observer.
     */
    val sitRefreshLiveData = (
        workManager.getWorkInfosByTagLiveData("SIT_REFRESH_WORKER_TAG").asFlow().map {
            sitRefreshUseCase.verifySitRefreshWorkInfoState(it)
        }
    ).distinctUntilChanged().asLiveData()

    init {
        // Assigning the field replaces any listener set before it, so the most recently built
        // BaseViewModel gets the callbacks. The value is set synchronously, so the callback has to
        // arrive on the main thread.
        simSwapManager.simSwapStateListener = object : SimSwapManager.SimSwapStateListener {
            override fun onSimSwapStateChanged(simSwapState: Int) {
                Timber.tag("BaseViewModel")
                    .d("onSimSwapStateChanged", Jargs.int("simSwapState", simSwapState))
                _simSwapState.value = simSwapState
            }
        }


        viewModelScope.launch {
            // stateIn skips a state equal to the previous one, so a repeated READY does not
            // trigger a second check. collectLatest cancels work for an older state when a newer
            // one arrives.
            simSwapManager.getSimState().stateIn(viewModelScope).collectLatest { simState ->
                Timber.tag("BaseViewModel").d("simState: $simState")
                // Any state other than ABSENT or READY, such as a locked SIM, is ignored.
                when (simState) {
                    TelephonyManager.SIM_STATE_ABSENT -> {
                        simSwapManager.onSimAbsent()
                    }

                    TelephonyManager.SIM_STATE_READY -> {
                        // When the SIM Card is present, check the SIM state
                        simSwapManager.checkSimState()
                    }

                    else -> Unit
                }
            }
        }

        viewModelScope.launch {
            // Each tag is observed in its own coroutine, since these flows never complete
            launch {
                workManager.getWorkInfosByTagLiveData("MESSAGE_AUDIOPAYLOAD_SYNC_WORKER_TAG").asFlow().collectLatest { it ->
                    it.firstOrNull()?.takeIf { wi -> wi.state == WorkInfo.State.CANCELLED }?.let {
                        val syncState = dataRepository.getSyncStateByType(SyncState.SyncType.VoicemailAudioPayloadSync.value)
                        syncState?.let {
                            val updatedSyncState = it.copy(status = SyncState.Status.Error.value)
                            dataRepository.updateSyncState(updatedSyncState)
                        }
                    }
                }
            }

            launch {
                workManager.getWorkInfosByTagLiveData("GREETING_AUDIOPAYLOAD_SYNC_WORKER_TAG").asFlow().collectLatest { it ->
                    it.firstOrNull()?.takeIf { wi -> wi.state == WorkInfo.State.CANCELLED }?.let {
                        val syncState = dataRepository.getSyncStateByType(SyncState.SyncType.GreetingAudioPayloadSync.value)
                        syncState?.let {
                            val updatedSyncState = it.copy(status = SyncState.Status.Error.value)
                            dataRepository.updateSyncState(updatedSyncState)
                        }
                    }
                }
            }

            launch {
                workManager.getWorkInfosByTagLiveData("VOICEMAIL_QUOTA_WORKER_TAG").asFlow().collectLatest { it ->
                    it.firstOrNull()?.let {
                        Timber.tag("VoicemailQuotaWorker").d("VoicemailQuotaWorker State", Jargs.string("Work state:", it.state.toString()))
                    }
                }
            }
        }
    }

    /**
     * The outcome of the new work reaches the UI through sitRefreshLiveData.
     */
    fun retrySitRefresh() {
        sitRefreshUseCase.enqueueSitRefreshWork()
    }


    private val _onOfflineDialogTryAgain = MutableLiveData<OfflineDialogScenario>()
    val onOfflineDialogTryAgain: LiveData<OfflineDialogScenario> = _onOfflineDialogTryAgain

    /**
     * The raw Int is compared with each scenario's value. Only AUTHENTICATION emits, and any other
     * number is ignored. Calling again with AUTHENTICATION re-emits, because LiveData does not
     * deduplicate.
     */
    fun setOnOfflineDialogTryAgain(offlineDialogScenario: Int) {
        when (offlineDialogScenario) {
            (OfflineDialogScenario.AUTHENTICATION).value -> {
                _onOfflineDialogTryAgain.value = OfflineDialogScenario.AUTHENTICATION
            }

            else -> Unit
        }
    }

    /** Indicates whether there is currently a pending SIM Swap retry. */
    private val _isSimSwapRetry = MutableLiveData<Boolean>(false)
    val isSimSwapRetry: LiveData<Boolean> = _isSimSwapRetry

    /**
     * postValue lets any thread call this, and the new value is delivered later on the main
     * thread. The log line is the same whether the value is true or false.
     */
    fun setSimSwapRetry(value: Boolean) {
        Timber.tag("BaseViewModel").i("SimSwap: retry value reset")
        _isSimSwapRetry.postValue(value)
    }

    /**
     * The returned Job runs in viewModelScope and is cancelled if the ViewModel is cleared first.
     */
    fun simSwapVerifyCurrentMsisdn() =
        viewModelScope.launch { simSwapManager.verifyCurrentMsisdn() }

    fun verifySimSwap() = viewModelScope.launch { simSwapManager.verifySimSwap() }
}
