package com.valsaro.visualvoicemail.model.preferences

import com.google.gson.Gson
import com.valsaro.visualvoicemail.account.model.UserStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

// Parses each stored JSON string into a UserStatus.
internal fun Flow<String?>.mapUserStatus(): Flow<UserStatus?> = map { value ->
    Gson().fromJson(value, UserStatus::class.java)
}
