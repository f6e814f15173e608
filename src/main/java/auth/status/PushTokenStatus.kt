/*
 * Holds the outcome of a push token request: optional response code, a private message and a
 * success flag, all fixed at construction. Equality uses all three, so same code and flag with
 * different messages are unequal.
 */
package auth.status

import com.google.gson.annotations.SerializedName

class PushTokenStatus(
    @SerializedName("response-code")
    val responseCode: Int? = null,
    @SerializedName("message")
    private val message: String? = "",
    val isSuccessful: Boolean = false,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is PushTokenStatus) return false

        if (responseCode != other.responseCode) return false
        if (message != other.message) return false
        if (isSuccessful != other.isSuccessful) return false

        return true
    }

    /**
     * A null code or message adds 0; e.g. code 200, null message, successful gives (200*31+0)*31+1
     * = 192201.
     */
    override fun hashCode(): Int {
        var result = responseCode?.hashCode() ?: 0
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + (if (isSuccessful) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "PushTokenStatus(responseCode=" + responseCode + ", message=" + message +
            ", isSuccessful=" + isSuccessful + ")"
    }
}
