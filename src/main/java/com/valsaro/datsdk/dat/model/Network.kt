/*
 * Holds five device network identity strings, none of them nullable.
 */
package com.valsaro.datsdk.dat.model

import androidx.annotation.Keep

@Keep
data class Network(
    val msisdn: String,
    val imei: String,
    val imsi: String,
    val ggsnip: String,
    val sgsnip: String
)
