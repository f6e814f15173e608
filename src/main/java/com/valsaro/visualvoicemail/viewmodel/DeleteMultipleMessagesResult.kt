/*
 * Deletes a set of voicemails by id while the loading flag is raised. It then turns the API result
 * status into a snackbar: a pluralised count on success, and separate failure messages for no
 * network and for errors.
 */
package com.valsaro.visualvoicemail.viewmodel

import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.api.ApiResult
import com.valsaro.visualvoicemail.view.ui.util.SnackbarState

suspend fun InboxViewModel.deleteMultipleMessagesResult(set: HashSet<Long>) {
    // postValue lets this flag be set from a background thread, since deleteMultipleMessages runs
    // this on Dispatchers.IO.
    isVoicemailLoading.postValue(true)
    val deleteResult = voicemailsManager.deleteMessagesById(set)
    isVoicemailLoading.postValue(false)
    // Any status not listed below emits no snackbar.
    when (deleteResult.status) {
        ApiResult.Status.SUCCESS -> {
            snackBarState.emit(
                SnackbarState(
                    messageResId = R.plurals.voicemail_deleted,
                    actionLabel = R.string.dismiss,
                    message = mutableListOf(set.size, set.size)
                )
            )
        }
        ApiResult.Status.NoNetworkConnection -> {
            snackBarState.emit(
                SnackbarState(
                    messageResId = R.string.request_failed_message,
                    actionLabel = R.string.dismiss
                )
            )
        }

        ApiResult.Status.ERROR -> {
            snackBarState.emit(
                SnackbarState(
                    messageResId = R.string.refresh_failed,
                    actionLabel = R.string.dismiss
                )
            )
        }

        else -> {
        }
    }
}
