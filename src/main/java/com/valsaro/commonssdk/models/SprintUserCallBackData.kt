/*
 * Carries a status code and an optional JSON array across a Parcel; writeToParcel writes the int
 * first, then the array as its JSON text.
 */
package com.valsaro.commonssdk.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import app.auth.model.ParcelableFactory

import org.json.JSONArray

/**
 * Parcelable data class containing Sprint user callback information
 */
@Keep
data class SprintUserCallBackData(
    val statusCode: Int = 0,
    val sprintUrls: JSONArray?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(statusCode)
        // A null array is written as a null string, not as empty text.
        dest.writeString(sprintUrls?.toString())
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SprintUserCallBackData> = ParcelableFactory(10)
    }
}
