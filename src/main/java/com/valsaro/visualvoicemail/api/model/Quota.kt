/*
 * Models quota figures decoded by kotlinx.serialization from lowercase keys; any field missing
 * from the payload stays null.
 */
package com.valsaro.visualvoicemail.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Quota(
    @SerialName("maxnumberofallowedobjects")
    val maxNumberOfAllowedObjects: Int? = null,
    @SerialName("currentobjectcount")
    val currentObjectCount: Int? = null,
    @SerialName("maxallowedstorage")
    val maxAllowedStorage: Int? = null,
    @SerialName("utilizedstorage")
    val utilizedStorage: Int? = null,
) {
    /**
     * Gives the remaining object slots, e.g. a max of 100 and a current count of 40 gives 60; null
     * if either count is missing.
     */
    fun offset(): Int? {
        if (currentObjectCount != null && maxNumberOfAllowedObjects != null) {
            return maxNumberOfAllowedObjects - currentObjectCount
        }
        return null
    }
}
