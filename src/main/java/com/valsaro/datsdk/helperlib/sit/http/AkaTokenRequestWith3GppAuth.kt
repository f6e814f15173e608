package com.valsaro.datsdk.helperlib.sit.http

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.auth.model.ParcelableFactory
import java.util.concurrent.atomic.AtomicInteger

/**
 * A carrier token request to SES: without a challenge answer it asks for the AKA challenge
 * (first call); with the SIM's answer and the first call's message id it asks for the token.
 */
@Keep
class AkaTokenRequestWith3GppAuth(@JvmField val request: Request) : Parcelable {

    constructor(deviceId: String, imsiEap: String) :
        this(Request(nextMessageId.incrementAndGet(), imsiEap, deviceId))

    constructor(messageId: Int, deviceId: String, imsiEap: String, akaChallengeRsp: String) :
        this(Request(messageId, imsiEap, deviceId, akaChallengeRsp))

    constructor(parcel: Parcel) :
        this(Request(parcel.readInt(), parcel.readString()!!, parcel.readString()!!, parcel.readString()))

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(request.messageId)
        dest.writeString(request.imsiEap)
        dest.writeString(request.deviceId)
        dest.writeString(request.akaChallengeRsp)
    }

    override fun describeContents(): Int = 0

    companion object {
        private val nextMessageId = AtomicInteger()

        @JvmField
        val CREATOR: Parcelable.Creator<AkaTokenRequestWith3GppAuth> = ParcelableFactory(5)
    }
}
