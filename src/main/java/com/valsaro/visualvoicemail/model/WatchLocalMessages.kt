package com.valsaro.visualvoicemail.model

import o4.e_2

suspend fun VvmKoinApplication.watchLocalMessages() {
    // refreshContactsFromMessages gets the lists from getAllLocalMessagesFlow.
    e_2.j(e_2.U(vmRepository.getAllLocalMessagesFlow())) { messageList ->
        refreshContactsFromMessages(messageList)
    }
}
