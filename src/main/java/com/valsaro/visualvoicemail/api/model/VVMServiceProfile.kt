/*
 * Holds a voicemail service profile that Gson maps to and from JSON through the lowercase
 * @SerializedName keys; only the email flag, email address list and SMS flag can be reassigned.
 */
package com.valsaro.visualvoicemail.api.model

import com.google.gson.annotations.SerializedName

data class VVMServiceProfile (
    @SerializedName("newusertutorial") val newUserTutorial: Boolean,
    @SerializedName("classofservice") val classOfService: String,
    @SerializedName("blocked") val blocked: Boolean,
    @SerializedName("language") val language: String,
    @SerializedName("vmtoemail") var vmToEmail: Boolean,
    @SerializedName("emailaddresses") var emailAddress: List<String>,
    @SerializedName("vvm") val vvm: Boolean,
    @SerializedName("vmtotranscriptlanguage") val vmToTranscriptLanguage: String,
    @SerializedName("vmtosms") var vmToSMS: Boolean
)
