package com.valsaro.commonssdk.ntp

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.concurrent.CountDownLatch

/**
 * Works on IO dispatcher
 *
 * @param countDownLatch counted down once time initialization has finished or failed
 */
internal class TimeManagerInit(countDownLatch: CountDownLatch) {
    val job: Job = CoroutineScope(Dispatchers.IO).launch {
        try {
            TimeManagerRepo.initializeASDKTime()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Initialization failed; waiters are still released below.
        } finally {
            // Reached whether initialization returns normally or throws, so waiters never
            // stay blocked.
            countDownLatch.countDown()
        }
    }
}
