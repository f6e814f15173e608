/*
 * Shares one process-wide mutex and an IO-dispatcher coroutine scope among callers.
 */
package com.valsaro.visualvoicemail.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex

object ErrorLocks {
    val lock: Mutex = Mutex()
    val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)
}
