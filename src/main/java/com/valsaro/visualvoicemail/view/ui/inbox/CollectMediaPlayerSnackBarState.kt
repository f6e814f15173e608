/*
 * Collects media player snackbar states and shows each one over the detail pager, resolving the
 * text resource and attaching the state's action.
 */
package com.valsaro.visualvoicemail.view.ui.inbox

import com.valsaro.visualvoicemail.utils.DialogsUtil

internal suspend fun InboxDetailPagerFragment.collectMediaPlayerSnackBarState() {
    mediaPlayerViewModel.snackBarState.collect { snackbarState ->
        DialogsUtil.showSnackbar(
            inboxDetailPager,
            getString(snackbarState.snackbarText),
            snackbarState.actionText,
            snackbarState.action
        )
    }
}
