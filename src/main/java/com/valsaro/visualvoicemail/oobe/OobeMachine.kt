/*
 * Drives the onboarding flow by holding one current OobeState and replacing it on each nextState,
 * onSkip or onError call. Each of the first two calls takes a fresh snapshot of account status and
 * phone, contacts and notification permissions. It hands that snapshot to the current state's
 * onNext or onSkip, stores the result, logs it and returns it. Callers set pinFinished and the
 * sim-swap flag beforehand, because every transition reads them at call time.
 */
package com.valsaro.visualvoicemail.oobe

import android.Manifest
import android.app.Application
import com.valsaro.visualvoicemail.auth.AuthDataRepository
import com.valsaro.visualvoicemail.model.preferences.Prefs
import com.valsaro.visualvoicemail.timber.Jargs.Companion.bool
import com.valsaro.visualvoicemail.timber.Jargs.Companion.string
import com.valsaro.visualvoicemail.timber.Jargs.Companion.type
import com.valsaro.visualvoicemail.timber.Timber
import com.valsaro.visualvoicemail.utils.PermissionsUtil
import kotlin.LazyThreadSafetyMode
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Class for all the callbacks from each OOBE state
 */
class OobeMachine : KoinComponent {

    private val mApplication: Application by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    val prefs: Prefs by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val authDataRepository: AuthDataRepository by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    /**
     * Starts at Initial, and only these three transition methods replace it; each returns the new
     * value it stored.
     */
    private var oobeState: OobeState = Initial

    /**
     * Passed as pinDone on every transition, so it must be set before the call that should see the
     * PIN as done.
     */
    var pinFinished = false

    /**
     * When true, getOobeFinished reports false even for an active account, so the flow runs again
     * for the new account.
     */
    private var isSimSwapNewAccount = false

    fun setIsSimSwapNewAccount(isSimSwapNewAccount: Boolean) {
        this.isSimSwapNewAccount = isSimSwapNewAccount
    }

    private suspend fun getOobeFinished(): Boolean {
        // Elvis binds tighter than &&, so a missing or inactive auth record gives false; e.g.
        // isActive true with the sim-swap flag set also gives false.
        return authDataRepository.getActiveAuthData()?.isActive ?: false && !isSimSwapNewAccount
    }

    // Get the next state object
    suspend fun nextState(): OobeState {
        val isOobeDone: Boolean = getOobeFinished()
        // Permissions are re-read on every call, so a grant made on the previous screen affects
        // this transition.
        val phoneGranted = PermissionsUtil.checkReadPhoneState(mApplication.applicationContext)
        // Both permissions are always queried
        val isContactsGranted = PermissionsUtil.isGranted(mApplication.applicationContext,
            Manifest.permission.READ_CONTACTS) and
                PermissionsUtil.isGranted(mApplication.applicationContext,
                    Manifest.permission.WRITE_CONTACTS)
        val isNotificationsGranted = PermissionsUtil.checkNotificationPermission(mApplication.applicationContext)

        val current = oobeState
        // Finished is terminal here: once reached, further nextState calls return it unchanged.
        if (current != Finished) {
            oobeState = oobeState.onNext(isOobeDone, phoneGranted, pinFinished, isContactsGranted, isNotificationsGranted)
        }

        // Logs the state before and after so a transition can be traced from one entry.
        Timber.tag("OobeMachine").i("nextState",
            string("oobeStateOnCurrent", current.toString()),
            string("oobeStateOnNext", oobeState.toString()),
            bool("isOobeDone", isOobeDone),
            bool("phoneGranted", phoneGranted),
            bool("pinFinished", pinFinished)
        )

        return oobeState
    }

    fun onError(errorCode: ErrorCode): OobeState {
        Timber.tag("OobeMachine").i("onError",
            string("oobeStateOnNext", oobeState.toString()),
            type("error code", errorCode),
            bool("pinFinished", pinFinished))

        // Unlike nextState, there is no Finished check here; the current state's onError decides
        // the result.
        oobeState = oobeState.onError(errorCode)
        return oobeState
    }

    suspend fun onSkip(): OobeState {
        val isOobeDone: Boolean = getOobeFinished()
        val phoneGranted = PermissionsUtil.checkReadPhoneState(mApplication.applicationContext)
        // Both permissions are always queried
        val isContactsGranted = PermissionsUtil.isGranted(mApplication.applicationContext,
            Manifest.permission.READ_CONTACTS) and
                PermissionsUtil.isGranted(mApplication.applicationContext,
                    Manifest.permission.WRITE_CONTACTS)
        val isNotificationsGranted = PermissionsUtil.checkNotificationPermission(mApplication.applicationContext)

        // Many states return themselves from onSkip, which leaves the flow on the same step.
        oobeState = oobeState.onSkip(isOobeDone, phoneGranted, pinFinished, isContactsGranted, isNotificationsGranted)

        Timber.tag("OobeMachine").i("onSkip",
            string("oobeStateOnNext", oobeState.toString()),
            bool("isOobeDone", isOobeDone),
            bool("phoneGranted", phoneGranted),
            bool("pinFinished", pinFinished)
        )
        return oobeState
    }
}
