/*
 * Carries the msisdn part of an authentication result: response code, msisdn, a message and a
 * success flag, read from JSON keys through SerializedName. The message is private, so outside
 * code can change it only through setMkEmptyMessage, yet it still takes part in equals, hashCode
 * and toString.
 */
package auth.status

import com.google.gson.annotations.SerializedName

class MSISDNItem(
    @SerializedName("response-code")
    var responseCode: Int? = null,
    @SerializedName("msisdn")
    val msisdn: String = "",
    @SerializedName("message")
    private var message: String? = "",
    var isSuccessful: Boolean = false,
) {
    /**
     * Replaces any parsed or passed-in message with a fixed text.
     */
    fun setMkEmptyMessage() {
        message = "MK is empty byte"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is MSISDNItem) return false

        if (responseCode != other.responseCode) return false
        if (msisdn != other.msisdn) return false
        if (message != other.message) return false
        if (isSuccessful != other.isSuccessful) return false

        return true
    }

    override fun hashCode(): Int {
        var result = responseCode?.hashCode() ?: 0
        result = 31 * result + msisdn.hashCode()
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + (if (isSuccessful) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "MSISDNItem(responseCode=" + responseCode + ", msisdn=" + msisdn + ", message=" + message +
            ", isSuccessful=" + isSuccessful + ")"
    }
}
