/*
 * Event pairing an operation name with the status text that Processor emits and logs.
 */
package com.valsaro.commonssdk

import androidx.annotation.Keep

@Keep
data class StatusMessage(val name: String, val msg: String): Event() {
    override fun toString(): String = "Name: $name - msg: $msg"
}
