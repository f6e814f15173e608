package com.valsaro.pr.eventcollector;

import android.app.job.JobParameters;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valsaro.pr.eventcollector.utils.CsdkLog;

import java.util.ArrayList;

import y0.b_2;

//make this BroadcastReceiver to finish the TickleEventManagerJobService after the local broadcast is received for CYCLE_COMPLETE
public class TickleEventManagerReceiver extends BroadcastReceiver {
  public TickleEventManagerJobService jobService = null;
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
    b_2 broadcastManager = b_2.a(context);
    // Removes this receiver from both maps under the same lock that registration takes.
    synchronized (broadcastManager.b) {
      ArrayList records = (ArrayList) broadcastManager.b.remove(this);
      if (records != null) {
        // Walks backwards so that removing by index never skips the next entry.
        for (int i = records.size() - 1; i >= 0; i--) {
          y0.a record = (y0.a) records.get(i);
          // Every record of this receiver gets d set, including the copies held in c.
          record.d = true;
          for (int j = 0; j < record.a.countActions(); j++) {
            String action = record.a.getAction(j);
            ArrayList actionRecords = (ArrayList) broadcastManager.c.get(action);
            if (actionRecords != null) {
              for (int k = actionRecords.size() - 1; k >= 0; k--) {
                y0.a actionRecord = (y0.a) actionRecords.get(k);
                if (actionRecord.b == this) {
                  actionRecord.d = true;
                  actionRecords.remove(k);
                }
              }
              // Drops an action key once no record is left for it.
              if (actionRecords.size() <= 0) {
                broadcastManager.c.remove(action);
              }
            }
          }
        }
      }
    }
  }
}
