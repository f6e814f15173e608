package com.valsaro.visualvoicemail.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Visual Voicemail user profile.
 */
@Serializable
data class VMProfileBody(
    val id: Long? = null,
    val blocked: Boolean? = null,

    @SerialName("classofservice")
    val classOfService: String? = null,

    @SerialName("emailaddresses")
    val emailAddresses: List<String>? = null,
    val language: String? = null,

    @SerialName("newusertutorial")
    val newUserTutorial: Boolean? = null,

    @SerialName("vmtoemail")
    val vmToEmail: Boolean? = null,

    @SerialName("vmtosms")
    val vmToSms: Boolean? = null,
    val vvm: Boolean? = null,

    @SerialName("vmtotranscriptlanguage")
    val vmToTranscriptLanguage: String? = null
)
