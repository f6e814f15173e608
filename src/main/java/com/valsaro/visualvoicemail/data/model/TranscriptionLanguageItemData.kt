/*
 * Plain, non-Parcelable holder of a language name with a mutable selection flag that defaults to
 * false.
 */
package com.valsaro.visualvoicemail.data.model

data class TranscriptionLanguageItemData(
    val languageName: String,
    var isSelected: Boolean = false,
)
