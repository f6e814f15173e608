package com.valsaro.visualvoicemail.viewmodel

import android.content.Context

import com.valsaro.visualvoicemail.model.inbox.ExportMessages

/**
 * Wraps the single id in a list to reuse the multi-message export.
 */
suspend fun InboxViewModel.exportSingleMessage(context: Context, messageId: Long) {
    ExportMessages(context, dataRepository, metricOperations, fileUtil)
        .exportMultipleVM(listOf(messageId))
}
