package com.valsaro.visualvoicemail.auth

import com.valsaro.visualvoicemail.data.database.entity.AuthData
import kotlinx.coroutines.CoroutineScope

/**
 * Configuration options for [AuthenticationManager.authenticate] and [AuthenticationManager.refreshAuth] operations.
 */
class AuthOptions private constructor(val subId: Int, val dataSubId: Int,
                                      val authType: AuthType?, val fcmToken: String,
                                      val callbacks: OnAuthenticateCallbacks?,
                                      val coroutineScope: CoroutineScope?) {

    /**
     * Supported authentication mechanisms.
     */
    enum class AuthType(val value: Int) {
        /** IP-based authentication. */
        IpAuth(1),
        /** EAP-AKA authentication (EAP Authentication and Key Agreement). */
        EapAka(2)
    }

    /**
     * Builder for constructing AuthOptions.
     */
    class Builder {
        /**
         * If setSim is never called, subscription ID 0 is passed to AuthOptions.
         */
        private var subId: Int = 0
        /**
         * -1 is what AuthOptions gets when no preferred data subscription is set.
         */
        private var dataSubId: Int = -1

        /**
         * Left null unless setAuthType is called, so AuthOptions.authType may be null.
         */
        private var authType: AuthType? = null
        /**
         * build() reads this unchecked, so a missing token fails with
         * UninitializedPropertyAccessException when build() is called.
         */
        private lateinit var fcmToken: String
        private var callbacks: OnAuthenticateCallbacks? = null
        /**
         * Unlike ActivateVVMOptions, no scope is required here; AuthOptions takes null when none
         * is set.
         */
        private var coroutineScope: CoroutineScope? = null

        /**
         * Sets the subscription ID of the SIM on which authentication will be performed.
         */
        fun setSim(subId: Int) = apply { this.subId = subId }

        /**
         * Sets the preferred subscription ID for data connection during authentication.
         */
        fun setDefaultDataSubId(subId: Int) = apply { this.dataSubId = subId }

        /**
         * Sets the authentication type.
         */
        fun setAuthType(authType: AuthType) = apply { this.authType = authType }

        /**
         * Sets the Firebase Cloud Messaging token for push notifications.
         */
        fun setFirebaseMessagingToken(token: String) = apply { this.fcmToken = token }

        /**
         * Sets the callbacks for authentication events.
         */
        fun setCallbacks(callbacks: OnAuthenticateCallbacks) = apply { this.callbacks = callbacks }

        /**
         * Sets the coroutine scope for async operations.
         */
        fun setCoroutineScope(scope: CoroutineScope) = apply { this.coroutineScope = scope }

        /**
         * Builds the AuthOptions instance.
         * @throws UninitializedPropertyAccessException if the messaging token is missing
         */
        fun build() = AuthOptions(subId, dataSubId, authType, fcmToken, callbacks, coroutineScope)
    }

    /**
     * Callbacks for authentication lifecycle events.
     */
    interface OnAuthenticateCallbacks {
        /** Called when authentication completes successfully with valid [authData]. */
        fun onAuthenticationCompleted(authData: AuthData)
        /** Called when authentication fails with [exception] details. */
        fun onAuthenticationFailed(exception: AuthenticationException)
    }

    companion object {
        /** Creates a new Builder instance. */
        fun builder() = Builder()
    }
}
