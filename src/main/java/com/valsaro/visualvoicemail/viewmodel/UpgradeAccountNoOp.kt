/*
 * Empty no-argument callback for upgrading an account; invoking it has no effect.
 */
package com.valsaro.visualvoicemail.viewmodel

internal object UpgradeAccountNoOp : () -> Unit {
    override fun invoke() {}
}
