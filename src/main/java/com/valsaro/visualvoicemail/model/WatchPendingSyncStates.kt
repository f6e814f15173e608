/*
 * Enqueues workers for each distinct list of pending sync states; a newer list cancels unfinished
 * enqueuing for the old one.
 */
package com.valsaro.visualvoicemail.model

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

suspend fun VvmKoinApplication.watchPendingSyncStates() {
    dataRepository.getAllPendingSyncStateFlow().distinctUntilChanged().collectLatest { syncStates ->
        enqueuePendingSyncWork(syncStates)
    }
}
