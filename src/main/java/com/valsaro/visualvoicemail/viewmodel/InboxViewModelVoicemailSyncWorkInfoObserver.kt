/*
 * Maps a sync work's state onto inbox UI state. Refresh work drives the refresh indicator and
 * other work drives the loading flag; outcomes can also emit a snackbar and update the stored
 * syncing preference. Null work info returns with no effect, and ENQUEUED falls to the empty
 * branch.
 */
package com.valsaro.visualvoicemail.viewmodel

import androidx.work.WorkInfo
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.api.ApiResult
import com.valsaro.visualvoicemail.view.ui.util.SnackbarState

suspend fun InboxViewModel.voicemailSyncWorkInfoObserver(
    workInfo: WorkInfo?,
    isRefresh: Boolean,
) {
    when (workInfo?.state ?: return) {
        WorkInfo.State.SUCCEEDED -> {
            if (isRefresh) {
                refreshIndicatorOn.value = false
                snackBarState.emit(SnackbarState(R.string.inboxMainSyncComplete, R.string.dismiss))
            } else {
                isVoicemailLoading.value = false
            }
            prefs.setVoicemailsSyncing(false)
        }

        WorkInfo.State.FAILED -> {
            (if (isRefresh) refreshIndicatorOn else isVoicemailLoading).value = false
            // A failure whose output has no ApiResultStatus entry is read as ERROR, so it still
            // gets a failure snackbar.
            val status = workInfo.outputData.getInt(
                "ApiResultStatus", ApiResult.Status.ERROR.value
            )
            // No network shows the same request-failed message for refresh and non-refresh work.
            // Any status other than this one and ERROR shows no snackbar.
            if (status == ApiResult.Status.NoNetworkConnection.value) {
                snackBarState.emit(
                    SnackbarState(
                        R.string.request_failed_message,
                        R.string.dismiss
                    )
                )

            } else if(status == ApiResult.Status.ERROR.value){
                if(isRefresh){
                    snackBarState.emit(SnackbarState(R.string.refresh_failed, R.string.dismiss))
                } else {
                    snackBarState.emit(SnackbarState(R.string.inboxMainSyncFailed, R.string.dismiss))
                }

            }
            prefs.setVoicemailsSyncing(false)
        }

        WorkInfo.State.RUNNING -> {
            prefs.setVoicemailsSyncing(true)
            // While refresh work is running, the refresh indicator is left unchanged; only
            // non-refresh work raises the loading flag.
            if (!isRefresh) {
                isVoicemailLoading.value = true
            }
        }
        // BLOCKED and CANCELLED are handled as failures, with the same messages as an ERROR
        // failure.
        WorkInfo.State.BLOCKED, WorkInfo.State.CANCELLED -> {
            if (isRefresh) {
                refreshIndicatorOn.value = false
                snackBarState.emit(SnackbarState(R.string.refresh_failed, R.string.dismiss))
            } else {
                isVoicemailLoading.value = false
                snackBarState.emit(SnackbarState(R.string.inboxMainSyncFailed, R.string.dismiss))
            }
            prefs.setVoicemailsSyncing(false)
        }
        else -> {
        }
    }
}
