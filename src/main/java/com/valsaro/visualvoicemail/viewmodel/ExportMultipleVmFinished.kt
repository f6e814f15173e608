/*
 * Turns message selection mode off and does no other work.
 */
package com.valsaro.visualvoicemail.viewmodel

fun InboxViewModel.exportMultipleVmFinished() {
    setMessagesSelectionMode(false)
}
