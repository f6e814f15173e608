/*
 * Detects whether the SIM changed since the stored authentication and reports the result as
 * integer SimSwapState values, kept in simSwapState and pushed to the single simSwapStateListener.
 * verifySimSwap compares the active AuthData subscription id with the current one, and only on a
 * mismatch runs verifyCurrentMsisdn. That method compares cached MSISDNs, then asks the server for
 * the MSISDN and maps the outcome to one final state, rewriting AuthData where needed. Separately,
 * getSimState turns subscription-change callbacks into a Flow of raw TelephonyManager SIM states
 * for as long as it is collected.
 */
package com.valsaro.visualvoicemail.sim

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import com.valsaro.visualvoicemail.OpenForTesting
import com.valsaro.visualvoicemail.api.model.MSISDN
import com.valsaro.visualvoicemail.auth.AuthDataRepository
import com.valsaro.visualvoicemail.auth.AuthenticationException
import com.valsaro.visualvoicemail.auth.MSISDNFetchManager
import com.valsaro.visualvoicemail.connectivity.CellularConnectivity
import com.valsaro.visualvoicemail.data.database.entity.AuthData
import com.valsaro.visualvoicemail.model.usecase.SitRefreshUseCase
import com.valsaro.visualvoicemail.timber.Jargs
import com.valsaro.visualvoicemail.timber.Timber
import com.valsaro.visualvoicemail.utils.PermissionsUtil
import com.valsaro.visualvoicemail.utils.Utility
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.withContext

@OpenForTesting
class SimSwapManager(
    val context: Context,
    val mUtility: Utility,
    val authDataRepository: AuthDataRepository,
    val msisdnFetchManager: MSISDNFetchManager,
    val telephonyManager: TelephonyManager,
    val subscriptionManager: SubscriptionManager,
    val sitRefreshUseCase: SitRefreshUseCase,
    val connectivity: CellularConnectivity
) {

    /**
     * Values skip 5 and 6, so ordinal and value differ (SimNotChanged has ordinal 5 but value 7);
     * listeners and simSwapState carry value, so compare against .value, never ordinal.
     */
    enum class SimSwapState(val value: Int) {
        Unknown(0),
        SimNotDetected(1),
        VerifyMsisdnFailed(2),
        NewSimDetected(3),
        SimSerialCheck(4),
        SimNotChanged(7),
        DifferentSimWithSameMsisdnDetected(8),
        NetworkOffline(9),
        VerifyMsisdn(10),
        WrongDataSim(11)
    }

    /**
     * Written from the caller's thread by verifySimSwap and onSimAbsent, and on Dispatchers.Main
     * inside verifyCurrentMsisdn. SimSerialCheck is stored here without notifying the listener.
     */
    var simSwapState: Int = SimSwapState.Unknown.value
    /**
     * Only one listener is held; while it is null, state changes are only stored.
     */
    var simSwapStateListener: SimSwapStateListener? = null

    /**
     * Created on first use and shared by every getSimState call that keeps the default executor.
     */
    private val simStateExecutor: Executor by lazy { Executors.newSingleThreadExecutor() }

    interface SimSwapStateListener {
        fun onSimSwapStateChanged(state: Int)
    }

    /**
     * From API 30 (R) the executor overload is used; older versions use the overload without one,
     * and the executor is ignored. A SecurityException is only logged, so the listener stays
     * unregistered and a flow built on it emits nothing.
     */
    private fun registerListener(
        executor: Executor = Executors.newSingleThreadExecutor(),
        listener: SubscriptionManager.OnSubscriptionsChangedListener
    ) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                subscriptionManager.addOnSubscriptionsChangedListener(executor, listener)
                return
            }
            subscriptionManager.addOnSubscriptionsChangedListener(listener)
        } catch (securityExecption: SecurityException) {
            Timber.tag("SimStateReceiver").v("no read phone permission.", Jargs.exception("Exception", securityExecption))
        }
    }

    /**
     * Called from awaitClose in getSimState, so the listener lives exactly as long as the flow is
     * collected.
     */
    private fun unregisterListener(
        listener: SubscriptionManager.OnSubscriptionsChangedListener
    ) {
        subscriptionManager.removeOnSubscriptionsChangedListener(listener)
    }

    /**
     * Without READ_PHONE_STATE permission nothing runs and simSwapState keeps its previous value.
     */
    suspend fun checkSimState() {
        if (PermissionsUtil.checkReadPhoneState(context)) {
            verifySimSwap()
        }
    }

    /**
     * Each subscription change emits the current TelephonyManager.simState, not a SimSwapState
     * value. trySend is used because the callback cannot suspend; a value that cannot be delivered
     * is dropped rather than blocking the executor thread.
     */
    @ExperimentalCoroutinesApi
    @SuppressLint("MissingPermission")
    fun getSimState(executor: Executor = simStateExecutor): Flow<Int> =
        callbackFlow {
            val subscriptionChangeListener = object : SubscriptionManager.OnSubscriptionsChangedListener() {
                override fun onSubscriptionsChanged() {
                    Timber.tag("SimSwapManager").v(
                        "OnSubscriptionsChangedListener, ${SubscriptionManager.getDefaultSubscriptionId()}",
                        Jargs.int(
                            "SubscriptionManager.DefaultSubscriptionId",
                            SubscriptionManager.getDefaultSubscriptionId()
                        ),
                        Jargs.int(
                            "SubscriptionManager.DefaultDataSubscriptionId",
                            SubscriptionManager.getDefaultDataSubscriptionId()
                        ),
                        Jargs.int("SimState", telephonyManager.simState)
                    )
                    // The subscription list is read only for the log line below.
                    val subscriptionList = subscriptionManager.activeSubscriptionInfoList
                    Timber.tag("SimSwapManager").d("subscriptionList: ${subscriptionList?.joinToString { e -> "$e | " }}")
                    val currentSimSwapState = telephonyManager.simState
                    trySend(currentSimSwapState)
                }
            }
            registerListener(executor, subscriptionChangeListener)
            awaitClose { unregisterListener(subscriptionChangeListener) }
        }

    /**
     * Notifies on the caller's thread, unlike verifyCurrentMsisdn, which switches to Main first.
     */
    fun onSimAbsent() {
        simSwapState = SimSwapState.SimNotDetected.value
        simSwapStateListener?.onSimSwapStateChanged(simSwapState)
    }

    /**
     * Runs on Dispatchers.IO and switches to Main for each state change, so the listener is called
     * on the main thread. Apart from the interim VerifyMsisdn, each path ends with exactly one
     * final state.
     */
    suspend fun verifyCurrentMsisdn(): Unit =
        withContext(Dispatchers.IO) {
            val subscriptionId = mUtility.getSubscriptionId(context)
            val dataSubId = mUtility.getDefaultDataSubscriptionId()
            // A missing subscription id fails at once, before any repository or network call.
            if (subscriptionId == null) {
                withContext(Dispatchers.Main) {
                    simSwapState = SimSwapState.VerifyMsisdnFailed.value
                    simSwapStateListener?.onSimSwapStateChanged(simSwapState)
                }
                return@withContext
            }

            val activeAuthData = authDataRepository.getActiveAuthData()
            val activeMsisdn = activeAuthData?.getMSISDN()

            val authData = authDataRepository.getAuthData()
            val currentSimMsisdn = authData?.getMSISDN()
            // True only when both numbers are non-empty and differ. If active is "A" and the
            // cached number is null, the result is false and the server check decides.
            val isMsisdnDifferentOnCache = (currentSimMsisdn != activeMsisdn
                    && (activeMsisdn?.isNotEmpty() ?: false)
                    && (currentSimMsisdn?.isNotEmpty() ?: false))

            Timber.tag("SimSwapManager").d(
                "SimSwap verifyMsisdn",
                Jargs.string("currentSimMsisdn", currentSimMsisdn?.withoutPrefix() ?: ""),
                Jargs.string("active msisdn", activeMsisdn?.withoutPrefix() ?: ""),
                Jargs.bool("isMsisdnDifferentOnCache", isMsisdnDifferentOnCache)
            )

            if (isMsisdnDifferentOnCache) {
                Timber.tag("SimSwapManager").d("NewSimDetected SimSwapState",  Jargs.type("isMsisdnDifferentOnCache", true))
                withContext(Dispatchers.Main) {
                    simSwapState = SimSwapState.NewSimDetected.value
                    simSwapStateListener?.onSimSwapStateChanged(simSwapState)
                }
                return@withContext
            } else {
                // Interim state, so the listener can show progress while the server call runs.
                withContext(Dispatchers.Main) {
                    simSwapState = SimSwapState.VerifyMsisdn.value
                    simSwapStateListener?.onSimSwapStateChanged(simSwapState)
                }
            }

            // Only WrongDataSimException is handled; any other exception propagates to the caller
            // of verifyCurrentMsisdn.
            val msisdnResponse = try {
                msisdnFetchManager.getMsisdnFromServer(subscriptionId,dataSubId)
            } catch (e: AuthenticationException.NetworkException.WrongDataSimException) {
                withContext(Dispatchers.Main) {
                    simSwapState = SimSwapState.WrongDataSim.value
                    simSwapStateListener?.onSimSwapStateChanged(simSwapState)
                }
                return@withContext
            }

            if (msisdnResponse.isSuccessful) {
                // If activeMsisdn is null this is always true, which leads to NewSimDetected.
                val isMsisdnDifferent = activeMsisdn != MSISDN(msisdnResponse.msisdn)
                Timber.tag("BaseViewModel").d("SimSwap getMsisdnFromServer",
                    Jargs.string("msisdnResponse", msisdnResponse.msisdn),
                    Jargs.string("authData.msisdn", activeMsisdn?.withoutPrefix()),
                    Jargs.bool("isMsisdnDifferent", isMsisdnDifferent)
                )

                if (isMsisdnDifferent) {
                    // Stores the server's number against the current subscription, so the next
                    // verifySimSwap sees the new SIM as the active one.
                    authDataRepository.insertAuthData(AuthData(subscriptionId, msisdnResponse.msisdn))
                    withContext(Dispatchers.Main) {
                        simSwapState = SimSwapState.NewSimDetected.value
                        simSwapStateListener?.onSimSwapStateChanged(simSwapState)
                    }
                    return@withContext
                } else {
                    Timber.tag("SimSwapManager").i("SimSwap -> Update SIM SubscriptionId in AuthData", Jargs.int("subId",subscriptionId))
                    // The number is the same but the SIM is new: the stored subscription id is
                    // rebound, a SIT refresh is queued, and DifferentSimWithSameMsisdnDetected is
                    // reported.
                    authDataRepository.updateSubscriptionId(subscriptionId, msisdnResponse.msisdn)
                    sitRefreshUseCase.enqueueSitRefreshWork()
                    withContext(Dispatchers.Main) {
                        simSwapState = SimSwapState.DifferentSimWithSameMsisdnDetected.value
                        simSwapStateListener?.onSimSwapStateChanged(simSwapState)
                    }
                    return@withContext
                }
            } else {
                // Mapping of failed responses: null code on Wi-Fi gives VerifyMsisdnFailed (2);
                // null code off Wi-Fi gives NetworkOffline (9); any nonzero code gives
                // VerifyMsisdnFailed (2); code 0 gives NetworkOffline (9).
                val responseCode = msisdnResponse.responseCode
                if (responseCode == null || responseCode != 0) {
                    if (responseCode == null) {
                        if (connectivity.isWifiConnected()) {
                            withContext(Dispatchers.Main) {
                                simSwapState = SimSwapState.VerifyMsisdnFailed.value
                                simSwapStateListener?.onSimSwapStateChanged(simSwapState)
                            }
                        } else {
                            withContext(Dispatchers.Main) {
                                simSwapState = SimSwapState.NetworkOffline.value
                                simSwapStateListener?.onSimSwapStateChanged(simSwapState)
                            }
                        }
                    } else {
                        Timber.tag("BaseViewModel").w("SimSwap getMsisdnFromServer Error")
                        withContext(Dispatchers.Main) {
                            simSwapState = SimSwapState.VerifyMsisdnFailed.value
                            simSwapStateListener?.onSimSwapStateChanged(simSwapState)
                        }
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        simSwapState = SimSwapState.NetworkOffline.value
                        simSwapStateListener?.onSimSwapStateChanged(simSwapState)
                    }
                }
            }
        }

    /**
     * Counts as a change only when active AuthData exists and the current subscription id is
     * missing or different. For example, stored subId 1 with current 2 means changed, while no
     * active AuthData at all reports SimNotChanged. Suspends until verifyCurrentMsisdn finishes.
     */
    suspend fun verifySimSwap() {
        simSwapState = SimSwapState.SimSerialCheck.value
        Timber.tag("SimSwapManager").d("sim status check")
        val active = authDataRepository.getActiveAuthData()
        val subscriptionId = mUtility.getSubscriptionId(context)
        val isSimChanged = (active != null && (subscriptionId == null || active.subId != subscriptionId))
        if (!isSimChanged) {
            Timber.tag("SimSwapManager").d("SimSwap: SIM_SERIAL_NOT_CHANGED. Same SIM, Same MSISDN.")
            simSwapState = SimSwapState.SimNotChanged.value
            simSwapStateListener?.onSimSwapStateChanged(simSwapState)
        } else if (isSimChanged) {
            Timber.tag("SimSwapManager").i("SimSwap: SIM_CHANGED. Verify current Msisdn")
            verifyCurrentMsisdn()
        }
    }
}
