package com.valsaro.visualvoicemail.model

import o4.e_2

suspend fun VvmKoinApplication.watchPendingSyncStates() {
    // enqueuePendingSyncWork gets the lists from getAllPendingSyncStateFlow.
    e_2.j(e_2.U(dataRepository.getAllPendingSyncStateFlow())) { syncStates ->
        enqueuePendingSyncWork(syncStates)
    }
}
