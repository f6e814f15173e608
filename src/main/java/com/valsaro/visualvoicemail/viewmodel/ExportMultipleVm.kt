/*
 * Builds an ExportMessages helper from the view model's dependencies and exports the current
 * selection as a list, passing null when none is set.
 */
package com.valsaro.visualvoicemail.viewmodel

import android.content.Context
import com.valsaro.visualvoicemail.model.inbox.ExportMessages

suspend fun InboxViewModel.exportMultipleVm(context: Context) {
    val exportMessages =
        ExportMessages(
            context,
            dataRepository,
            metricOperations,
            fileUtil
        )
    exportMessages.exportMultipleVM(
        messagesSelectedList.value?.toList()
    )
}
