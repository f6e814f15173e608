package com.valsaro.visualvoicemail.view.ui.inbox

import androidx.lifecycle.Observer

/**
 * Observers wrapping equal functions are equal and hash alike.
 */
private class FunctionObserver<T>(private val function: (T?) -> Unit) : Observer<T> {
    override fun onChanged(value: T) {
        function(value)
    }

    override fun equals(other: Any?) =
        other is FunctionObserver<*> && function == other.function

    override fun hashCode() = function.hashCode()
}
