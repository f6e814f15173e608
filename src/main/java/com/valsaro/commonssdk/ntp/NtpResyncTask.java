/*
 * TimerTask that, on each run, logs how far TimeManagerRepo's current time has moved past
 * startTime and then asks networkTime to capture the remote time. The capture is launched in a new
 * coroutine scope on the IO dispatcher, so run returns at once without waiting for it.
 */
package com.valsaro.commonssdk.ntp;

import com.valsaro.exceptionhandlersdk.utils.AsdkLog;

import java.util.TimerTask;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class NtpResyncTask extends TimerTask {
   public final long startTime;
   public final NetworkTime networkTime;

   public NtpResyncTask(long startTime, NetworkTime networkTime) {
      this.startTime = startTime;
      this.networkTime = networkTime;
   }

   @Override
   public final void run() {
      final TimeManagerRepo timeManagerRepo = TimeManagerRepo.INSTANCE;
      // Integer division truncates, so a difference of 2500 gives 2; the result is only logged.
      final long spaceBetween = (timeManagerRepo.getCurrentTime() - startTime) / 1000;

      AsdkLog.v("spaceBetween: %d", spaceBetween);

      BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> this.networkTime.captureRemoteTime(continuation));
   }
}
