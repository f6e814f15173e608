package com.valsaro.visualvoicemail.model.preferences

import com.google.gson.Gson
import com.valsaro.visualvoicemail.account.model.SupportedFeature
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

// Parses each stored JSON array into a list of features; an absent array yields an empty list.
internal fun Flow<String?>.mapSupportedFeatures(): Flow<List<SupportedFeature>> = map { value ->
    Gson().fromJson(value, Array<SupportedFeature>::class.java)?.toList() ?: emptyList()
}
