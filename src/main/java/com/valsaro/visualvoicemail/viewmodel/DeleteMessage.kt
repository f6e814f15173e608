/*
 * Deletes one voicemail by id through voicemailsManager, logs the result's message, then emits a
 * dismissible snackbar with the plural deleted-voicemail text.
 */
package com.valsaro.visualvoicemail.viewmodel

import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.view.ui.util.SnackbarState
import com.valsaro.visualvoicemail.timber.Timber

suspend fun InboxViewModel.deleteMessage(messageId: Long, singleMessage: HashSet<Long>) {
    val deleteMessageResult = voicemailsManager.deleteMessageById(messageId)
    Timber.tag("InboxViewModel").d(deleteMessageResult.message)
    // The snackbar is shown whatever the delete result was, and its count comes from
    // singleMessage.size, not from messageId.
    snackBarState.emit(
        SnackbarState(
            actionLabel = R.string.dismiss,
            messageResId = R.plurals.voicemail_deleted,
            message = mutableListOf(singleMessage.size, singleMessage.size),
            snackbarAction = { }
        )
    )
}
