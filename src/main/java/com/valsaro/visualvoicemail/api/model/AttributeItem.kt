/*
 * Maps one named JSON attribute whose value arrives as a list of strings.
 */
package com.valsaro.visualvoicemail.api.model

import com.google.gson.annotations.SerializedName

data class AttributeItem(
    @SerializedName("name") var name: String = "",
    @SerializedName("value") var value: List<String>)
