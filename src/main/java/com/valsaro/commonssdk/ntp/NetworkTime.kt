/*
 * Supplies the current time in epoch milliseconds, choosing between the system clock
 * (TimeManagerRepo.currentTime) and a time derived from an SNTP query to host. The query runs only
 * when auto time or auto time zone is off, or when the system time has been flagged as off by more
 * than THIRTY_MINS. Each result is stored in prefs as a wall time, the elapsedRealtime at capture
 * and a round-trip time, so later reads can extrapolate by adding elapsed realtime. If a fetch
 * fails with no network, a network callback is registered, and a later network availability
 * schedules an NtpResyncTask after three seconds. A single shared instance comes from getInstance,
 * and results are exposed as a Flow and as an RxJava Observable.
 */
package com.valsaro.commonssdk.ntp

import android.net.ConnectivityManager
import android.net.Network
import android.os.SystemClock
import android.provider.Settings
import androidx.annotation.Keep
import com.valsaro.commonssdk.utils.DateFormatUtils
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import com.valsaro.exceptionhandlersdk.exception.custom.CustomException.NoNetworkException
import com.valsaro.exceptionhandlersdk.exception.custom.CustomException.TimeNotAvailableException
import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import com.valsaro.exceptionhandlersdk.exception.ExceptionHelper
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import java.util.TimeZone
import java.util.Timer
import java.util.TimerTask
import kotlin.math.abs
import kotlin.math.pow
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.launch

/*
* Obtain network/NTP server time
* */
@Keep
class NetworkTime private constructor(var host: String) {
    // Private
    private val prefs: NetworkTimePrefs by lazy {
        // Lazy, so the prefs singleton is first fetched when a method reads or writes the cached
        // time.
        NetworkTimePrefs.getInstance()
    }

    private val networkCallback: ConnectivityManager.NetworkCallback =
        object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                // Skip the first availability callback
                if (networkCallbackOnAvailableCallCount > 0) {
                    // Schedules a delayed resync instead of fetching inline, so this callback
                    // returns at once.
                    captureTimeOnNetworkChange()
                }
                // Counts every callback, including the skipped first one, so each later
                // availability triggers a resync.
                networkCallbackOnAvailableCallCount++
            }
        }

    /**
     * Reset to 0 only by the failure handler in getNetworkTime before it registers;
     * captureRemoteTime registers without resetting it.
     */
    var networkCallbackOnAvailableCallCount = 0
    /**
     * Set only by setSystemTimeIsIncorrect; while true, the system clock is treated as
     * untrustworthy, just as when the auto settings are off.
     */
    private var systemTimeSetIncorrectly = false


    private fun callGap() : Long {
        AsdkLog.v("callGap() -> checking device boot difference...")
        val cachedSystemTime = prefs.getTimeInfo()
        val timeSinceLastBoot = cachedSystemTime.timeSinceLastBoot
        // abs keeps the gap positive even when the stored elapsed value is larger than now, for
        // example after a reboot reset elapsedRealtime.
        return abs(timeSinceLastBoot - SystemClock.elapsedRealtime())
    }

    private fun getCachedTime(): Long {
        val cachedSystemTime = prefs.getTimeInfo()
        val timeFromLastNTPCall = cachedSystemTime.timeFromLastNTPCall
        val timeSinceLastBoot = cachedSystemTime.timeSinceLastBoot

        // A stored time of 0 means nothing has been cached, so the system clock is used.
        return if (timeFromLastNTPCall == 0L) {
            TimeManagerRepo.currentTime
        } else {
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val timeSinceLastBootGap = abs(elapsedRealtime - timeSinceLastBoot)
            // Extrapolates the cached wall time by the realtime elapsed since capture: stored
            // 1,000,000 at elapsed 5,000, read at elapsed 65,000, gives 1,000,000 + 60,000 =
            // 1,060,000.
            timeFromLastNTPCall + timeSinceLastBootGap
        }
    }

    fun getFormattedTimeStamp(): String {
        val time = getSystemOrCachedTime()
        TimeZone.getTimeZone("UTC")
        // Formats whichever time getSystemOrCachedTime chose, so the stamp follows the same
        // settings and flag checks.
        return DateFormatUtils.dateFormat.format(time)
    }

    /*
    * Returns the system time when the auto time and auto time zone settings are enabled,
    * else the time derived from the last cached NTP result.
    * */
    fun getSystemOrCachedTime(): Long {
        return if (!isAutoDateTimeSettingsDisabled()) {
            TimeManagerRepo.currentTime
        } else {
            AsdkLog.v("getCachedTime -> getSavedTimeFromNetwork()")
            getCachedTime()
        }
    }

    fun setSystemTimeIsIncorrect(systemTime: Long, referenceTime: Long) {
        // The comparison is strict: a 2,000,000 ms difference sets the flag, while exactly
        // 1,800,000 ms clears it. Each call overwrites the previous value.
        val incorrect = abs(systemTime - referenceTime) > THIRTY_MINS
        this.systemTimeSetIncorrectly = incorrect
        AsdkLog.d("systemTimeSetIncorrectly = $incorrect")
    }

    /*
    * Returns true if either of the auto time or auto time zone settings is disabled,
    * or the system time was flagged as incorrect.
    * */
    fun isAutoDateTimeSettingsDisabled(): Boolean =
        (isAutoTimeSettingsDisabled() || isAutoTimeZoneSettingsDisabled() || systemTimeSetIncorrectly).also { result ->
            AsdkLog.v("isAutoDateTimeSettingsDisabled = $result")
        }

    /*
    * Returns true if auto time settings is disabled.
    * */
    fun isAutoTimeSettingsDisabled(): Boolean =
        (Settings.Global.getInt(
            AsdkContextProvider.context.contentResolver,
            Settings.Global.AUTO_TIME, DEFAULT
        ) != SETTINGS_AUTO_TIME_ON).also { result ->
            AsdkLog.v("isAutoTimeSettingsDisabled = $result")
        }

    /*
    * Returns true if auto time zone settings is disabled.
    * */
    fun isAutoTimeZoneSettingsDisabled(): Boolean =
        (Settings.Global.getInt(
            AsdkContextProvider.context.contentResolver,
            Settings.Global.AUTO_TIME_ZONE, DEFAULT
        ) != SETTINGS_AUTO_TIME_ZONE_ON).also { result ->
            AsdkLog.v("isAutoTimeZoneSettingsDisabled = $result")
        }

    /*
    * Make an NTP call and get the NTP time/network time. It can be local/system time OR NTP time
    * based on the auto time/ auto time zone settings.
    * */
    val getNetworkTime: Flow<TimeInfo>
        get() =
            flow {
                AsdkLog.v("getNetworkTime")
                if (isAutoDateTimeSettingsDisabled()) {
                    if (NetworkUtils.isNetworkAvailable()) {
                        // requestTimeInfo returns a Flow; first() suspends until it emits once. An
                        // error that survives the retries goes to the catch block below.
                        val result = SntpClientImpl().requestTimeInfo(TIMEOUT, host)
                            .retryWhen { t, attempt ->
                                AsdkLog.d("RetryWhen call count %s", attempt.toString())
                                if (attempt < MAX_RETRY) {
                                    // Delay is 2^attempt seconds: attempts 0, 1 and 2 wait 1, 2
                                    // and 4 s. At attempt 3 the predicate returns false, so there
                                    // are at most four requests.
                                    delay(RETRY_WAIT_TIME.pow(attempt.toDouble()).toDuration(DurationUnit.SECONDS))
                                    true
                                } else {
                                    false
                                }
                            }
                            .onEach {
                                // A zero time is not written, so a failed result never replaces
                                // the cache with the value getCachedTime reads as "nothing
                                // cached".
                                if (it.timeFromLastNTPCall != 0L) {
                                    AsdkLog.v("Time successfully obtained: %s", it)
                                    AsdkLog.v("saveOrUpdateTimeInfo()")
                                    val editor = prefs.editor
                                    editor.putLong("com.valsaro.commonssdk_ASDK_NETWORK_TIME_recordedTime", it.timeFromLastNTPCall)
                                    editor.putLong("com.valsaro.commonssdk_ASDK_NETWORK_TIME_recordedElapsedTime", it.timeSinceLastBoot)
                                    editor.putLong("com.valsaro.commonssdk_ASDK_NETWORK_TIME_recordedRoundTripTime", it.roundTripTime)
                                    // commit writes synchronously, so the cache is on disk before
                                    // the result is emitted.
                                    editor.commit()
                                }
                            }
                            .first()
                        emit(result)
                    } else {
                        throw ExceptionHelper.getInstance().createException(
                            ExceptionCode.NO_NETWORK,
                            ExceptionCode.NO_NETWORK.errorDescription
                        )
                    }
                } else {
                    // With auto settings on, the system time is cached with round trip 0, so later
                    // cached reads extrapolate from the system clock.
                    val timeInfo = TimeInfo(
                        TimeManagerRepo.currentTime,
                        SystemClock.elapsedRealtime(),
                        0L
                    )
                    AsdkLog.v("saveOrUpdateTimeInfo()")
                    val editor = prefs.editor
                    editor.putLong("com.valsaro.commonssdk_ASDK_NETWORK_TIME_recordedTime", timeInfo.timeFromLastNTPCall)
                    editor.putLong("com.valsaro.commonssdk_ASDK_NETWORK_TIME_recordedElapsedTime", timeInfo.timeSinceLastBoot)
                    editor.putLong("com.valsaro.commonssdk_ASDK_NETWORK_TIME_recordedRoundTripTime", timeInfo.roundTripTime)
                    editor.commit()
                    emit(timeInfo)
                }
            }.catch { ex ->
                AsdkLog.e(ex)
                // We should register as a network callback if the network wasn't available
                if (!NetworkUtils.isNetworkAvailable()) {
                    AsdkLog.e("Network not available register networkCallback for future update when network available")
                    networkCallbackOnAvailableCallCount = 0
                    NetworkUtils.registerNetworkCallback(networkCallback)
                }
                // Errors are not rethrown. Collectors get the system time with elapsed 0 and must
                // check exception to tell this apart from a real result.
                emit(
                    TimeInfo(
                        TimeManagerRepo.currentTime,
                        0L,
                        0L
                    ).also {
                        // A NoNetworkException, such as one thrown by the branch above, is kept as
                        // it is; any other failure is replaced with a TIME_NOT_AVAILABLE
                        // exception.
                        it.exception = if (ex is NoNetworkException) {
                            ex
                        } else {
                            ExceptionHelper.getInstance().createException(
                                ExceptionCode.TIME_NOT_AVAILABLE
                            )
                        }
                    }
                )
            }

    /**
     * The lock covers only building the flow, not its collection.
     */
    @Synchronized
    fun getSystemOrNetworkTime(): Flow<TimeInfo> {
        try {
            // getSystemOrCachedTime runs now, when this method is called, not when the flow is
            // collected; the network flow is returned only if it throws TimeNotAvailableException.
            return flowOf(
                TimeInfo(
                    getSystemOrCachedTime(),
                    SystemClock.elapsedRealtime(),
                    0L
                )
            )
        } catch (ex: TimeNotAvailableException) {
            return getNetworkTime
        }
    }

    @Synchronized
    fun captureTimeOnNetworkChange() {
        AsdkLog.v("making the remote call when network change -> captureTimeOnNetworkChange()")
        // Captured before the delay, so NtpResyncTask receives the time as it was when the network
        // changed.
        val systemTime = TimeManagerRepo.currentTime
        // A new Timer, and so a new timer thread, is created per call; cancelling it in finally
        // lets that thread end after the single run, even if the task throws.
        val timer = Timer()
        val timerTask = NtpResyncTask(systemTime, this)
        timer.schedule(object : TimerTask() {
            override fun run() {
                try {
                    timerTask.run()
                } finally {
                    timer.cancel()
                }
            }
        }, 3000L)
    }

    suspend fun captureRemoteTime() {
        AsdkLog.v("making the remote call -> captureRemoteTime()")
        val callGap = callGap()
        // Skips the fetch while the stored elapsed value is within CALL_INTERVAL of now: stored
        // 10,000 and now 10,015 gives 15 < 20, so it returns.
        if (callGap < CALL_INTERVAL) return
        try {
            if (!NetworkUtils.isNetworkAvailable()) {
                NetworkUtils.registerNetworkCallback(networkCallback)
                // Thrown only to reach the catch below, which logs it; callers never see it.
                throw ExceptionHelper.getInstance().createException(
                    ExceptionCode.NO_NETWORK,
                    ExceptionCode.NO_NETWORK.errorDescription
                )
            }
            // Collecting with no action runs the flow only for its side effects, such as caching.
            getSystemOrNetworkTime().collect()
        } catch (e: Exception) {
            AsdkLog.e(e)
        }
    }

    fun fetchNetworkTime(): Observable<TimeInfo> =
        Observable.create { emitter: ObservableEmitter<TimeInfo> ->
            val job = CoroutineScope(Dispatchers.IO).launch {
                getSystemOrNetworkTime().collectLatest {
                    emitter.onNext(it)
                }
                emitter.onComplete()
            }
            // Disposing the subscription cancels the coroutine, which stops a pending fetch or
            // retry delay.
            emitter.setCancellable { job.cancel() }
        }

    companion object {
        private const val DEFAULT = -1
        private const val SETTINGS_AUTO_TIME_ON = 1
        private const val SETTINGS_AUTO_TIME_ZONE_ON = 1
        private const val RETRY_WAIT_TIME: Double = 2.0
        /**
         * Compared against callGap, the difference between two elapsedRealtime readings.
         */
        private const val CALL_INTERVAL = 20L
        private const val MAX_RETRY = 3
        private const val TIMEOUT = 5000

        const val GOOGLE = "time.google.com"

        const val THIRTY_MINS = 1800000L

        /**
         * Volatile, so the double-checked reads in getInstance see a fully published instance.
         */
        @Volatile
        private var networkTime: NetworkTime? = null

        @JvmStatic
        @Keep
        fun getInstance(): NetworkTime {
            // Double-checked locking: the unsynchronized read covers the common case. The first
            // creation uses GOOGLE, and later calls keep whatever host is already set.
            return networkTime ?: synchronized(this) {
                networkTime
                    ?: NetworkTime(GOOGLE).also { networkTime = it }
            }
        }

        @Keep
        fun getInstance(host: String): NetworkTime {
            // Overwrites host on an existing instance. getNetworkTime reads host when its flow
            // runs, so flows collected later use the new host.
            return networkTime?.also {
                it.host = host
            } ?: synchronized(this) {
                networkTime?.also {
                    it.host = host
                } ?: NetworkTime(host).also { networkTime = it }
            }
        }
    }
}
