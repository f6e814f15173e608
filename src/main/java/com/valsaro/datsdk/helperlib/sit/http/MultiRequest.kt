/*
 * Carries carrier token requests across a Parcel: writeToParcel writes a typed list, which the
 * Parcel constructor reads back in order through the request's CREATOR.
 */
package com.valsaro.datsdk.helperlib.sit.http

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.auth.model.ParcelableFactory

/**
 * Several carrier token requests sent in one generic_devices call, in order.
 */
@Keep
class MultiRequest(@JvmField val requests: List<AkaTokenRequestWith3GppAuth>) : Parcelable {

    /**
     * A null list read back becomes an empty one.
     */
    constructor(parcel: Parcel) : this(parcel.createTypedArrayList(AkaTokenRequestWith3GppAuth.CREATOR).orEmpty())

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeTypedList(requests)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MultiRequest> = ParcelableFactory(7)
    }
}
