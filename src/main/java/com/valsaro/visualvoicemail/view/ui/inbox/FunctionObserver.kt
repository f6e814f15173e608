/*
 * Wraps a function as a LiveData Observer whose equality and hash follow the wrapped function, so
 * observers built from the same function compare equal.
 */
package com.valsaro.visualvoicemail.view.ui.inbox

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class FunctionObserver<T>(private val function: (T?) -> Unit) : Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: T) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        if (other is FunctionObserver<*>) return function == other.function
        // Other objects are unequal unless they are Observers that also implement FunctionAdapter.
        other as? Observer<*> ?: return false
        val adapter =
          other as? FunctionAdapter ?: return false
        return getFunctionDelegate() == adapter.getFunctionDelegate()
    }

    override fun hashCode() = getFunctionDelegate().hashCode()
}
