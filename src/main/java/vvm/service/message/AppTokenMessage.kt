/*
 * Gson model mapping the hyphenated JSON keys response-code, app-token and message-id onto Kotlin
 * properties.
 */
package vvm.service.message

import com.google.gson.annotations.SerializedName

data class AppTokenMessage(
    @SerializedName("response-code")
    val responseCode: Int = 0,

    @SerializedName("app-token")
    private val appToken: String = "",

    @SerializedName("message-id")
    private val messageId: Int = 0
)
