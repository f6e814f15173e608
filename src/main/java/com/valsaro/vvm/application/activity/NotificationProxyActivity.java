/*
 * Activity with no screen of its own that turns notification action intents into a phone call, an
 * SMS reply, or opening the message view. onCreate reads the intent action and, unless Preferences
 * reports a SIM switch, dispatches to the call, SMS or message handler. The SMS and message paths
 * finish right away. The call path finishes once the call is placed or, when CALL_PHONE is
 * missing, after the permission result arrives. Each handler closes the system dialogs, and the
 * call and SMS handlers also dismiss the message notification.
 */
package com.valsaro.vvm.application.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.TaskStackBuilder;
import android.view.MotionEvent;

import com.appdynamics.eumagent.runtime.BuildInfo;
import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.valsaro.vvm.application.Account;
import com.valsaro.vvm.application.ExternalLogger;
import com.valsaro.vvm.application.Preferences;
import com.valsaro.vvm.application.VVMContextWrapper;
import com.valsaro.vvm.application.VVMLog;
import com.valsaro.vvm.application.VVMNotification;
import com.valsaro.vvm.application.activity.setup.WelcomeActivity;
import com.valsaro.vvm.application.permissions.PermissionActivityHelper;
import com.valsaro.vvm.application.permissions.PermissionHandler;

/**
 * This activity is responsible for taking the message from Status Bar notification drawer and
 * provide corresponding UI.
 * It handles the call, SMS, listen and view actions.
 */
public class NotificationProxyActivity extends Activity {

    /**
     * Handles the missing CALL_PHONE permission request and is given the permission result in
     * onRequestPermissionsResult.
     */
    private PermissionActivityHelper permissionActivityHelper = new PermissionActivityHelper(this);

    static {
        // Sets the instrumentation library's generated build flag once when the class loads; any
        // Throwable is swallowed so class loading cannot fail here.
        try {
            if (!BuildInfo.appdynamicsGeneratedBuildId_42798dc4_5123_473c_a4dd_7be4e51e1e91) {
                BuildInfo.appdynamicsGeneratedBuildId_42798dc4_5123_473c_a4dd_7be4e51e1e91 = true;
            }
        } catch (Throwable e) {}
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context in the language chosen in Preferences, so strings resolved by
        // this activity follow that setting.
        super.attachBaseContext(VVMContextWrapper.wrap(newBase, Preferences
                .getPreferences(newBase).getCurrentVVMLanguage()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Instrumentation is notified before super.onCreate, the same order used by each lifecycle
        // override below.
        InstrumentationCallbacks.onCreateCalled(this, savedInstanceState);
        super.onCreate(savedInstanceState);

        String actionToPerform = getIntent().getAction();
        VVMLog.d("VVM", "NotificationProxyActivity::onCreate(): " + actionToPerform);
        // No action is dispatched while Preferences reports a SIM switch.
        if (!Preferences.getPreferences(this).isSimSwitch()) {
            if ("com.valsaro.vvm.intent.action.CALL".equals(actionToPerform)) {
                onHandleIntentActionCall(this, getIntent().getStringExtra("com.valsaro.vvm.EXTRA_PHONE_NUMBER"));
                // onHandleIntentActionCall decides if it should call finish() method
            } else if ("com.valsaro.vvm.intent.action.SMS".equals(actionToPerform)) {
                onHandleIntentActionSMS(this, getIntent().getStringExtra("com.valsaro.vvm.EXTRA_PHONE_NUMBER"));
                finish();
            } else if ("com.valsaro.vvm.intent.action.LISTEN".equals(actionToPerform) ||
                    "com.valsaro.vvm.intent.action.VIEW".equals(actionToPerform)) {
                // LISTEN and VIEW share one handler; the action is passed on so that LISTEN can
                // request auto play.
                onHandleIntentActionOnMessage(this, actionToPerform, getIntent());
                finish();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The helper processes the result first. The call is placed only if CALL_PHONE is now
        // granted, and the activity finishes either way.
        permissionActivityHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(PermissionHandler.getInstance().isPermissionGranted("android.permission.CALL_PHONE")){
            onHandleIntentActionCall(this, getIntent().getStringExtra("com.valsaro.vvm.EXTRA_PHONE_NUMBER"));
        }
        finish();
    }

    /**
     * Responsible for taking Call Back action from Actionable Notification.
     * It calls the original number directly if the call permission is granted,
     * otherwise it requests the permission.
     */
    private void onHandleIntentActionCall(Context ctx, String phoneNumber) {

        // With the permission, this starts the call in a new task, closes system dialogs, logs the
        // event, dismisses the notification and finishes. Without it, the method returns early so
        // the activity stays alive for the permission callback.
        if(PermissionHandler.getInstance().isPermissionGranted("android.permission.CALL_PHONE")){
            Intent call = new Intent("android.intent.action.CALL");
            // The number is concatenated as is, so a missing extra yields the URI tel:null.
            call.setData(Uri.parse("tel:" + phoneNumber));
            call.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(call);
            ctx.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));

            VVMLog.d("VVM_Analytics", "MessageViewActivity.java: reportEvent Call from Actionable Notification");
            ExternalLogger.logEvent("Call from Actionable Notification");

            VVMNotification.actionDismissMessageNotification(this);
        }else{
            // Permission is missing, ask for it
            permissionActivityHelper.onNonCriticalPermissionMissing("android.permission.CALL_PHONE");
            return;
        }

        finish();
    }

    /**
     * Responsible for taking Message Back action from Actionable Notification.
     * It will send the message back to contact.
     */
    private void onHandleIntentActionSMS(Context ctx, String phoneNumber) {

        // Sends the reply through VoicemailsUtility, then closes the notification drawer and
        // dismisses the notification.
        VoicemailsUtility.sendMessageBack(ctx, phoneNumber);

        ctx.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        VVMNotification.actionDismissMessageNotification(this);

        VVMLog.d("VVM_Analytics", "MessageViewActivity.java: reportEvent Message from Actionable Notification");
        ExternalLogger.logEvent("Message from Actionable Notification");
    }

    /**
     * Responsible for handling the rest of actions when user clicks anywhere on the Status Bar notification excepting the Call
     * and SMS Actionable notification.
     */
    @SuppressLint("NewApi")
    private void onHandleIntentActionOnMessage(final Context ctx, String action, Intent intent) {

        // One helper intent serves both destinations, with NEW_TASK set in either case.
        final Intent helperIntent = new Intent();
        helperIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        final Preferences preferences = Preferences.getPreferences(ctx);
        final Account account = Account.getDefaultAccount(ctx);

        // A user with no default account, a user who is not ready, or one who has not passed the
        // welcome message goes to WelcomeActivity instead, and the message extras are not
        // forwarded.
        if(account == null ||       /* No account available. */
           !account.isReadyUser() ||  // user is not ready
           !preferences.isWelcomeMessageShown() // welcome message screen not passed yet
          ) {
            helperIntent.setClass(ctx, WelcomeActivity.class);
            ctx.startActivity(helperIntent);
        }
        else {
            helperIntent.setClass(ctx, MessageViewActivity.class);
            helperIntent.setAction(action);
            helperIntent.putExtra("com.valsaro.vvm.intent.extra.FROM_NOTIF", true);
            // The message id defaults to -1 when the notification intent lacks it; the inbox extra
            // is copied as is, including null.
            helperIntent.putExtra("com.valsaro.vvm.intent.extra.MESSAGE_ID",
                    intent.getLongExtra("com.valsaro.vvm.intent.extra.MESSAGE_ID", -1L));
            helperIntent.putExtra("com.valsaro.vvm.intent.extra.INBOX", intent.getSerializableExtra("com.valsaro.vvm.intent.extra.INBOX"));
            if("com.valsaro.vvm.intent.action.LISTEN".equals(action)) {
                helperIntent.putExtra("com.valsaro.vvm.intent.extra.AUTO_PLAY", true);
            }

            // Adds MessageViewActivity's declared parent activities beneath it, so the opened
            // message has its parent screens behind it on the back stack.
            final TaskStackBuilder taskStack = TaskStackBuilder.create(ctx);
            taskStack.addParentStack(MessageViewActivity.class);
            taskStack.addNextIntent(helperIntent);

            final PendingIntent pendingIntent =
                    taskStack.getPendingIntent(0, Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                // Sending starts the whole stack; if the pending intent was cancelled, the failure
                // is only logged and nothing opens.
                pendingIntent.send();
            } catch (PendingIntent.CanceledException e) {
                VVMLog.d("VVM", e.toString(), e);
            }
        }
        // Runs on both paths, closing the notification drawer after the target screen has been
        // started.
        ctx.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // This and the lifecycle overrides below report the event to the instrumentation library
        // and then defer to the framework.
        InstrumentationCallbacks.dispatchTouchEventCalled(this, event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        InstrumentationCallbacks.onConfigurationChangedCalled(this, configuration);
        super.onConfigurationChanged(configuration);
    }

    @Override
    protected void onDestroy() {
        InstrumentationCallbacks.onDestroyCalled(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        InstrumentationCallbacks.onPauseCalled(this);
        super.onPause();
    }

    @Override
    protected void onRestart() {
        InstrumentationCallbacks.onRestartCalled(this);
        super.onRestart();
    }

    @Override
    protected void onResume() {
        InstrumentationCallbacks.onResumeCalled(this);
        super.onResume();
    }

    @Override
    protected void onStart() {
        InstrumentationCallbacks.onStartCalled(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        InstrumentationCallbacks.onStopCalled(this);
        super.onStop();
    }
}
