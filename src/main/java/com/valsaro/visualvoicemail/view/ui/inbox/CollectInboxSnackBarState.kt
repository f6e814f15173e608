/*
 * Collects inbox snackbar states and shows each one on the detail pager layout with its
 * actionText, formatting a quantity string only when otherValues is a list.
 */
package com.valsaro.visualvoicemail.view.ui.inbox

import com.valsaro.visualvoicemail.utils.DialogsUtil

internal suspend fun InboxDetailPagerFragment.collectInboxSnackBarState() {
    inboxViewModel.snackBarState.collect { snackbarState ->
        // Quantity strings take the count and the format argument from the Int values in otherValues.
        val text = if (snackbarState.otherValues == null ||
            snackbarState.otherValues !is List<*>
        ) {
            getString(snackbarState.snackbarText)
        } else {
            // With otherValues listOf("x", 2, 5), the Ints are [2, 5], so 2 selects the plural
            // form and 5 fills the format.
            mApplication.resources.getQuantityString(
                snackbarState.snackbarText,
                snackbarState.otherValues.filterIsInstance<Int>()[0],
                snackbarState.otherValues.filterIsInstance<Int>()[1]
            )
        }
        DialogsUtil.showSnackbar(
            binding.inboxDetailPagerLayout,
            text,
            snackbarState.actionText
        )
    }
}
