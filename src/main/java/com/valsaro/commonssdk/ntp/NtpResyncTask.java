package com.valsaro.commonssdk.ntp;

import com.valsaro.exceptionhandlersdk.utils.AsdkLog;

import java.util.TimerTask;

import coroutines.CoroutineHelper;

import kotlinx.coroutines.i0_2;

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
      // Whole seconds elapsed since startTime, truncated. For example, 125900 ms gives 125.
      final long spaceBetween = (timeManagerRepo.getCurrentTime() - startTime) / 1000;

      AsdkLog.v("spaceBetween: %d", spaceBetween);

      // The resync runs in a coroutine, so run returns at once and the timer thread is not held.
      CoroutineHelper.launch(CoroutineHelper.createScope(i0_2.b), null, null, new NetworkTime$captureTimeOnNetworkChange$1$run$1(this.networkTime, null), 3);
   }
}
