package com.valsaro.networkhandler.operations

import androidx.annotation.Keep
import kotlin.random.Random
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import java.util.Locale

class Backoff {
    @field:Keep
    var retries = DEFAULT_RETRY_COUNT
    /**
     * Computed once per instance, so every step of this instance scales by the same jitter factor.
     */
    private val jitter: Double = Random.nextDouble()

    private var backoffTime = INITIAL_BACKOFF_TIME_MS
    private val multiplier: Double

    @Keep
    constructor() {
        multiplier = 1.5
    }

    // The argument only selects this constructor, which uses DEF_RETRY_PERCENT as multiplier.
    constructor(variant: Int) {
        multiplier = DEF_RETRY_PERCENT
    }

    fun nextBackoff(): Long {
        // spread out retries using jitter before doing backoff
        backoffTime = ((1 + multiplier) * backoffTime + (backoffTime * multiplier + backoffTime) * jitter).toLong()
        if (backoffTime > TOO_FING_LONG_MS) {
            backoffTime = TOO_FING_LONG_MS
        }
        retries--

        AsdkLog.d(String.format(Locale.ENGLISH, "Retries left: %02d Backoff Time: %06dms", retries, backoffTime))

        // To prevent network swamping. The minimum retry time is INITIAL_BACKOFF_TIME_MS
        return if (backoffTime <= INITIAL_BACKOFF_TIME_MS) INITIAL_BACKOFF_TIME_MS else backoffTime
    }

    companion object {
        const val DEFAULT_RETRY_COUNT = 3
        const val INITIAL_BACKOFF_TIME_MS = 3000L
        const val TOO_FING_LONG_MS = 1800000L
        private const val DEF_RETRY_PERCENT = 0.25
    }
}
