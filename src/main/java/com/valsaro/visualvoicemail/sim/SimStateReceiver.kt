/*
 * Turns SIM state changes into callbacks on one SimStateListener. Two sources feed it.
 * SIM_STATE_CHANGED broadcasts reach onReceive once a caller registers the receiver with
 * simStateReceiverFilter, and they report ready and other states. A SubscriptionManager callback,
 * attached whenever a non-null listener is assigned and detached when it is cleared, reports
 * absence. Both sources read the current state from the injected TelephonyManager.
 */
package com.valsaro.visualvoicemail.sim

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager

import com.valsaro.visualvoicemail.OpenForTesting
import com.valsaro.visualvoicemail.timber.Jargs
import com.valsaro.visualvoicemail.timber.Timber

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@OpenForTesting
class SimStateReceiver : BroadcastReceiver(), KoinComponent {
    /**
     * Both managers are resolved lazily through Koin on first use, so they must be declared in the
     * Koin graph before any method here runs.
     */
    private val subscriptionManager: SubscriptionManager by inject()
    private val telephonyManager: TelephonyManager by inject()

    /**
     * Assigning a listener attaches subscriptionChangeListener to the SubscriptionManager, and
     * assigning null detaches it.
     */
    var listener: SimStateListener? = null
        set(value) {
            field = value
            value?.let {
                registerSubscriptionChangeListener()
            } ?: run {
                unRegisterSubscriptionChangeListener()
            }
        }

    val subscriptionChangeListener = object : SubscriptionManager.OnSubscriptionsChangedListener() {
        override fun onSubscriptionsChanged() {
            Timber.tag("SimStateReceiver").v("OnSubscriptionsChangedListener",
                Jargs.int("SubscriptionManager.DefaultSubscriptionId", SubscriptionManager.getDefaultSubscriptionId()),
                Jargs.int("SimState", telephonyManager.simState))
            // Only absence is reported from this callback; ready and other states arrive through
            // onReceive.
            if (telephonyManager.simState == TelephonyManager.SIM_STATE_ABSENT) {
                listener?.onSimAbsent()
            }
        }
    }

    interface SimStateListener {
        fun onSimAbsent()
        fun onSimReady()
        fun onSimStateOthers(simState: Int)
    }

    /**
     * Builds a new filter for the SIM_STATE_CHANGED action on every read.
     */
    val simStateReceiverFilter: IntentFilter
        get() = IntentFilter("android.intent.action.SIM_STATE_CHANGED")

    override fun onReceive(context: Context, intent: Intent?) {
        try {
            // The "ss" extra carries the state as a string; it is null when the intent or its
            // extras are missing, and null falls to the else branch below.
            val simStateFromBroadcast = intent?.extras?.getString("ss")
            val simState = telephonyManager.simState

            Timber.tag("SimStateReceiver").v("SimSwap onReceive",
                Jargs.string("intent:action", intent?.action),
                Jargs.string("extras:simStateFromBroadcast", simStateFromBroadcast),
                Jargs.int("SimState", simState))

            // For states other than absent and ready, onSimStateOthers receives the integer state
            // from TelephonyManager, not the broadcast string.
            when (simStateFromBroadcast) {
                // absence is reported through subscriptionChangeListener
                "ABSENT" -> { }
                "READY" -> listener?.onSimReady()
                else -> listener?.onSimStateOthers(simState)
            }
        } catch (e: NullPointerException) {
            // A NullPointerException anywhere in handling is logged and swallowed, so one
            // broadcast cannot crash the app.
            Timber.tag("SimStateReceiver").v("SimSwap error.", Jargs.exception("Exception", e))
        }
    }

    fun registerSubscriptionChangeListener() {
        try {
            // If this call throws SecurityException, which the log ties to missing read phone
            // permission, the failure is only logged and absence is never reported.
            subscriptionManager.addOnSubscriptionsChangedListener(subscriptionChangeListener)
        } catch (e: SecurityException) {
            Timber.tag("SimStateReceiver").v("no read phone permission.", Jargs.exception("Exception", e))
        }
    }

    fun unRegisterSubscriptionChangeListener() {
        // Unlike registration, no exception is caught here.
        subscriptionManager.removeOnSubscriptionsChangedListener(subscriptionChangeListener)
    }
}
