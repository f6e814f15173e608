/*
 * Works out when the SIT token should be refreshed and hands that delay to the worker companion
 * for enqueuing. The delay comes from the stored auth data's expiration date. The path is
 * scheduleSitRefreshWork, then getTimeDurationToScheduleRefreshToken, then
 * getCurrentTimeDurationSitTokenIsValid, which reads authDataRepository. The class also reads the
 * latest WorkInfo to report a failure code and triggers voicemail and greeting syncs. It keeps no
 * state beyond its injected dependencies.
 */
package com.valsaro.visualvoicemail.model.usecase

import android.content.Context

import androidx.work.WorkInfo

import com.valsaro.visualvoicemail.OpenForTesting
import com.valsaro.visualvoicemail.api.model.MSISDN
import com.valsaro.visualvoicemail.auth.AuthDataRepository
import com.valsaro.visualvoicemail.data.DataRepository
import com.valsaro.visualvoicemail.model.greeting.GreetingsManager
import com.valsaro.visualvoicemail.model.voicemail.VoicemailsManager
import com.valsaro.visualvoicemail.timber.Jargs
import com.valsaro.visualvoicemail.timber.Timber

import java.time.Duration
import java.time.OffsetDateTime
import java.util.Locale

import org.koin.core.component.KoinComponent

@OpenForTesting
class SitRefreshUseCase(
    private val context: Context,
    private val voicemailsManager: VoicemailsManager,
    private val greetingsManager: GreetingsManager,
    private val dataRepository: DataRepository,
    private val sitRefreshWorker: SitRefreshWorker.Companion,
    private val authDataRepository: AuthDataRepository
) : KoinComponent {

    enum class SitRefreshStatus(val value: Int) {
        Success(1),
        Failed(2),
        FailedWithWifiOn(3),
        FailedWithNoMobileData(4),
        FailedWithTmoNetConflict(5),
        FailedWithWrongDataSim(7)
    }

    /**
     * Enqueues with no delay argument, unlike scheduleSitRefreshWork, which passes a computed
     * initial delay.
     */
    fun enqueueSitRefreshWork() {
        Timber.tag("Sit-TokenRefresh").d("enqueueSitRefreshWork")
        sitRefreshWorker.enqueueSitRefreshWork(context)
    }

    suspend fun scheduleSitRefreshWork() {
        Timber.tag("Sit-TokenRefresh").d("scheduleSitRefreshWork")
        val initialDelay: Duration = getTimeDurationToScheduleRefreshToken()
        sitRefreshWorker.enqueueSitRefreshWork(context, initialDelay)
    }

    /**
     * Only the last WorkInfo in the list is inspected. The result is 0 unless that entry is
     * FAILED, in which case it is the SIT_FAILURE_STATUS output value, which defaults to 0 when
     * the key is missing.
     */
    suspend fun verifySitRefreshWorkInfoState(workInfoList: List<WorkInfo>): Int {
        var sitFailureStatus: Int = 0
        if(workInfoList.isNotEmpty()) {
            val workInfo = workInfoList.last()
            Timber.tag("Sit-TokenRefresh").i("worker info", Jargs.type("status:", workInfo))
            when (workInfo.state) {
                WorkInfo.State.FAILED -> {
                    sitFailureStatus = workInfo.outputData.getInt("SIT_FAILURE_STATUS", 0)
                    Timber.tag("Sit-TokenRefresh").i("SitRefreshFailed", Jargs.int("status:", sitFailureStatus))
                }
                else -> {
                    //Not handled
                }
            }
        } else {
            // With no work recorded, a refresh is enqueued at once, but only for an active login
            // that has a token.
            val authData = authDataRepository.getAuthData()
            // A null authData or null token makes the safe-call chain yield null, which is not
            // true, so nothing is enqueued.
            if ( authData?.token?.isNotBlank() == true && authData.isActive ) {
                enqueueSitRefreshWork()
            }
        }
        return sitFailureStatus
    }

    suspend fun syncVoicemailsAndGreetings() {
        voicemailsManager.doTriggerMessagesDeltaSync()
        greetingsManager.doTriggerGreetingsSync()
    }

    /**
     * The previous MSISDN is passed without its prefix, while the current one is passed unchanged.
     */
    fun loadDatabaseForChangedMsisdn(previousMsisdn: MSISDN, currentMsisdn: MSISDN) {
        dataRepository.loadDatabaseForChangedMsisdn(
            previousMsisdn.withoutPrefix(),
            currentMsisdn
        )
    }

    /**
     * Suppose the token is valid for 3 days 5 hours and minusHours is the default 24. The delay is
     * then 2 days 5 hours. With only 10 hours left, 10 minus 24 gives -14 hours, which is clamped
     * to zero so the refresh runs at once.
     */
    suspend fun getTimeDurationToScheduleRefreshToken(
        minusHours: Long = 24L
    ): Duration {
        val duration = getCurrentTimeDurationSitTokenIsValid()
        val days = duration.toDays()
        val hours = duration.toHours()
        //Logging SIT validity
        val hoursInDays: Long = days * 24
        // Splits the validity for logging. For example, 53h20m gives days = 2, hoursInDays = 48
        // and remainingHours = 5, and the minutes are 3200 - 2880 - 300 = 20.
        val remainingHours: Long = hours - hoursInDays
        Timber.tag("Sit-TokenRefresh").d(
            "SIT-Token expires in",
            Jargs.long("Days=", days),
            Jargs.long("Hours=", remainingHours),
            Jargs.long("minutes=", duration.toMinutes() - hoursInDays * 60 - 60 * remainingHours)
        )

        var timeDuration: Duration = if ("carrier".lowercase(Locale.getDefault()).contains("staging")) {
            Timber.tag("Sit-TokenRefresh").d("SIT-Token Scheduled to refresh in ${duration.toMinutes()} minutes")
            duration
        } else {
            Timber.tag("Sit-TokenRefresh").d("SIT-Token Scheduled to refresh in $minusHours hours before it expires on the server.")
            //Schedule the new Sit token minusHours before the sit token is expired on server
            duration.minusHours(minusHours)
        }
        // Clamping keeps the delay non-negative before it is handed to the worker.
        if (timeDuration.isNegative) {
            timeDuration = Duration.ZERO
        }
        return timeDuration
    }

    /**
     * Measures the time from now until the stored expirationDate. Missing auth data, a thrown
     * exception or an already expired token all give zero, so no path returns a negative duration.
     */
    private suspend fun getCurrentTimeDurationSitTokenIsValid(): Duration {
        val curTimeMs = OffsetDateTime.now()

        return authDataRepository.getAuthData()?.let { authData ->
            try {
                val duration = Duration.between(curTimeMs, authData.expirationDate)
                Timber.tag("Sit-TokenRefresh").i(
                    "SIT-Token ExpiryTime",
                    Jargs.string("sitExpiryTime", authData.expirationDate.toString()),
                    Jargs.string("currentTimeMillis", curTimeMs.toString()),
                    Jargs.long("timeDifferenceInMillis", duration.toMillis())
                )
                if (duration.isNegative) Duration.ZERO else duration
            } catch (ex: Exception) {
                Timber.tag("Sit-TokenRefresh").e(
                    "Exception while getting time difference from token expirationDate ",
                    Jargs.exception("Exception", ex)
                )
                Duration.ZERO
            }
        } ?: Duration.ZERO
    }
}
