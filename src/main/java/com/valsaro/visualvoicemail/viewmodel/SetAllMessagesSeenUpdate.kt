package com.valsaro.visualvoicemail.viewmodel

import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.api.ApiResult
import com.valsaro.visualvoicemail.api.model.Flag
import com.valsaro.visualvoicemail.data.FlagUpdateStatus
import com.valsaro.visualvoicemail.data.model.Message
import com.valsaro.visualvoicemail.timber.Jargs
import com.valsaro.visualvoicemail.timber.Timber
import com.valsaro.visualvoicemail.view.ui.util.SnackbarState

internal suspend fun InboxViewModel.updateSeenFlags(
    messagesUnSeen: List<Message>,
    count: Int
) {
    // Nothing unseen means no request and no emission.
    if (messagesUnSeen.isEmpty()) return

    val result = voicemailsManager.updateMessagesFlag(messagesUnSeen, Flag.SEEN)
    when (result.code) {
        // Client errors: report the failed seen-flag update per message
        in 400..499 -> {
            // Every message maps to SEEN, e.g. ids 5 and 7 give {5=SEEN, 7=SEEN}.
            val statusUpdates = messagesUnSeen.associate { it.id to Flag.SEEN }
            _flagUpdateStatusSharedFlow.emit(FlagUpdateStatus.Error(statusUpdates))
        }

        else -> {
            // All non-4xx results, success included, end here; only the no-network status shows a
            // snackbar.
            if (result.status == ApiResult.Status.NoNetworkConnection) {
                snackBarState.emit(SnackbarState(R.string.request_failed_message, R.string.dismiss))
            } else {
                Timber.tag("InboxViewModel").d("Message(s) marked as read", Jargs.int("count", count))
            }
        }
    }
}
