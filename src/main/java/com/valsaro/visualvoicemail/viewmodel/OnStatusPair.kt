/*
 * Forwards the pair's status to retrieveAccountStatus; the Boolean second value is ignored.
 */
package com.valsaro.visualvoicemail.viewmodel

import com.valsaro.visualvoicemail.account.model.UserStatus

internal fun InboxViewModel.onStatusPair(statusTfa: Pair<UserStatus, Boolean>) {
    retrieveAccountStatus(statusTfa.first)
}
