package com.valsaro.visualvoicemail.viewmodel

import androidx.work.WorkInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Observe the given flow, and forward its values to the given collector. Calls the handler for
 * worker state changes before each value is forwarded.
 */
suspend fun InboxViewModel.observeManualRefresh(
    upstream: Flow<WorkInfo?>,
    collector: FlowCollector<WorkInfo?>
) {
    // The handler runs first, so the collector receives each value only after its state is
    // handled.
    upstream.collect { workInfo ->
        voicemailSyncWorkInfoObserver(workInfo, true)
        collector.emit(workInfo)
    }
}
