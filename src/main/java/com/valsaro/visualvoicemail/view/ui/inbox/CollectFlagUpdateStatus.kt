/*
 * Collects flag update results from the inbox view model and shows a snackbar with msgIdsWithFlag
 * only for Error results.
 */
package com.valsaro.visualvoicemail.view.ui.inbox

import com.valsaro.visualvoicemail.data.FlagUpdateStatus

internal suspend fun InboxDetailPagerFragment.collectFlagUpdateStatus() {
    inboxViewModel.flagUpdateStatusSharedFlow.collect { updateStatus ->
        if (updateStatus is FlagUpdateStatus.Error) {
            showSnackBar(updateStatus.msgIdsWithFlag)
        }
    }
}
