/*
 * Second empty no-argument callback for ending a trial; invoking it has no effect.
 */
package com.valsaro.visualvoicemail.viewmodel

internal object EndTrialNoOp2 : () -> Unit {
    override fun invoke() {}
}
