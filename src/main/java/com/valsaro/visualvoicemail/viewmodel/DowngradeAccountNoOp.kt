/*
 * Callback that does nothing when invoked, typed as a no-argument function.
 */
package com.valsaro.visualvoicemail.viewmodel

internal object DowngradeAccountNoOp : () -> Unit {
    override fun invoke() {}
}
