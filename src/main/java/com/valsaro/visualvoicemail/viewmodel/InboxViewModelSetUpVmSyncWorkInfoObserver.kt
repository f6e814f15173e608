/*
 * Watches every WorkManager job tagged for message sync and passes each state update to
 * voicemailSyncWorkInfoObserver. It suspends until all tagged work has finished, then clears
 * MessagesSyncWorker.currentWorkId.
 */
package com.valsaro.visualvoicemail.viewmodel

import android.content.Context
import androidx.lifecycle.asFlow
import androidx.work.impl.WorkManagerImpl
import com.valsaro.visualvoicemail.data.MessagesSyncWorker
import com.valsaro.visualvoicemail.timber.Timber
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

internal suspend fun InboxViewModel.setUpVmSyncWorkInfoObserver(applicationContext: Context) {
    Timber.tag("InboxViewModel").d("Setting up vmSync workInfo observer MessagesSyncWorker workId:${MessagesSyncWorker.currentWorkId}")
    WorkManagerImpl.getInstance(applicationContext)
        .getWorkInfosByTagLiveData("MESSAGES_SYNC_WORKER_TAG")
        .asFlow()
        .map { workInfos ->
            workInfos.forEach {
                // Any work other than the one recorded in currentWorkId is reported as a refresh.
                // For example, while currentWorkId is null, every tagged work counts as a refresh.
                voicemailSyncWorkInfoObserver(it, MessagesSyncWorker.currentWorkId != it.id)
            }
            // Observation ends once every tagged sync work has finished
            workInfos.isNotEmpty() && workInfos.all { it.state.isFinished }
        }
        .first { it }

    MessagesSyncWorker.currentWorkId = null
    Timber.tag("InboxViewModel").d("MessagesSyncWorker workId:${MessagesSyncWorker.currentWorkId}")
}
