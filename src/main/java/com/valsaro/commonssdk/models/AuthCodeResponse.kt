/*
 * Parcelable response holding an optional auth code, session actions and an action string from the
 * constructor, plus status, error and biometric fields set afterwards; Parcelize writes only the
 * constructor properties.
 */
package com.valsaro.commonssdk.models

import android.os.Parcelable
import androidx.annotation.Keep
import com.valsaro.commonssdk.sessionaction.SessionAction
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class AuthCodeResponse(

    var authCode: AuthCode? = null,
    val sessionActions: List<SessionAction> = mutableListOf(),
    val action: String? = null
) : Parcelable {
    /**
     * Stays -1 until assigned, so a new response counts as failed until the code is set to 200.
     */
    var responseCode: Int = -1

    var errorMessage: String? = null

    var errorDescription: String? = null

    /**
     * Whether the user has registered for biometrics.
     */
    var userIsBioRegistered: Boolean = false

    var sprintUserCallBackData: SprintUserCallBackData? = null

    /**
     * Appends each action's getRemStringObject() text followed by a line break, after trimIndent;
     * an empty list gives an empty string.
     */
    val sessionActionsString: String
        get() {
            val builder = StringBuilder()
            if (!sessionActions.isNullOrEmpty()) {
                sessionActions.forEach { action ->
                    builder.append(
                        """
            ${action.getRemStringObject()}
    
    """.trimIndent()
                    )
                }
            }
            return builder.toString()
        }

    fun isSuccess(): Boolean {
        return responseCode == 200
    }

    fun failed(): Boolean {
        return !isSuccess()
    }

    fun toErrorString(): String {
        return "Error: $errorMessage Description: $errorDescription"
    }
}
