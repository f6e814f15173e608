package com.valsaro.datsdk.dat.model

import androidx.annotation.Keep

/**
 * Kinds of device authentication token: LDat (the device's own token), EDat (enriched with the
 * mobile network's view of the device) and AKADat (issued after SIM EAP-AKA authentication).
 */
@Keep
enum class DATType {
    LDat,
    EDat,
    AKADat
}
