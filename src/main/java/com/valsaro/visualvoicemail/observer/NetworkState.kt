/*
 * Lists the network states, and only CONNECTED reports true from isConnected.
 */
package com.valsaro.visualvoicemail.observer

enum class NetworkState(private val isConnected: Boolean) {
    CONNECTED(true),
    DISCONNECTED(false),
    UNINITIALIZED(false);

    fun isConnected(): Boolean {
        return isConnected
    }
}
