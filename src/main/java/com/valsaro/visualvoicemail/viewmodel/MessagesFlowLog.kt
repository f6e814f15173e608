package com.valsaro.visualvoicemail.viewmodel

import com.valsaro.visualvoicemail.data.model.Message
import com.valsaro.visualvoicemail.timber.Jargs
import com.valsaro.visualvoicemail.timber.Timber

internal fun logFlowMessages(messageList: List<Message>) {
    // Logs only the list size, never message contents; an empty list logs zero.
    Timber.tag("InboxViewModel")
        .d(
            "Flow messages",
            Jargs.int("messageListSize", messageList.size)
        )
}
