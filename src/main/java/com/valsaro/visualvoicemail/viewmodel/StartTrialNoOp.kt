/*
 * Empty no-argument callback for starting a trial; invoking it has no effect.
 */
package com.valsaro.visualvoicemail.viewmodel

internal object StartTrialNoOp : () -> Unit {
    override fun invoke() {}
}
