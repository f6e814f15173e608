/*
 * Asks Firebase Messaging for the current push token and, on success, checks it on an IO coroutine
 * against the saved preferences. When registration is needed, it clears the push-register-done
 * flag and hands the token to VVMFirebaseRequests. Preferences and context come from Koin, so Koin
 * must be started before validateFCMToken is called.
 */
package com.valsaro.visualvoicemail.fcm

import android.content.Context
import com.google.firebase.messaging.FirebaseMessaging
import com.valsaro.visualvoicemail.model.preferences.Prefs
import com.valsaro.visualvoicemail.timber.Jargs
import com.valsaro.visualvoicemail.timber.Timber
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Checks the current FCM push token and registers it again when it has changed.
 */
object FCMHelper : KoinComponent {

    private val preferences: Prefs by inject()
    private val context: Context by inject()

    fun validateFCMToken() {
        FirebaseMessaging.getInstance().token.addOnCompleteListener { tokenTask ->
            if (tokenTask.isSuccessful) {
                // The completion listener is not a coroutine, but the preference reads suspend, so
                // a new IO scope is launched that no lifecycle cancels.
                CoroutineScope(Dispatchers.IO).launch {
                    // A null result ends the coroutine without logging.
                    val token = tokenTask.result ?: return@launch
                    Timber.tag("FCMHelper").d("Retrieving latest token from FCM.", Jargs.hashString("push-token", token))
                    if (needToRegisterNewToken(token)) {
                        preferences.setPushRegisterDone(false)
                        val requestor = VVMFirebaseRequests(context)
                        requestor.doRegisterPushToken(token)
                    }
                }
            }
        }
    }

    // A token is only registered after OOBE and activation, when none is saved yet or it differs from the saved one.
    private suspend fun needToRegisterNewToken(token: String) : Boolean {
        var shouldRegister = false
        if (preferences.getOobeDone().first() && preferences.getActivationDone().first()) {
            // Example: a saved empty token gives true, and a saved token equal to the fresh one
            // gives false.
            shouldRegister = preferences.getFcmToken().first().isEmpty() || token != preferences.getFcmToken().first()
        }
        Timber.tag("FCMHelper").d("Need to register push-token now? $shouldRegister",
            Jargs.hashString("saved-push-token", preferences.getFcmToken().first()),
            Jargs.hashString("fcm-push-token", token))
        return shouldRegister
    }
}
