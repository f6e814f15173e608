/*
 * First of three empty no-argument callbacks for ending a trial.
 */
package com.valsaro.visualvoicemail.viewmodel

internal object EndTrialNoOp1 : () -> Unit {
    override fun invoke() {}
}
