package com.valsaro.visualvoicemail.utils

import com.appdynamics.eumagent.runtime.private_.v0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.i0_2
import kotlinx.coroutines.sync.Mutex

/**
 * One Mutex and one CoroutineScope, created once and shared by every caller of this object.
 */
object ErrorLocks {
    val lock: Mutex = v0_2.a()
    val scope: CoroutineScope = ba.a.a(i0_2.b)
}
