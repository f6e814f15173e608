/*
 * Models an authorization code response that is converted to and from JSON with the shared
 * JsonUtils.gson, while SerializedName maps the snake_case keys onto the properties. Reading
 * accepts either a user_id or a uuid key for uuid, but writing emits user_id. fromJson builds an
 * instance from a JSON string and toJsonString serializes it back. writeToParcel writes the same
 * values into a Parcel.
 */
package com.valsaro.commonssdk.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.valsaro.commonssdk.utils.JsonUtils
import com.google.gson.annotations.SerializedName
import app.auth.model.ParcelableFactory

@Keep
data class AuthCode(
    val code: String? = null,
    @SerializedName("sso_session_id")
    val ssoSessionId: String? = null,
    @SerializedName("sso_session_ttl")
    val ssoSessionTtl: String? = null,
    @SerializedName(value = "user_id", alternate = ["uuid"])
    val uuid: String? = null,
    @SerializedName("session_number")
    val sessionNumber: String? = null,
    val statusCode: String? = null,
    @SerializedName("redirect_uri")
    val redirectUri: String? = null,
    @SerializedName("user_input")
    val userInputString: String? = null,
    @SerializedName("refresh_token")
    val refreshToken: String? = null,
    val userInput: UserInput? = null
) : Parcelable {

    /**
     * Writes the nine string properties in declaration order, ahead of the userInput entry.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(ssoSessionId)
        parcel.writeString(ssoSessionTtl)
        parcel.writeString(uuid)
        parcel.writeString(sessionNumber)
        parcel.writeString(statusCode)
        parcel.writeString(redirectUri)
        parcel.writeString(userInputString)
        parcel.writeString(refreshToken)
        // Marker 0 for a null userInput, 1 followed by its content otherwise
        val userInput = this.userInput
        if (userInput == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            userInput.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AuthCode> = ParcelableFactory(13)

        @JvmStatic
        fun fromJson(jsonString: String): AuthCode {
            return JsonUtils.gson.fromJson(jsonString, AuthCode::class.java)
        }
    }
    /**
     * Uses the same Gson instance as fromJson, so keys come out under the SerializedName names.
     */
    fun toJsonString() : String?{
        return JsonUtils.gson.toJson(this)
    }
}
