/*
 * Holds a location as short and long country strings, region, city, coordinates and zipcode, and
 * flattens it into a Parcel one field at a time.
 */
package com.valsaro.commonssdk.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.auth.model.ParcelableFactory

@Keep
data class Location(
    val country_short: String,
    val country_long: String,
    val region: String,
    val city: String,
    val latitude: Double,
    val longitude: Double,
    val zipcode: String,
) : Parcelable {
    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int = 0

    /**
     * Writes seven values in declaration order: four strings, two doubles, then zipcode. The
     * creator must read them back in exactly this order, or every later field is misread.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(country_short)
            writeString(country_long)
            writeString(region)
            writeString(city)
            writeDouble(latitude)
            writeDouble(longitude)
            writeString(zipcode)
        }

    }

    companion object{
        // Shared creator; the index selects which model it builds
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<Location> = ParcelableFactory<Location>(6) as Parcelable.Creator<Location>
    }
}
