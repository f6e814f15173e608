package com.valsaro.visualvoicemail.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Generic response model for endpoints that return just an object ID. */
@Serializable
data class GenericResponse(
    @SerialName("objectid") val objectId: String
)
