/*
 * Turns each pending sync record into background work. For every SyncState it logs the record,
 * then matches its syncType against the five SyncType values and asks the matching worker to
 * enqueue its job with the application context.
 */
package com.valsaro.visualvoicemail.model

import com.valsaro.visualvoicemail.data.GreetingAudioPayloadWorker
import com.valsaro.visualvoicemail.data.GreetingSyncWorker
import com.valsaro.visualvoicemail.data.MessageAudioPayloadWorker
import com.valsaro.visualvoicemail.data.MessagesDeltaSyncWorker
import com.valsaro.visualvoicemail.data.MessagesSyncWorker
import com.valsaro.visualvoicemail.data.model.SyncState
import com.valsaro.visualvoicemail.timber.Timber

suspend fun VvmKoinApplication.enqueuePendingSyncWork(syncStates: List<SyncState>) {
    syncStates.forEach { syncState ->
        Timber.tag("VvmKoinApplication").d("Pending SyncState: $syncState")
        // syncType is compared with each enum's value. A record whose type matches none of the
        // five branches is only logged and schedules nothing. Duplicate records of one type each
        // call the same enqueue method again.
        when (syncState.syncType) {
            SyncState.SyncType.GreetingsSync.value -> {
                GreetingSyncWorker.enqueueGreetingSyncWork(applicationContext)
            }
            SyncState.SyncType.MessagesSync.value -> {
                MessagesSyncWorker.enqueueMessagesSyncWork(applicationContext)
            }
            SyncState.SyncType.MessagesDeltaSync.value -> {
                MessagesDeltaSyncWorker.enqueueMessagesDeltaSyncWork(applicationContext)
            }
            SyncState.SyncType.VoicemailAudioPayloadSync.value -> {
                MessageAudioPayloadWorker.enqueueAudioPayloadSyncWork(applicationContext)
            }
            SyncState.SyncType.GreetingAudioPayloadSync.value -> {
                GreetingAudioPayloadWorker.enqueueAudioPayloadSyncWork(applicationContext)
            }
        }
    }
}
