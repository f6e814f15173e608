/*
 * Adapts a Boolean-returning function into a navigate-up listener whose equality and hash follow
 * the wrapped function.
 */
package com.valsaro.visualvoicemail.view.ui.inbox

class NavigateUpListenerAdapter(private val function: () -> Boolean) {
    fun onNavigateUp() = function()

    override fun equals(other: Any?) =
        other is NavigateUpListenerAdapter && function == other.function

    override fun hashCode() = function.hashCode()
}
