/*
 * Supplies a no-argument function that returns false on every call.
 */
package com.valsaro.visualvoicemail.view.ui.inbox

private object AlwaysFalseSupplier : () -> Boolean {
    override fun invoke() = false
}
