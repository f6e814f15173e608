/*
 * Runs a persisted JobScheduler job that waits for any network and for at least minLatency, then
 * wakes the EventCollector and stays active until the collector broadcasts a finished cycle.
 * scheduleTickleJobService queues the job only when isScheduled finds no pending job with
 * TICKLE_JOB_ID. onStartJob stores its JobParameters and registers a TickleEventManagerReceiver
 * for CYCLE_COMPLETE. That receiver reads the parameters back through getJobParameters, calls
 * jobFinished and unregisters itself.
 */
package com.valsaro.pr.eventcollector;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valsaro.pr.connectionsdk.sdk.ConnectionSdk;
import com.valsaro.pr.eventcollector.utils.CsdkLog;

import java.util.List;

public class TickleEventManagerJobService extends JobService {
  public TickleEventManagerReceiver receiver=null;
  public JobParameters jobParameters=null;
  public static final int TICKLE_JOB_ID = 9993;

  /**
   * In milliseconds, 1000 * 60 * 360 = 21,600,000, which is six hours. It is public and not final,
   * so a change affects only jobs scheduled afterwards.
   */
  public static long minLatency = 1000 * 60 * 360;

  public static void scheduleTickleJobService(final Context context) {

    if (context == null) {
      return;
    }

    boolean isScheduled = isScheduled(context);
    // A job that is already pending is left alone and keeps its original latency.
    if (!isScheduled) {
      CsdkLog.d("Schedule TickleJobService with a latency of: " + minLatency);
      JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
      JobInfo info = new JobInfo.Builder(TICKLE_JOB_ID, new ComponentName(context, TickleEventManagerJobService.class))
          .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
          .setPersisted(true)
          .setMinimumLatency(minLatency)
          .build();
      // schedule returns a JobScheduler result code such as RESULT_SUCCESS, and that code is what
      // gets logged.
      int id = scheduler.schedule(info);
      CsdkLog.d("TickleJob id: "+id);
    }
  }

  /**
   * Walks this app's pending jobs in order and returns true at the first one with TICKLE_JOB_ID; a
   * null or empty list yields false.
   */
  public static boolean isScheduled(Context context) {
    JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
    List<JobInfo> jobInfoList = scheduler.getAllPendingJobs();
    if(jobInfoList!=null){
      int i=0;
      while(i<jobInfoList.size()){
        if(jobInfoList.get(i).getId()==TICKLE_JOB_ID){
          CsdkLog.d("TickleJob id: "+jobInfoList.get(i).getId());
          return true;
        }
        i++;
      }
    }
    return false;
  }

  @Override
  public void onDestroy() {
    CsdkLog.d("TickleEventManagerJobService.onDestroy");
    super.onDestroy();
  }

  @Override
  public boolean onStartJob(JobParameters jobParameters) {
    CsdkLog.d("TickleEventManagerJobService.onStartJob is running.  Network must be up!");
    // With no context the method returns false, which tells the system the job is already done,
    // and it registers nothing.
    Context context = ConnectionSdk.getContext();
    if(context != null) {
      this.jobParameters = jobParameters;

      if (receiver == null) {
        receiver = new TickleEventManagerReceiver(this);
      }

      //register receiver for TickleEventManagerReceiver for CYCLE_COMPLETE signal from the event collector
      IntentFilter filter = new IntentFilter();
      filter.addAction(EventCollector.CYCLE_COMPLETE);
      // Registered before the tickle so that any completion broadcast it triggers has a receiver.
      LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);

      //Tickle the EventCollector
      EventCollector.getEventCollector(context);
      EventCollector.tickleEventCollector();
    }else{
      CsdkLog.d("Error trying to start job since context is null");
      return false;
    }
    // True keeps the job running after this method returns, until the receiver calls jobFinished.
    return true;
  }

  @Override
  public boolean onStopJob(JobParameters jobParameters) {
    CsdkLog.d("TickleEventManagerJobService.onStopJob");
    Context context = ConnectionSdk.getContext();
    if (receiver != null && context != null) {
      LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }
    // True asks the system to reschedule the stopped job, and the receiver is first removed so it
    // no longer reacts to CYCLE_COMPLETE.
    return true;
  }

  public JobParameters getJobParameters(){
    return jobParameters;
  }
}
