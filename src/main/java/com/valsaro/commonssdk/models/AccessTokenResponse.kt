/*
 * Holds a token request's result: an optional access token, an optional auth code, session actions
 * and an action string, plus status fields set after construction. equals and hashCode compare
 * only the four constructor values, and writeToParcel writes only those same values.
 */
package com.valsaro.commonssdk.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.valsaro.commonssdk.sessionaction.SessionAction
import app.auth.model.ParcelableFactory

@Keep
data class AccessTokenResponse
constructor(
    val accessToken: AccessToken? = null,
    val authCode: AuthCode? = null,
    val sessionActions: List<SessionAction> = ArrayList(),
    val action: String? = null
) : Parcelable {
    // These body properties sit outside the constructor, so equals, hashCode and writeToParcel all
    // ignore them.
    var userIsBioRegistered: Boolean = false

    var responseCode: Int = -1

    var errorMessage: String? = null

    var errorDescription: String? = null

    var sprintUserCallBackData: SprintUserCallBackData? = null


    // Two responses that differ only in responseCode or errorMessage still compare equal here.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AccessTokenResponse) return false
        if (accessToken != other.accessToken) return false
        if (authCode != other.authCode) return false
        if (sessionActions != other.sessionActions) return false
        if (action != other.action) return false

        return true
    }

    // Adds each action's getRemStringObject() text in list order, each followed by line breaks
    // that trimIndent leaves once it strips the indent. An empty list gives an empty string.
    fun getSessionActionsString(): String {
        var string = StringBuilder()
        if (sessionActions.isNotEmpty()) {
            sessionActions.forEach {
                string.append(
                    """
            ${it.getRemStringObject()}
    
    
    """.trimIndent()
                )
            }
        }
        return string.toString()
    }

    override fun hashCode(): Int {
        var result = accessToken?.hashCode() ?: 0
        result = 31 * result + (authCode?.hashCode() ?: 0)
        result = 31 * result + sessionActions.hashCode()
        result = 31 * result + (action?.hashCode() ?: 0)
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    // Layout: marker and accessToken, marker and authCode, the list size then each action, then
    // action. Example: no token, a code and two actions write 0, 1, code, 2, action, action,
    // action string.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are preceded by a marker: 0 for null, 1 for present
        val accessToken = this.accessToken
        if (accessToken == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            accessToken.writeToParcel(parcel, flags)
        }
        val authCode = this.authCode
        if (authCode == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            authCode.writeToParcel(parcel, flags)
        }
        parcel.writeInt(sessionActions.size)
        for (sessionAction in sessionActions) {
            sessionAction.writeToParcel(parcel, flags)
        }
        parcel.writeString(action)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccessTokenResponse> = ParcelableFactory(4)
    }
}
