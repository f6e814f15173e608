/*
 * Holds the outcome of an authentication request: the JSON-mapped fields, three flags for the
 * caller and a nested MSISDNItem. Equality, hashing and text form are written by hand and cover
 * all nine properties, so two statuses match only when every field, including the nested item,
 * matches.
 */
package auth.status

import com.google.gson.annotations.SerializedName

/**
 * SerializedName maps the hyphenated JSON keys; the three Boolean flags and msisdnItem carry no
 * annotation, so Gson uses their property names.
 */
class AuthenticationStatus(
    @SerializedName("response-code")
    var responseCode: Int? = null,
    @SerializedName("msisdn")
    val msisdn: String = "",
    @SerializedName("service-instance-token")
    val serviceInstanceToken: String = "",
    @SerializedName("expiration-date")
    val expirationDate: String = "",
    @SerializedName("message")
    var message: String? = "",
    var isSuccessful: Boolean = false,
    var shouldFallbackToIp: Boolean = false,
    var shouldShowError: Boolean = false,
    val msisdnItem: MSISDNItem = MSISDNItem(),
) {
    /**
     * Checks each property in turn and returns false at the first mismatch; msisdnItem defers to
     * MSISDNItem.equals, and the nullable responseCode and message match when both are null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is AuthenticationStatus) return false

        if (responseCode != other.responseCode) return false
        if (msisdn != other.msisdn) return false
        if (serviceInstanceToken != other.serviceInstanceToken) return false
        if (expirationDate != other.expirationDate) return false
        if (message != other.message) return false
        if (isSuccessful != other.isSuccessful) return false
        if (shouldFallbackToIp != other.shouldFallbackToIp) return false
        if (shouldShowError != other.shouldShowError) return false
        if (msisdnItem != other.msisdnItem) return false

        return true
    }

    /**
     * Folds fields in the same order as equals, null becoming 0 and booleans 1 or 0; e.g.
     * responseCode 200 starts result at 200, then 6200 plus msisdn's hash.
     */
    override fun hashCode(): Int {
        var result = responseCode?.hashCode() ?: 0
        result = 31 * result + msisdn.hashCode()
        result = 31 * result + serviceInstanceToken.hashCode()
        result = 31 * result + expirationDate.hashCode()
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + (if (isSuccessful) 1 else 0)
        result = 31 * result + (if (shouldFallbackToIp) 1 else 0)
        result = 31 * result + (if (shouldShowError) 1 else 0)
        result = 31 * result + msisdnItem.hashCode()
        return result
    }

    /**
     * The text includes msisdn and serviceInstanceToken as they are.
     */
    override fun toString(): String {
        return "AuthenticationStatus(responseCode=" + responseCode + ", msisdn=" + msisdn +
            ", serviceInstanceToken=" + serviceInstanceToken + ", expirationDate=" + expirationDate +
            ", message=" + message + ", isSuccessful=" + isSuccessful +
            ", shouldFallbackToIp=" + shouldFallbackToIp + ", shouldShowError=" + shouldShowError +
            ", msisdnItem=" + msisdnItem + ")"
    }
}
