package com.valsaro.visualvoicemail.auth

import com.valsaro.visualvoicemail.data.database.entity.AuthData
import kotlinx.coroutines.CoroutineScope

/**
 * Configuration options for [AuthenticationManager.activateVVM] operation.
 */
class ActivateVVMOptions private constructor(
    val authData: AuthData,
    val newVMPin: String?,
    val oldVMPin: String?,
    val coroutineScope: CoroutineScope,
    val callbacks: OnActivateVVMCallbacks?
) {

    /**
     * Builder for constructing ActivateVVMOptions.
     */
    class Builder {
        /**
         * build() does not check this; if setAuthData was never called, build() throws
         * UninitializedPropertyAccessException when it reads it.
         */
        private lateinit var authData: AuthData
        /**
         * Both PINs stay null unless setVMPin is called, and that call always sets them together.
         */
        private var newPin: String? = null
        private var oldPin: String? = null
        private var callbacks: OnActivateVVMCallbacks? = null
        private lateinit var coroutineScope: CoroutineScope

        /**
         * Sets the new and the old VM PIN.
         */
        fun setVMPin(newPin: String, oldPin: String) = apply {
            this.newPin = newPin
            this.oldPin = oldPin
        }

        /**
         * Sets the AuthData required for activation.
         */
        fun setAuthData(authData: AuthData) = apply { this.authData = authData }

        /**
         * Sets the callbacks for activation events.
         */
        fun setCallbacks(callbacks: OnActivateVVMCallbacks) = apply { this.callbacks = callbacks }

        /**
         * Sets the coroutine scope for async operations.
         */
        fun setCoroutineScope(coroutineScope: CoroutineScope) = apply { this.coroutineScope = coroutineScope }

        /**
         * Builds the ActivateVVMOptions instance.
         * @throws IllegalArgumentException if the coroutine scope is missing
         */
        fun build(): ActivateVVMOptions {
            // The scope is checked first, so a missing scope fails with IllegalArgumentException
            // before a missing authData can fail.
            require(::coroutineScope.isInitialized) { "set Coroutine Scope using `setCoroutineScope`" }
            return ActivateVVMOptions(
                authData,
                newPin, oldPin, coroutineScope, callbacks
            )
        }
    }

    /**
     * Callbacks for VVM activation lifecycle events.
     */
    interface OnActivateVVMCallbacks {
        /** Called when VM PIN setup is required. */
        fun onVVMPinSetupRequired()
        /** Called when VVM activation completes successfully. */
        fun onActivateVVMCompleted()
        /** Called when VVM activation fails. */
        fun onActivateVVMFailed(exception: ActivateVVMException)
    }

    companion object {
        /** Creates a new Builder instance. */
        fun builder() = Builder()
    }
}
