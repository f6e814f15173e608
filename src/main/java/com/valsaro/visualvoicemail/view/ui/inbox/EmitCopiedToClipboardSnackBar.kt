/*
 * Emits a copied-to-clipboard snackbar with a dismiss label into the inbox snackbar flow that
 * collectInboxSnackBarState displays.
 */
package com.valsaro.visualvoicemail.view.ui.inbox

import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.view.ui.util.SnackbarState

private suspend fun InboxDetailPagerFragment.emitCopiedToClipboardSnackBar() {
    inboxViewModel.snackBarState.emit(
        SnackbarState(
            R.string.copied_to_clipboard,
            R.string.dismiss
        )
    )
}
