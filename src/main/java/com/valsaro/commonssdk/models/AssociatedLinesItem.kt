/*
 * A Parcelable model holding a bill cycle period and a list of link types. It is written to a
 * Parcel as the period string followed by the string list, with an empty list when no link types
 * are given.
 */
package com.valsaro.commonssdk.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.auth.model.ParcelableFactory

@Keep
data class AssociatedLinesItem(
        val billCyclePeriod: String? = null,
        val linkTypes: List<String> = emptyList()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(billCyclePeriod)
        parcel.writeStringList(linkTypes)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AssociatedLinesItem> = ParcelableFactory(12)
    }
}
