/*
 * Exposes navigation signals and an in-app update flag for the view to observe, while the view
 * reports user actions through the public methods. Each signal is a private mutable LiveData
 * behind a read-only public property. Metrics logging runs in viewModelScope, so it is cancelled
 * when the ViewModel is cleared.
 */
package com.valsaro.visualvoicemail.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.valsaro.visualvoicemail.OpenForTesting
import com.valsaro.visualvoicemail.observer.Event
import com.valsaro.visualvoicemail.utils.MetricsUtil
import com.valsaro.visualvoicemail.utils.SingleLiveEvent
import com.valsaro.visualvoicemail.utils.UpdateManager
import com.valsaro.visualvoicemail.viewmodel.observable.ObservableViewModel
import kotlinx.coroutines.launch

@OpenForTesting
class MainViewModel(
    private val metricsUtil: MetricsUtil,
    updateManager: UpdateManager
) : ObservableViewModel() {

    /**
     * Only this class can emit, because observers see just the LiveData type.
     */
    private val _onBackPressMainEvent = SingleLiveEvent<Unit>()
    val onBackPressMainEvent: LiveData<Unit> = _onBackPressMainEvent

    private val _onBackPressDetailEvent = SingleLiveEvent<Unit>()
    val onBackPressDetailEvent: LiveData<Unit> = _onBackPressDetailEvent

    private val _goBackEvent = SingleLiveEvent<Unit>()
    val goBackEvent: LiveData<Unit> = _goBackEvent

    private val _homeIntentEvent = SingleLiveEvent<Unit>()
    val homeIntentEvent: LiveData<Unit> = _homeIntentEvent

    private val _navigateToStorageError = MutableLiveData<Event<Boolean>>()
    val navigateToStorageError: LiveData<Event<Boolean>>
        get() = _navigateToStorageError

    /**
     * We use [asLiveData] to simply convert a Flow to a LiveData.
     */
    val inAppUpdateAvailable: LiveData<Pair<Boolean, Boolean>> = updateManager.updateAvailableFlow.asLiveData()

    fun goHome() {
        _homeIntentEvent.call()
    }

    fun logAccountTypeMetrics() {
        viewModelScope.launch { metricsUtil.logAccountTypeMetrics() }
    }

    /**
     * The network prompt takes priority over home: both true fires the detail event, while both
     * false fires goBackEvent.
     */
    fun onBackPress(home: Boolean, networkPrompt: Boolean) {
        val event = when {
            networkPrompt -> _onBackPressDetailEvent
            home -> _onBackPressMainEvent
            else -> _goBackEvent
        }
        event.call()
    }

    fun setNavigateToStorageError() {
        // postValue can be called off the main thread, and each call wraps a new Event.
        _navigateToStorageError.postValue(Event(true))
    }
}
