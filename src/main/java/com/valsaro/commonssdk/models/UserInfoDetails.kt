/*
 * Holds a user's profile, two lists of line items and an open-ended map, and flattens them into a
 * Parcel in a fixed order. The profile and the map each get a 0/1 presence flag, and each list
 * gets its size before its items. userInfoHashMap separately takes one nested entry from the map
 * and turns it into a plain HashMap by passing it through Gson JSON.
 */
package com.valsaro.commonssdk.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import app.auth.model.ParcelableFactory

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valsaro.exceptionhandlersdk.utils.AsdkLog

import java.lang.reflect.Type

/**
 * Parcelable data class containing detailed user information including IAM profile,
 * associated lines, extended lines, and additional user info map
 */
@Keep
data class UserInfoDetails(
    val iamProfile: IamProfile? = null,
    val associatedLines: List<AssociatedLinesItem> = emptyList(),
    val extendedLines: List<ExtendedLinesItem> = emptyList(),
    var userInfoMap: LinkedHashMap<String, Any>? = null
) : Parcelable {

    var userInfoJsonString: String? = null

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (iamProfile == null) dest.writeInt(0) else {
            dest.writeInt(1)
            iamProfile.writeToParcel(dest, flags)
        }
        dest.writeInt(associatedLines.size)
        associatedLines.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(extendedLines.size)
        extendedLines.forEach { it.writeToParcel(dest, flags) }
        if (userInfoMap == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(userInfoMap!!.size)
            // Each entry goes out as a key string, then Parcel.writeValue of the value, so every
            // value must be a type writeValue accepts.
            userInfoMap!!.forEach { entry -> dest.writeString(entry.key); dest.writeValue(entry.value) }
        }
    }

    val userInfoHashMap: HashMap<String, Any>?
        get() {
            var userInfoMapHash: HashMap<String, Any>? = null
            userInfoMap?.let {
                // When both keys exist, "userInfo" wins; with neither, the getter returns null.
                // For example, {"userInfo": {"a": 1}} yields a HashMap with "a" mapped to 1.0,
                // since Gson reads untyped numbers as doubles.
                if (it.containsKey("userInfo") || it.containsKey("userInfoMap")) {
                    val gson = Gson()
                    val userInfoJson = gson.toJson(
                        if (it.containsKey("userInfo")) it["userInfo"] else it["userInfoMap"]
                    )
                    AsdkLog.d("Linked map Str:$userInfoJson")
                    @Suppress("UNCHECKED_CAST")
                    userInfoMapHash = gson.fromJson(userInfoJson, TypeToken.get(HashMap::class.java as Type))
                        as HashMap<String, Any>?
                }
            }
            return userInfoMapHash
        }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserInfoDetails> = ParcelableFactory(15)
    }
}
