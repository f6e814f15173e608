/*
 * Builds the status/flag Pair that onStatusPair later takes apart.
 */
package com.valsaro.visualvoicemail.viewmodel

import com.valsaro.visualvoicemail.account.model.UserStatus

internal fun statusAndFlagPair(status: UserStatus, isTfa: Boolean) = status to isTfa
