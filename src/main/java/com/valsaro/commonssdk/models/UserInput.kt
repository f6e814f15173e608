/*
 * Holds a user's MSISDN and email and writes both to a Parcel as nullable strings, MSISDN first.
 */
package com.valsaro.commonssdk.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import app.auth.model.ParcelableFactory

/**
 * Parcelable data class representing user input data with MSISDN and email
 */
@Keep
data class UserInput(
    val msisdn: String? = null,
    val email: String? = null
) : Parcelable {

    fun getUserId(msisdnOptional: Boolean): String? {
        // When msisdnOptional is true, email comes first and MSISDN is the fallback, so email=null
        // with msisdn="123" gives "123"; when it is false, email is ignored.
        return if (msisdnOptional) email ?: msisdn else msisdn
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(msisdn)
        dest.writeString(email)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserInput> = ParcelableFactory(17)
    }
}
