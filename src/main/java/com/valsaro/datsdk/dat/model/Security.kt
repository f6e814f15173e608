/*
 * Wraps a single nullable server public key string.
 */
package com.valsaro.datsdk.dat.model

import androidx.annotation.Keep

@Keep
data class Security(val serverPublicKey: String?)
