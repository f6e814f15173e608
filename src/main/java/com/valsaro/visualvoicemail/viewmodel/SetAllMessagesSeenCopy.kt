package com.valsaro.visualvoicemail.viewmodel

import com.valsaro.visualvoicemail.data.Flags
import com.valsaro.visualvoicemail.data.model.Message

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun InboxViewModel.markUnreadMessagesSeen(
    currentMessagesList: List<Message>
) {
    // Only messages whose flag equals Flags.Unread.value are sent for marking.
    val messagesUnSeen: List<Message> =
        currentMessagesList.filter { it.flag == Flags.Unread.value }
            .map { it.copy() }
    val count = messagesUnSeen.size

    // The flag update request runs on the IO dispatcher.
    withContext(Dispatchers.IO) {
        updateSeenFlags(messagesUnSeen, count)
    }
}
