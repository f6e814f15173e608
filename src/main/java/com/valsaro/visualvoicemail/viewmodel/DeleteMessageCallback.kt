package com.valsaro.visualvoicemail.viewmodel

/**
 * No-op callback passed along when deleting a message.
 */
internal object DeleteMessageCallback : () -> Unit {
    /**
     * Being an object, one shared instance serves every delete call.
     */
    override fun invoke() {}
}
