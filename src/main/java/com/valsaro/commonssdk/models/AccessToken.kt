/*
 * Carries a token and session response that Gson parses from JSON, and passes it between Android
 * components as a Parcelable. fromJson hands parsing to a shared JsonUtils instance, and
 * toJsonString serializes the object with Gson. The private Parcel constructor reads fields in
 * exactly the order writeToParcel writes them, so any field that is added or reordered must be
 * changed in both places together. The uuid field accepts either the "user_id" or the "uuid" JSON
 * key.
 */
package com.valsaro.commonssdk.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.valsaro.commonssdk.utils.JsonUtils

@Keep
data class AccessToken(
    @SerializedName("access_token") val token: String? = null,
    @SerializedName("access_token_type") val tokenType: String? = null,
    @SerializedName("access_token_ttl") val tokenTtl: Float = 0.0f,
    @SerializedName("code") val code: String? = null,
    @SerializedName("sso_session_id") val ssoSessionId: String? = null,
    @SerializedName("sso_session_ttl") val ssoSessionTtl: String? = null,
    @SerializedName("scope") val scope: String? = null,
    @SerializedName(value = "user_id", alternate = ["uuid"]) val uuid: String? = null,
    @SerializedName("tmobileid") val tmobileId: String? = null,
    @SerializedName("session_number") val sessionNumber: String? = null,
    @SerializedName("id_tokens") val accessIdTokens: ArrayList<HashMap<String, String?>?>,

    @SerializedName("user_input") val user_input: String? = null,
    @SerializedName("userInput") val userInput: UserInput? = null,

    @SerializedName("userInfoDetails") val userInfoDetails: UserInfoDetails? = null,

    @SerializedName("statusCode") val statusCode: String? = null,
    @SerializedName("redirect_uri") val redirectUri: String? = null,
    @SerializedName("refresh_token") val refresh_token: String? = null,
    @SerializedName("firstName") var firstName: String? = null,
    @SerializedName("refreshToken") val refreshToken: String? = null
) : Parcelable {

    /**
     * Declared in the class body, so the data-class equals, hashCode, copy and toString ignore it,
     * and writeToParcel does not write it.
     */
    var pendingNotificationResponseList: Array<PendingNotificationResponse>? = null

    fun setPendingPushNotifications(pendingNotificationResponse: Array<PendingNotificationResponse>?) {
        pendingNotificationResponseList = pendingNotificationResponse
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccessToken> = object : Parcelable.Creator<AccessToken> {
            override fun createFromParcel(parcel: Parcel): AccessToken = AccessToken(parcel)

            override fun newArray(size: Int): Array<AccessToken?> = arrayOfNulls(size)
        }

        /**
         * A single JsonUtils instance is shared by every fromJson call.
         */
        private val JSON_UTILS = JsonUtils()

        @JvmStatic
        fun fromJson(json: String?): AccessToken {
            return JSON_UTILS.fromAccessTokenJson(json)
        }
    }

    /**
     * Each read must match the type and position of the matching write in writeToParcel, because a
     * single mismatch shifts every field after it.
     */
    private constructor(parcelable: Parcel) : this(
        token = parcelable.readString(),
        tokenType = parcelable.readString(),
        tokenTtl = parcelable.readFloat(),
        code = parcelable.readString(),
        ssoSessionId = parcelable.readString(),
        ssoSessionTtl = parcelable.readString(),
        scope = parcelable.readString(),
        uuid = parcelable.readString(),
        tmobileId = parcelable.readString(),
        sessionNumber = parcelable.readString(),
        accessIdTokens = arrayListOf<HashMap<String, String?>?>().apply {
            // The id-token layout is the number of maps, then for each map its entry count
            // followed by key and value strings; for example, [{a=1}] is read as 1, 1, "a", "1".
            val size = parcelable.readInt()
            for (index in 0 until size) {
                val mSize = parcelable.readInt()
                val idTokens = hashMapOf<String, String?>()
                for (index1 in 0 until mSize) {
                    // The !! throws if a key was written as null.
                    idTokens[parcelable.readString()!!] = parcelable.readString()
                }
                add(idTokens)
            }
        },
        user_input = parcelable.readString(),
        userInput = if (parcelable.readInt() > 0) UserInput.CREATOR.createFromParcel(
            parcelable
        ) else null,
        userInfoDetails = if (parcelable.readInt() > 0) UserInfoDetails.CREATOR.createFromParcel(
            parcelable
        ) else null,
        statusCode = parcelable.readString(),
        redirectUri = parcelable.readString(),
        refresh_token = parcelable.readString(),
        firstName = parcelable.readString(),
        refreshToken = parcelable.readString()
    )

    fun toJsonString(): String {
        return JsonUtils.gson.toJson(this)
    }

    /**
     * Returns only the first id-token map; it throws on an empty list or when the first element is
     * null.
     */
    val idTokens: HashMap<String, String?>
        get() = accessIdTokens[0]!!

    /**
     * Zero means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(token)
        parcel.writeString(tokenType)
        parcel.writeFloat(tokenTtl)
        parcel.writeString(code)
        parcel.writeString(ssoSessionId)
        parcel.writeString(ssoSessionTtl)
        parcel.writeString(scope)
        parcel.writeString(uuid)
        parcel.writeString(tmobileId)
        parcel.writeString(sessionNumber)

        // Writes the size first so the constructor knows how many maps to read back.
        parcel.writeInt(accessIdTokens.size)
        for (tokens in accessIdTokens) {
            // The !! throws if the list holds a null map, so null entries cannot be parceled.
            parcel.writeInt(tokens!!.size)
            for (entry in tokens.entries) {
                parcel.writeString(entry.key)
                parcel.writeString(entry.value)
            }
        }

        parcel.writeString(user_input)
        // Writes a 1 or 0 presence flag before the nested object, which the constructor checks
        // with readInt() > 0 before it calls the nested CREATOR.
        if (userInput == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            userInput.writeToParcel(parcel, flags)
        }

        if (userInfoDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            userInfoDetails.writeToParcel(parcel, flags)
        }
        parcel.writeString(statusCode)
        parcel.writeString(redirectUri)
        parcel.writeString(refresh_token)
        parcel.writeString(firstName)
        parcel.writeString(refreshToken)
    }
}
