/*
 * Implements AuthenticationManager with a simulated sign-in. It delegates activation,
 * initialization and the airplane-mode check to the wrapped AuthenticationManagerImpl.
 * Authentication itself waits three seconds and returns mock auth data for the subscription.
 * authenticate runs authenticateCo on the caller's scope and reports the outcome through
 * callbacks. refreshAuth first requires active stored auth data and then reuses the same path.
 */
package com.valsaro.visualvoicemail.auth

import android.app.Application
import com.valsaro.visualvoicemail.data.database.entity.AuthData
import com.valsaro.visualvoicemail.timber.Timber
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AuthenticationManagerMockImpl(private val authenticationManagerImpl: AuthenticationManagerImpl) : AuthenticationManager {

    override fun activateVVM(options: ActivateVVMOptions) {
        authenticationManagerImpl.activateVVM(options)
    }
    override fun authenticate(options: AuthOptions) {
        // If options.coroutineScope is null, nothing is launched and no callback fires.
        options.coroutineScope?.launch(Dispatchers.IO) {
            try {
                Timber.d("mock authentication")
                val authData = authenticateCo(options)
                options.callbacks?.onAuthenticationCompleted(authData)
            } catch (e: AuthenticationException) {
                options.callbacks?.onAuthenticationFailed(e)
            }
        }
    }

    override suspend fun authenticateCo(options: AuthOptions): AuthData {
        // Airplane mode is the only condition that makes the mock fail, and it fails before the
        // three-second wait.
        if (authenticationManagerImpl.connectivity.isAirplaneModeOn()) {
            throw AuthenticationException.NetworkException.NoNetworkConnectionException()
        }
        delay(3.seconds)
        val authData = AuthenticationManager.getMockAuthData(options.subId)
        Timber.d("mock authentication Co")
        return authData
    }

    override fun init(app: Application, endpoint: String) {
        this.authenticationManagerImpl.init(app, endpoint)
    }

    @Throws(AuthenticationException::class)
    override suspend fun refreshAuth(
        options: AuthOptions
    ): AuthData {

        val authData = this.authenticationManagerImpl.authDataRepository.getAuthData()
        // A missing record and an isActive of null or false are both refused, so refresh never
        // creates auth data from nothing.
        if (authData == null ||
            authData.isActive != true
        ) {
            Timber.tag("AuthenticationManager").i("cannot perform refresh tokens, likely New SIM Detected")
            throw AuthenticationException.InvalidOperationException("cannot Perform refresh Auth, likely New SIM Detected")
        }
        return authenticateCo(options)
    }
}
