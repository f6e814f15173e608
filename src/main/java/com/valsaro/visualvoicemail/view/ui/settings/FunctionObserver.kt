package com.valsaro.visualvoicemail.view.ui.settings

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer that forwards each change to a Kotlin function; equality is based on the wrapped function.
internal class FunctionObserver(private val function: (Any?) -> Unit) :
    Observer<Any?>,
    FunctionAdapter {

    override fun onChanged(value: Any?) = function(value)

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equal to any observer adapter wrapping the same function, so a fresh wrapper compares equal
     * to the one first registered.
     */
    override fun equals(other: Any?) =
        other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode() = getFunctionDelegate().hashCode()
}
