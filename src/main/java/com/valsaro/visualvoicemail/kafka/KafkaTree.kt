/*
 * A Timber tree that passes each loggable entry's priority, tag and message to a callback,
 * dropping the throwable.
 */
package com.valsaro.visualvoicemail.kafka

import com.valsaro.visualvoicemail.timber.Tree

class KafkaTree(val onLogListener : (Int, String?, String) -> Unit): Tree() {
    override fun isLoggable(tag: String?, priority: Int): Boolean {
        return priority>= logLevel
    }

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        onLogListener(priority, tag, message)
    }
}
