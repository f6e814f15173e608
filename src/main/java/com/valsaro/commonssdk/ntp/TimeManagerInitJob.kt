package com.valsaro.commonssdk.ntp

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.concurrent.CountDownLatch

/**
 * Works on IO dispatcher
 *
 * @param countDownLatch counted down once the time has been initialized
 */
internal class TimeManagerInit(countDownLatch: CountDownLatch) {
    val job: Job = CoroutineScope(Dispatchers.IO).launch {
        TimeManagerRepo.initializeASDKTime()
        // Reached only if initialization returns normally. An exception skips it and leaves
        // waiters blocked.
        countDownLatch.countDown()
    }
}
