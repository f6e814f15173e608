package com.valsaro.pr.eventcollector;

import android.app.job.JobParameters;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valsaro.pr.eventcollector.utils.CsdkLog;


//make this BroadcastReceiver to finish the TickleEventManagerJobService after the local broadcast is received for CYCLE_COMPLETE
public class TickleEventManagerReceiver extends BroadcastReceiver {
  public TickleEventManagerJobService jobService = null;
  /**
   * Used when the system creates the receiver from its manifest entry; there is no job to finish
   * then.
   */
  public TickleEventManagerReceiver() {
  }
  public TickleEventManagerReceiver(TickleEventManagerJobService jobService){
    this.jobService = jobService;
  }
  /**
   * Ends the job, then unregisters itself, so one registration handles one CYCLE_COMPLETE.
   */
  @Override
  public void onReceive(Context context, Intent intent) {
    CsdkLog.d("EventManager cycle is complete. Stopping TickleEventManagerJobService.");
    if(jobService!=null) {
      JobParameters jobParameters = jobService.getJobParameters();
      if(jobParameters!=null) {
        CsdkLog.d("Call jobFinished.");
        // false means no reschedule, so a new tickle needs another scheduleTickleJobService call.
        jobService.jobFinished(jobParameters, false);
      }else{
        CsdkLog.d("JobService parameters are null.");
      }
    }else{
      CsdkLog.d("JobService was set to null.");
    }

    // Unregister this receiver from the local broadcast manager
    LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
  }
}
