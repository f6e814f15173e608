/*
 * Empty action for the network-failure snackbar, so pressing dismiss does nothing further.
 */
package com.valsaro.visualvoicemail.viewmodel

internal object CurrentUserStatusNoOp : () -> Unit {
    override fun invoke() {}
}
