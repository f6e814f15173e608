package com.valsaro.visualvoicemail.viewmodel

suspend fun InboxViewModel.exportWorkflowAction(messageId: Long?) {
    // A null id falls through to exportMultipleVM with no explicit ids.
    if (messageId != null) {
        exportVm(messageId)
    } else {
        exportMultipleVM()
    }
}
