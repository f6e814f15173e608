/*
 * Runs the voicemail and greeting screens. One shared controller keeps two inflated player panels
 * and moves each onto whichever list row is expanded. The panel buttons are wired to a
 * VoicemailsPlayer, an AudioRecorder, content-provider updates and MailService requests.
 * Network-backed actions (sync, greeting upload, greeting delete, active toggle, PVM status query)
 * show a progress dialog and start a two-minute timer tagged with the operation type. The
 * MessagingListener and AccountStatusListener callbacks, or the timer firing, match that tag to
 * close the dialog with a toast. The hosting activity calls getInstance with itself, then init,
 * the listener add/remove pairs and the onActivity hooks, and finally cleanup.
 */
package com.valsaro.vvm.application.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.valsaro.vvm.application.Account;
import com.valsaro.vvm.application.AccountManager;
import com.valsaro.vvm.application.AccountStatusListener;
import com.valsaro.vvm.application.MessagingController;
import com.valsaro.vvm.application.MessagingListener;
import com.valsaro.vvm.application.Preferences;
import com.valsaro.vvm.application.R;
import com.valsaro.vvm.application.Utility;
import com.valsaro.vvm.application.VVM;
import com.valsaro.vvm.application.VVMConstants;
import com.valsaro.vvm.application.activity.GreetingsActivity.GreetingInfo;
import com.valsaro.vvm.application.activity.VoicemailsCursorAdapter.MessageInfo;
import com.valsaro.vvm.application.mail.MessagingException;
import com.valsaro.vvm.application.mail.Store;
import com.valsaro.vvm.application.mail.store.LocalStore;
import com.valsaro.vvm.application.provider.Util;
import com.valsaro.vvm.application.service.MailService;

/**
 * The annotation covers the whole class, so uses of deprecated framework types such as
 * ProgressDialog below compile without deprecation warnings.
 */
@SuppressWarnings("deprecation")
/**
 * VoicemailsController is used by activity to respond to user triggered events like playing a voice message, calling caller etc.
 * Then it delegates the task, if necessary, to corresponding classes like VoicemailsPlayer, AudioRecorder to do the real job. At
 * the same time, it also registers an SCO state receiver and listeners to receive events from MessagingController and
 * AccountManager, then updates UI or takes other actions based on those events.
 */
public class VoicemailsController implements DialogInterface.OnCancelListener, SensorEventListener {

    private static final String TAG = "VoicemailsController";
    /**
     * Debounce window in milliseconds for proximity events. An event arriving sooner than this
     * after the previous one is deferred until the window since that previous event has passed.
     */
    private static final int PROXIMITY_SENSOR_DELAY = 1000;
    /**
     * Distance limit for treating a proximity reading as near. Android reports proximity distance
     * in centimeters, and a reading must also be non-negative and below the sensor's maximum
     * range.
     */
    private static final float PROXIMITY_THRESHOLD = 5.0f;
    /**
     * The what code for mSensorHandler messages. It shares the value 1 with
     * SCO_CONNECT_TIMEOUT_MSG, but the two never meet because each is posted to and handled by a
     * different Handler.
     */
    private static final int PROXIMITY_MSG = 1;

    /**
     * Operation tags for network-backed actions. startDataConnTimer stores one in
     * mCurrentNetworkOpType and in the timeout message's arg1, and each listener callback acts
     * only when the tag matches its own operation. TYPE_UNKNOWN is the value before any operation
     * starts, and no callback matches it.
     */
    private static final int TYPE_UNKNOWN = 0;
    private static final int TYPE_SYNC = 1;
    private static final int TYPE_DELETE_GREETING = 2;
    private static final int TYPE_TOGGLE_GREETING = 3;
    private static final int TYPE_UPLOAD_GREETING = 4;
    private static final int TYPE_QUERY_PVM_STATUS = 5;

    /**
     * Shared instance, created by the first getInstance call with a non-null context. reset clears
     * its UI state but never sets it back to null.
     */
    private static VoicemailsController inst = null;
    private Context mContext;
    private View mMessagePlayerPanel;
    private MessageInfo mCurrentExpandMsgInfo;
    /**
     * Numeric id of the greeting whose row holds greetingPlayerPanel, or -1 when none is expanded.
     * addGreetingExpandView compares each row's parsed id against it.
     */
    private int currentExpandGreetingId = -1;
    private View greetingPlayerPanel;
    private VoicemailsPlayer voiceMailsPlayer;
    private AudioRecorder audioRecorder;

    private View currentExpandMessageItemView;
    /**
     * Registered in init and unregistered in cleanup, in both cases only when
     * BluetoothAudioUtility reports the SCO audio-state action as supported.
     */
    private BluetoothSCOAudioStateChangedReceiver mSCOStateChangedReceiver = new BluetoothSCOAudioStateChangedReceiver();
    /**
     * Fifteen seconds, the delay of the SCO timeout posted by sendTimeoutMessage. The receiver
     * cancels it once the headset reports connected or disconnected.
     */
    private static final int SCO_CONNECT_TIMEOUT = 15000;
    private static final int SCO_CONNECT_TIMEOUT_MSG = 1;
    private static final int DATA_CONNECT_TIMEOUT_MSG = 2;
    private TimeOutHandler mTimeoutHandler = new TimeOutHandler();
    /**
     * Number of deletions still awaiting a completion callback before the progress dialog closes.
     * A value of 0 means the first completion closes it.
     */
    private int mDeleteCount;
    private ProgressDialog mProgressDialog;
    /**
     * The active-greeting checkbox the user clicked last. It is kept so that a failed or timed-out
     * toggle can flip it back.
     */
    private CheckBox mCheckbox;
    /**
     * Tag of the network operation currently tracked. Only one is tracked at a time, and starting
     * another replaces it.
     */
    private int mCurrentNetworkOpType = TYPE_UNKNOWN;
    private final Listener mMsgListener;
    private final AccountListener mAccountListener;
    private final VoicemailsHandler mHandler;
    private final MessagingController msgController;
    /**
     * Created on the first near event during playback and reused until reset drops it.
     */
    private Dialog mPlaybackInProximityDialog;
    private SensorManager mSensorManager;
    private Sensor mProximitySensor;
    private ProximitySensorHandler mSensorHandler;
    /**
     * SystemClock.elapsedRealtime of the previous proximity event. Starting at 0 makes the first
     * event's gap large, so that event is handled at once.
     */
    private long mLastProximityEventTime;

    /**
     * Inflates both player panels once, and the same two View objects then move from row to row
     * for the singleton's lifetime. The Handler fields use the no-argument constructor, so the
     * controller must be built on a thread with a Looper, and their messages run on that thread.
     * mProximitySensor stays null on devices without a proximity sensor, which turns proximity
     * handling off through proximitySensorModeEnabled.
     */
    protected VoicemailsController(Context context) {
        this.mContext = context;
        this.mHandler = new VoicemailsHandler(context);
        this.mMessagePlayerPanel = LayoutInflater.from(mContext).inflate(R.layout.voice_message_player, null);
        this.greetingPlayerPanel = LayoutInflater.from(mContext).inflate(R.layout.greeting_player, null);
        this.currentExpandGreetingId = -1;
        this.initGreetingPanel();
        // the message player panel is initialized here only for the non-PVM layout
        if (!Preferences.getPreferences(context).isPVMLayout()) {
            initMessagePlayerPanel(mMessagePlayerPanel);
        }
        mMsgListener = new Listener();
        mAccountListener = new AccountListener();
        this.msgController = MessagingController.getInstance(context);
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        mProximitySensor = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        mSensorHandler = new ProximitySensorHandler();
    }

    /**
     * Initialize the VM player panel by assigning resource ids to buttons in the panel.
     *
     * @param messagePlayerPanel
     *         panel that holds the buttons
     */
    public void initMessagePlayerPanel(View messagePlayerPanel) {
        ((ImageButton) messagePlayerPanel.findViewById(R.id.playerButton1)).setImageResource(R.drawable.play_button_selector);
        ((ImageButton) messagePlayerPanel.findViewById(R.id.playerButton2)).setImageResource(R.drawable.speakerphone_button_selector);
        ((ImageButton) messagePlayerPanel.findViewById(R.id.playerButton3)).setImageResource(R.drawable.call_back_button_selector);
        ((ImageButton) messagePlayerPanel.findViewById(R.id.playerButton4)).setImageResource(R.drawable.delete_button_selector);
    }

    /**
     * VoicemailsController is singleton pattern, getInstance is used to get the instance of the controller.
     *
     * Note: make sure to pass non-null 'context' for the first time you call this.
     *
     * @param context
     *         activity context
     * @return the instance
     */
    static public synchronized VoicemailsController getInstance(Context context) {
        // The first call with a non-null context creates the instance. Later calls with a
        // different context only swap mContext, so the inflated panels keep the context they were
        // built with. With no instance and a null context, the result is null.
        if (inst == null && context != null) {
            inst = new VoicemailsController(context);
        } else if (context != null && context != inst.mContext) {
            inst.mContext = context;
        }
        return inst;
    }

    /**
     * Gets the instance of VoicemailsController. When noUpdate is true, the current instance is returned as it is, without
     * creating it or updating its context.
     *
     * @return the instance
     */
    static public synchronized VoicemailsController getInstance(Context context, boolean noUpdate) {
        // With noUpdate true, this returns null if no instance exists yet.
        return noUpdate ? inst : VoicemailsController.getInstance(context);
    }

    private void registerSCOStateReceiver() {
        if (BluetoothAudioUtility.getInstance(mContext).isSCOAudioStateChangedActionSupported()) {
            mContext.registerReceiver(mSCOStateChangedReceiver,
                    new IntentFilter(BluetoothAudioUtility.getInstance(mContext).getSCOAudioStateChangedAction()));
        }
    }

    /**
     * Call this after getInstance(activity) so the receiver is registered on that activity. The
     * volume keys then adjust STREAM_VOICE_CALL while this activity is in front.
     */
    public void init(Activity activity) {
        registerSCOStateReceiver();
        // we want to control the volume by hardware keys
        activity.setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
    }

    public void cleanup() {
        // reset stops playback and recording and closes dialogs before the receiver is
        // unregistered. The support check mirrors registerSCOStateReceiver, because
        // unregisterReceiver throws for a receiver that was never registered.
        VoicemailsController.reset();
        if (BluetoothAudioUtility.getInstance(mContext).isSCOAudioStateChangedActionSupported()) {
            mContext.unregisterReceiver(mSCOStateChangedReceiver);
        }
    }

    /**
     * The add methods subscribe mMsgListener and mAccountListener, and the remove methods take the
     * same objects out again. Each pair must therefore be called on the same controller.
     */
    public void addListener() {
        msgController.addListener(mMsgListener);
    }

	public void addAccountStatusListener(){
		AccountManager.getInstance(mContext).addListener(mAccountListener);
	}

    public void removeListener() {
        msgController.removeListener(mMsgListener);
    }

	public void removeAccountStatusListener(){
		AccountManager.getInstance(mContext).removeListener(mAccountListener);
	}

    /**
     * Removes all opened player panels from the lists, stops the recorder and the voicemails player, and dismisses the
     * progress dialog.
     */
    static public void reset() {
        // Does nothing until an instance exists. The recorder and player are stopped before the
        // panels are detached. removePlayerPanelFromExpaneMessageView still needs
        // currentExpandMessageItemView, so that field is cleared only after the call.
        if (inst != null) {
            inst.stopAudioRecoder();
            inst.stopVMPlayer();
            inst.removePlayerPanelFromExpandedGreetingView();
            inst.mCurrentExpandMsgInfo = null;
            inst.removePlayerPanelFromExpaneMessageView();
            inst.currentExpandMessageItemView = null;

            // Once the dialog is dismissed here, later listener callbacks find no dialog and show
            // no toast.
            if (inst.mProgressDialog != null) {
                inst.mProgressDialog.dismiss();
                inst.mProgressDialog = null;
            }

            if (inst.mPlaybackInProximityDialog != null) {
                // The dialog is dismissed and its reference dropped, so the next near event builds
                // a new dialog on the current mContext.
                if (inst.mPlaybackInProximityDialog.isShowing()) {
                    inst.mPlaybackInProximityDialog.dismiss();
                }
                inst.mPlaybackInProximityDialog = null;
            }
        }
    }

    /**
     * Collapses the previously expanded row before recording the new one: the shared panel is
     * removed and the row's icon reset. The panel then has no parent when it is added again.
     */
    private void setExpandMessageItemView(View voiceMailItemView) {
        this.removePlayerPanelFromExpaneMessageView();
        this.currentExpandMessageItemView = voiceMailItemView;
    }

    /**
     * Removes the panel only if it is still inside this row, since addMessageExpandView may have
     * moved it to another row. The row's expander icon is then set back to minimized.
     */
    private void removePlayerPanelFromExpaneMessageView() {
        if (this.currentExpandMessageItemView != null) {
            View vm_player_panel = this.currentExpandMessageItemView.findViewById(R.id.vm_player_panel);
            if (vm_player_panel != null) {
                ((ViewGroup) this.currentExpandMessageItemView).removeView(vm_player_panel);
            }
            ImageView icon = (ImageView) this.currentExpandMessageItemView.findViewById(R.id.icon);
            if (icon != null) {
                icon.setImageResource(R.drawable.expander_ic_minimized);
            }
        }
    }

    /**
     * Stops the VM player.
     */
    private void stopVMPlayer() {
        // Stops and releases the player and drops the reference. The play buttons' click handlers
        // build a fresh player on demand when they find it null.
        if (voiceMailsPlayer != null) {
            voiceMailsPlayer.stop();
            voiceMailsPlayer.release();
            voiceMailsPlayer = null;
        }
    }

    /**
     * Pauses VM player without releasing resources for further voicemails.
     */
    private void pauseVMPlayer() {
        // Leaves the player in place, so the next playOrPause resumes playback instead of starting
        // a new player.
        if (voiceMailsPlayer != null && voiceMailsPlayer.isPlaying()) {
            voiceMailsPlayer.pause();
        }
    }

    /**
     * The recorder is dropped after stopping. The record button's handler builds a new one when it
     * finds null.
     */
    private void stopAudioRecoder() {
        if (this.audioRecorder != null) {
            this.audioRecorder.stopRecorder();
            this.audioRecorder = null;
        }
    }

    /**
     * Toggle the message player panel so that it appears below the message item when expanded.
     *
     * @param messageItemView
     *         the message item view
     */
    public void toggleMessagePlayerPanelVisibility(ViewGroup messageItemView) {
        // Expands the row when it holds no player panel and collapses it otherwise; rows without a
        // MessageInfo tag are ignored. Only one message row can be expanded at a time, because
        // there is a single mMessagePlayerPanel.
        View vm_player_panel = messageItemView.findViewById(R.id.vm_player_panel);
        MessageInfo msgInfo = (MessageInfo) messageItemView.getTag();
        if (msgInfo != null) {
            // Updated before either branch. The collapse branch clears it again below.
            this.mCurrentExpandMsgInfo = MessageInfo.copy(msgInfo, this.mCurrentExpandMsgInfo);
            int iconImageResId = R.drawable.expander_ic_maximized;
            if (vm_player_panel == null) {
                // Reapplies the button images on every expand. This matters in the PVM layout,
                // where the constructor skipped the step.
                initMessagePlayerPanel(this.mMessagePlayerPanel);
                this.setupMessagePlayerPanel(this.mMessagePlayerPanel, msgInfo);
                this.setExpandMessageItemView(messageItemView);
                messageItemView.addView(this.mMessagePlayerPanel);
            } else {
                // Collapsing stops and releases the player, so re-expanding starts from a new
                // player.
                this.stopVMPlayer();
                messageItemView.removeView(this.mMessagePlayerPanel);
                this.currentExpandMessageItemView = null;
                this.mCurrentExpandMsgInfo = null;
                iconImageResId = R.drawable.expander_ic_minimized;
            }
            ImageView icon = (ImageView) messageItemView.findViewById(R.id.icon);
            if (icon != null) {
                icon.setImageResource(iconImageResId);
            }
        }
    }

    /**
     * Setup the message player panel for user operations. Any running player is stopped and a new one is prepared for the
     * given message.
     *
     * @param vm_player_panel
     *         assume not null
     */
    public void setupMessagePlayerPanel(final View vm_player_panel, MessageInfo msgInfo) {
        // Fills mCurrentExpandMsgInfo only when no message is recorded yet, for example when this
        // method is called directly rather than from toggleMessagePlayerPanelVisibility.
        if (this.mCurrentExpandMsgInfo == null) {
            this.mCurrentExpandMsgInfo = MessageInfo.copy(msgInfo, this.mCurrentExpandMsgInfo);
        }
        final String attachmentUriStr = msgInfo.attachmentUri;
        final ImageButton pausePlayButton = this.setButton(vm_player_panel, R.id.playerButton1);
        final ImageButton speakerPhoneButton = this.setButton(vm_player_panel, R.id.playerButton2);
        ImageButton callbackButton = this.setButton(vm_player_panel, R.id.playerButton3);
        ImageButton deleteButton = this.setButton(vm_player_panel, R.id.playerButton4);

        // The old player's resources are freed before the field is overwritten by the new player
        // below.
        this.stopVMPlayer();

        int durationWithPlayer = this.initVoiceMailsPlayer(vm_player_panel, attachmentUriStr, pausePlayButton, speakerPhoneButton);
        // store the duration measured by the player when it differs from the stored one
        if (durationWithPlayer > 0 && durationWithPlayer != msgInfo.len) {
            // Example: a stored len of 30 and a player duration of 31 update LENGTH to 31 for this
            // MSG_ID in the Inbox table. A player result of 0 or less leaves the row untouched.
            Uri uri = Uri.withAppendedPath(VVMConstants.VVM_CONTENT_PROVIDER_CONTENT_URI, "Inbox");
            ContentValues cv = new ContentValues();
            cv.put("LENGTH", durationWithPlayer);
            mContext.getContentResolver().update(uri, cv, "MSG_ID = ?", new String[] {msgInfo.messageUid});
        }

        if (pausePlayButton != null) {
            pausePlayButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Reads the field at click time rather than the msgInfo argument, so it marks
                    // whichever message is expanded when the button is pressed.
                    markMessageRead(mCurrentExpandMsgInfo);
                    // find the status bar on the items to update
                    View mainPanel = vm_player_panel.findViewById(R.id.main_panel);
                    if (mainPanel != null) {
                        TextView fromView = (TextView) mainPanel.findViewById(R.id.from);
                        TextView detailView = (TextView) mainPanel.findViewById(R.id.detail);
                        ImageView newMsgDecoration = (ImageView) mainPanel.findViewById(R.id.newDecoration);

                        // Shows the row as read at once by clearing the bold text and hiding the
                        // new-message marker.
                        fromView.setTypeface(Typeface.DEFAULT);
                        detailView.setTypeface(Typeface.DEFAULT);
                        newMsgDecoration.setVisibility(View.INVISIBLE);
                    }
                    // The player is null after stopVMPlayer, for example after reset. A press then
                    // rebuilds it before toggling playback.
                    if (voiceMailsPlayer == null) {
                        initVoiceMailsPlayer(vm_player_panel, attachmentUriStr, pausePlayButton, speakerPhoneButton);
                    }
                    voiceMailsPlayer.playOrPause();
                }
            });
        }
        if (speakerPhoneButton != null) {
            speakerPhoneButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (voiceMailsPlayer != null) {
                        voiceMailsPlayer.toggleSpeakerPhone();
                    }
                }
            });
        }
        if (callbackButton != null) {
            // Call back is offered only for a non-empty number that is not the literal "Unknown"
            // in any letter case.
            if (!TextUtils.isEmpty(msgInfo.phoneNumber) && !msgInfo.phoneNumber.equalsIgnoreCase("Unknown")) {
                callbackButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Playback is paused, not stopped, so it can resume after the call.
                        pauseVMPlayer();
                        callBack();
                    }
                });
            } else {
                // setButton re-enabled this button at the top of the method, so the disabled state
                // affects only the message now being set up.
                callbackButton.setEnabled(false);
            }
        }
        if (deleteButton != null) {
            deleteButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Paused rather than stopped, so playback can continue if the deletion is
                    // cancelled.
                    pauseVMPlayer();
                    deleteMessage();
                }
            });
        }
    }

    /**
     * Initializes voice mails player for playback, so when user clicks play button, the playback starts immediately.
     *
     * @param vm_player_panel
     *         messaging panel layout that holds the buttons
     * @param attachmentUriStr
     *         file path
     * @param pausePlayButton
     *         button used for pause/resume
     * @param speakerPhoneButton
     *         button used to toggle the speakerphone
     * @return duration of the voicemail as reported by the player
     */
    private int initVoiceMailsPlayer(View vm_player_panel, String attachmentUriStr, ImageButton pausePlayButton, ImageButton speakerPhoneButton) {
        // A message player has no record button, hence the null, and mHandler is handed to the
        // player. The value from setupPlayer is returned to setupMessagePlayerPanel, which uses it
        // as the duration.
        this.voiceMailsPlayer = new VoicemailsPlayer(this.mContext, attachmentUriStr, vm_player_panel, pausePlayButton, speakerPhoneButton, null,
                this.mHandler);
        return this.voiceMailsPlayer.setupPlayer();
    }

    /**
     * Each time a reused panel is set up, its buttons are made non-focusable and re-enabled,
     * clearing any disabled state left from the previous item. The account checks in
     * setupGreetingPlayerPanel may disable some of them again.
     */
    private ImageButton setButton(View vm_player_panel, int resId) {
        ImageButton button = (ImageButton) vm_player_panel.findViewById(resId);
        button.setFocusable(false);
        button.setEnabled(true);
        return button;
    }

    /**
     * Starts a call activity to call back the caller of the current expanded message.
     */
    private void callBack() {
        // Does nothing without an expanded message or a number. ACTION_CALL starts the call
        // directly and needs the CALL_PHONE permission.
        if (this.mCurrentExpandMsgInfo != null && !TextUtils.isEmpty(this.mCurrentExpandMsgInfo.phoneNumber)) {
            String url = TextUtils.concat("tel:", this.mCurrentExpandMsgInfo.phoneNumber).toString();
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(url));
            if (intent != null) {
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when mContext is not an
                // Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.mContext.startActivity(intent);
            }
        }
    }

    /**
     * Asks the user to confirm, then deletes the current expanded message (kept in mCurrentExpandMsgInfo) through the
     * content provider.
     */
    private void deleteMessage() {
        // The OK handler reads mCurrentExpandMsgInfo at the moment it is pressed. The content
        // provider does the deletion, and nothing here collapses the panel or refreshes the list.
        if (this.mCurrentExpandMsgInfo != null) {
            new AlertDialog.Builder(this.mContext).setTitle(R.string.deleteVoicemailDialog_title).setMessage(R.string.deleteVoicemailDialog_text)
                    .setPositiveButton(R.string.okay_action, new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                            Uri uri = Uri.withAppendedPath(VVMConstants.VVM_CONTENT_PROVIDER_CONTENT_URI, "Inbox");
                            mContext.getContentResolver().delete(uri, "MSG_ID = ?", new String[] {mCurrentExpandMsgInfo.messageUid});
                        }

                    }).setNegativeButton(R.string.cancel_label, new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            }).create().show();
        }
    }

    /*
     * Mark message as read when playback started
     */
    public void markMessageRead(MessageInfo msgInfo) {
        // Sets READ to 1 on the Inbox row whose MSG_ID equals the message uid. A null msgInfo is
        // ignored.
        if (msgInfo != null) {
            Uri uri = Uri.withAppendedPath(VVMConstants.VVM_CONTENT_PROVIDER_CONTENT_URI, "Inbox");
            ContentValues contentValues = new ContentValues();
            contentValues.put("READ", Short.decode("1"));
            mContext.getContentResolver().update(uri, contentValues, "MSG_ID = ?", new String[] {msgInfo.messageUid});
        }
    }

    /**
     * Player and recorder are stopped before the rename screen opens.
     */
    public void renameGreeting(final GreetingInfo msgInfo) {
        this.stopVMPlayer();
        this.stopAudioRecoder();
        RenameGreetingActivity.actionRenameGreeting(this.mContext, msgInfo.greetingId, msgInfo.label);
    }

    /**
     * OK uploads the just-recorded temp file as this greeting's audio, keeping its drive-smart and
     * active flags. Cancel points the player back at the greeting's own content, so Play no longer
     * uses the recording.
     */
    private void saveGreeting(final GreetingInfo msgInfo) {
        new AlertDialog.Builder(this.mContext).setTitle(R.string.saveGreetingDialog_title).setMessage(R.string.saveGreetingDialog_text)
                .setPositiveButton(R.string.okay_action, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        if (msgInfo != null) {
                            showDialog(R.string.rerecording);
                            // The timer sets mCurrentNetworkOpType before the service call, so
                            // even a result that arrives quickly still matches
                            // TYPE_UPLOAD_GREETING.
                            mTimeoutHandler.startDataConnTimer(TYPE_UPLOAD_GREETING);
                            MailService.actionResaveGreeting(mContext, AudioRecorder.getTempAudioFileName(), msgInfo.greetingId, msgInfo.isDriveSmart, msgInfo.isActive);
                        }
                    }

                }).setNegativeButton(R.string.cancel_label, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                // point the player back to the greeting's own audio
                voiceMailsPlayer.setDuration(-1);
                voiceMailsPlayer.setContentUri(msgInfo.contentUri);
            }
        }).create().show();
    }

    private void deleteGreeting(final GreetingInfo msgInfo) {
        new AlertDialog.Builder(this.mContext).setTitle(R.string.deleteGreetingDialog_title).setMessage(R.string.deleteGreetingDialog_text)
                .setPositiveButton(R.string.okay_action, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        if (msgInfo != null) {
                            // Zero makes doSuccess close the dialog on the first
                            // deleteGreetingCompleted, since only one greeting is deleted here.
                            mDeleteCount = 0;
                            showDialog(R.string.delete_greeting);
                            Uri uri = Uri.withAppendedPath(VVMConstants.VVM_CONTENT_PROVIDER_CONTENT_URI, "Greetings");
                            mTimeoutHandler.startDataConnTimer(TYPE_DELETE_GREETING);
                            mContext.getContentResolver().delete(uri, "MSG_ID = ?", new String[] {msgInfo.greetingId});
                        }
                    }

                }).setNegativeButton(R.string.cancel_label, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        }).create().show();
    }

    private void markGreetingActive(final GreetingInfo msgInfo, boolean turnOn) {
        if (msgInfo != null) {
            Uri uri = Uri.withAppendedPath(VVMConstants.VVM_CONTENT_PROVIDER_CONTENT_URI, "Greetings");
            ContentValues contentValues = new ContentValues();
            contentValues.put("ACTIVE", turnOn ? Short.decode("1") : Short.decode("0"));
            // Unlike markGreetingForDriving, this starts the toggle timer. The progress dialog
            // shown by the checkbox handler is therefore closed by toggleActiveGreetingCompleted
            // or toggleActiveGreetingFailed, or after two minutes.
            this.mTimeoutHandler.startDataConnTimer(TYPE_TOGGLE_GREETING);
            mContext.getContentResolver().update(uri, contentValues, "MSG_ID = ?", new String[] {msgInfo.greetingId});
        }
    }

    /**
     * No timer or progress dialog is used here, so no listener callback is tied to this update.
     */
    private void markGreetingForDriving(final GreetingInfo msgInfo, boolean turnOn) {
        if (msgInfo != null) {
            Uri uri = Uri.withAppendedPath(VVMConstants.VVM_CONTENT_PROVIDER_CONTENT_URI, "Greetings");
            ContentValues contentValues = new ContentValues();
            contentValues.put("DRIVING_MODE", turnOn ? Short.decode("1") : Short.decode("0"));
            mContext.getContentResolver().update(uri, contentValues, "MSG_ID = ?", new String[] {msgInfo.greetingId});
        }
    }

    /**
     * Attaches the message player panel to the given item view if it shows the currently expanded message, and removes it
     * otherwise. Also updates the expander icon.
     *
     * @param view
     *         component that may contain the player panel
     */
    public void addMessageExpandView(final ViewGroup view, String viewMessageId) {
        // viewMessageId must be non-null. A matching row gets the shared panel and the maximized
        // icon; any other row loses the panel if it holds it. This keeps the panel on the row
        // showing the expanded message as rows are given different messages.
        ImageView iconView = (ImageView) view.findViewById(R.id.icon);
        int resId = R.drawable.expander_ic_minimized;

        if (this.mCurrentExpandMsgInfo != null && viewMessageId.equals(this.mCurrentExpandMsgInfo.messageUid)) {
            resId = R.drawable.expander_ic_maximized;

            View playerPanel = view.findViewById(R.id.vm_player_panel);
            if (playerPanel == null) {
                // The single panel can have only one parent, and addView throws for a view that
                // already has one. So the panel is taken off its current row before being added
                // here.
                ViewParent parent = mMessagePlayerPanel.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(mMessagePlayerPanel);
                }
                view.addView(mMessagePlayerPanel);
                // Recording the new row lets a later collapse or reset remove the panel from where
                // it now sits.
                this.currentExpandMessageItemView = view;
            }
        } else {
            View playerPanel = view.findViewById(R.id.vm_player_panel);
            if (playerPanel != null) {
                view.removeView(this.mMessagePlayerPanel);
            }
        }
        if (iconView != null) {
            iconView.setImageResource(resId);
        }
    }

    /**
     * Toggle the player panel so that it appears below the greeting item when expanded.
     *
     * @param greetingItemView
     *         the greeting item view
     */
    public void toggleGreetingPlayerPanelVisibility(ViewGroup greetingItemView) {
        // greetingId must parse as an int, or Integer.parseInt throws NumberFormatException. The
        // id is recorded before the branch, and the collapse branch sets it back to -1.
        GreetingInfo greetingInfo = (GreetingInfo) greetingItemView.getTag();
        if (greetingInfo != null) {
            View vm_player_panel = greetingItemView.findViewById(R.id.greeting_player_panel);
            // remember which greeting is expanded
            this.currentExpandGreetingId = Integer.parseInt(greetingInfo.greetingId);
            if (vm_player_panel == null) {
                // Reapplies the panel images. In this panel button 1 records and button 2 plays,
                // unlike the message panel, where button 1 plays.
                initGreetingPanel();
                setupGreetingPlayerPanel(this.greetingPlayerPanel, greetingInfo);
                // detach the reused greetingPlayerPanel from its previous parent
                ViewGroup parent = (ViewGroup) this.greetingPlayerPanel.getParent();
                if (parent != null) {
                    parent.removeView(this.greetingPlayerPanel);
                }
                greetingItemView.addView(this.greetingPlayerPanel);
            } else {
                // Collapsing stops both player and recorder before detaching the panel.
                this.stopVMPlayer();
                this.stopAudioRecoder();
                greetingItemView.removeView(this.greetingPlayerPanel);
                this.currentExpandGreetingId = -1;
            }
        }
    }

    /** remove the greeting player panel */
    public void removePlayerPanelFromExpandedGreetingView() {
        // Resetting the id first keeps addGreetingExpandView from reattaching the panel to the row
        // that showed it.
        this.currentExpandGreetingId = -1;
        ViewParent parent = this.greetingPlayerPanel.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this.greetingPlayerPanel);
        }
    }

    private void initGreetingPanel() {
        ((ImageButton) this.greetingPlayerPanel.findViewById(R.id.playerButton1)).setImageResource(R.drawable.record_button_selector);
        ((ImageButton) this.greetingPlayerPanel.findViewById(R.id.playerButton2)).setImageResource(R.drawable.play_button_selector);
        ((ImageButton) this.greetingPlayerPanel.findViewById(R.id.playerButton3)).setImageResource(R.drawable.speakerphone_button_selector);
        ((ImageButton) this.greetingPlayerPanel.findViewById(R.id.playerButton4)).setImageResource(R.drawable.delete_button_selector);
    }

    /**
     * Set up the player panel for user operations.
     *
     * @param vm_player_panel
     *         panel that holds the buttons
     * @param greetingInfo
     *         the greeting info
     */
    private void setupGreetingPlayerPanel(final View vm_player_panel, final GreetingInfo greetingInfo) {
        // Button roles here are: 1 record/stop, 2 play/pause, 3 speakerphone, 4 delete.
        final ImageButton recordStopButton = this.setButton(vm_player_panel, R.id.playerButton1);
        final ImageButton pausePlayButton = this.setButton(vm_player_panel, R.id.playerButton2);
        final ImageButton speakerphoneButton = this.setButton(vm_player_panel, R.id.playerButton3);
        final ImageButton deleteButton = this.setButton(vm_player_panel, R.id.playerButton4);
        final CheckBox greetingCheckbox = (CheckBox) vm_player_panel.findViewById(R.id.greeting_selected);

        // The drive-smart row is shown only when Utility.isDriveSmartInstalled returns true. Its
        // checkbox is still wired up below while hidden.
        boolean driveSmartInstalled = Utility.isDriveSmartInstalled(mContext);
        View driveSmartPanel = vm_player_panel.findViewById(R.id.drive_smart_panel);

        driveSmartPanel.setVisibility(driveSmartInstalled ? View.VISIBLE : View.GONE);

        final CheckBox driveSmartGreetingCheckbox = (CheckBox) vm_player_panel.findViewById(R.id.drivingsmart_greeting_selected);

        // The player is created before the recorder because initAudioRecorder passes the current
        // voiceMailsPlayer into the recorder.
        this.stopVMPlayer();
        this.stopAudioRecoder();

        this.initGreetingsPlayer(vm_player_panel, greetingInfo, recordStopButton, pausePlayButton, speakerphoneButton);
        this.initAudioRecorder(vm_player_panel, recordStopButton, pausePlayButton);

        if (pausePlayButton != null) {
            pausePlayButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (voiceMailsPlayer == null) {
                        initGreetingsPlayer(vm_player_panel, greetingInfo, recordStopButton, pausePlayButton, speakerphoneButton);
                    }
                    voiceMailsPlayer.playOrPause();
                }
            });
        }
        if (recordStopButton != null) {
            recordStopButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Both objects are rebuilt if an earlier stop released them, the player first
                    // for the same reason as above.
                    if (voiceMailsPlayer == null) {
                        initGreetingsPlayer(vm_player_panel, greetingInfo, recordStopButton, pausePlayButton, speakerphoneButton);
                    }
                    if (audioRecorder == null) {
                        initAudioRecorder(vm_player_panel, recordStopButton, pausePlayButton);
                    }
                    // The state is read before recordOrStop. Example: the first click sees false
                    // and starts recording; the second sees true, stops, and opens the save
                    // dialog.
                    boolean isRecording = audioRecorder.isRecording();
                    audioRecorder.recordOrStop();
                    if (isRecording) {
                        saveGreeting(greetingInfo);
                    }
                }
            });
        }
        if (speakerphoneButton != null) {
            speakerphoneButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (voiceMailsPlayer != null) {
                        voiceMailsPlayer.toggleSpeakerPhone();
                    }
                }
            });
        }
        if (deleteButton != null) {
            deleteButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Playback is only paused, so a cancelled deletion can continue it, while the
                    // recorder is stopped outright.
                    pauseVMPlayer();
                    stopAudioRecoder();
                    deleteGreeting(greetingInfo);
                }
            });
        }
        if (greetingCheckbox != null) {
            // The checkbox starts from the greeting's stored active flag.
            greetingCheckbox.setChecked(greetingInfo.isActive);
            greetingCheckbox.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.greeting_selected:
                            stopVMPlayer();
                            stopAudioRecoder();
                            // Kept so toggleActiveGreetingFailed can revert the box. The dialog is
                            // shown before markGreetingActive starts the timer that will close it.
                            mCheckbox = greetingCheckbox;
                            showDialog(R.string.change_greeting_status);
                            markGreetingActive(greetingInfo, ((CheckBox) v).isChecked());
                            break;
                    }
                }
            });
        }
        if (driveSmartGreetingCheckbox != null) {
            driveSmartGreetingCheckbox.setChecked(greetingInfo.isDriveSmart);
            driveSmartGreetingCheckbox.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.drivingsmart_greeting_selected:
                            stopVMPlayer();
                            stopAudioRecoder();
                            markGreetingForDriving(greetingInfo, ((CheckBox) v).isChecked());
                            break;
                    }
                }
            });

        }
        // Recording, deleting and both checkboxes need a default account that is activated. Play
        // and speakerphone stay enabled either way.
        Account account = Preferences.getPreferences(this.mContext).getDefaultAccount();
        if (recordStopButton != null) {
            recordStopButton.setEnabled(account != null && account.isActivated());
        }
        if (deleteButton != null) {
            deleteButton.setEnabled(account != null && account.isActivated());
        }
        if (greetingCheckbox != null) {
            greetingCheckbox.setEnabled(account != null && account.isActivated());
        }
        if (driveSmartGreetingCheckbox != null) {
            driveSmartGreetingCheckbox.setEnabled(account != null && account.isActivated());
        }
    }

    /**
     * Shows one progress dialog at a time, replacing any open one, with the string followed by an
     * ellipsis character as its message. It is indeterminate and cancelable, and this controller
     * is its cancel listener, so cancelling it reaches onCancel.
     */
    private void showDialog(int messageResId) {
        StringBuilder sb = new StringBuilder(this.mContext.getString(messageResId));
        sb.append("\u2026");
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        mProgressDialog = ProgressDialog.show(mContext, "", sb.toString(), true, true, this);
    }

    /**
     * Unlike the message player, this passes the record button. The duration returned by
     * setupPlayer is not used here.
     */
    private void initGreetingsPlayer(View vm_player_panel, GreetingInfo greetingInfo, ImageButton recordStopButton, ImageButton pausePlayButton,
            ImageButton speakerPhoneButton) {
        this.voiceMailsPlayer = new VoicemailsPlayer(this.mContext, greetingInfo.contentUri, vm_player_panel, pausePlayButton, speakerPhoneButton,
                recordStopButton, this.mHandler);
        this.voiceMailsPlayer.setupPlayer();
    }

    /**
     * Takes whatever voiceMailsPlayer holds at this moment, so callers create the player first.
     */
    private void initAudioRecorder(View vm_player_panel, ImageButton recordStopButton, ImageButton pausePlayButton) {
        this.audioRecorder = new AudioRecorder(this.mContext, vm_player_panel, pausePlayButton, recordStopButton, this.mHandler, this.voiceMailsPlayer);
    }

    /**
     * Attaches the greeting player panel to the given item view if it shows the currently expanded greeting, and removes it
     * otherwise.
     *
     * @param view
     *         component that may contain the player panel
     */
    public void addGreetingExpandView(ViewGroup view, String viewGreetingId) {
        // Same parsing rule as in toggleGreetingPlayerPanelVisibility. When no greeting is
        // expanded (-1), ids other than -1 match nothing, and the panel is removed from any row
        // holding it.
        int greetingId = Integer.parseInt(viewGreetingId);
        if (greetingId == this.currentExpandGreetingId) {
            View playerPanel = view.findViewById(R.id.greeting_player_panel);
            if (playerPanel == null) {
                ViewParent parent = greetingPlayerPanel.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(greetingPlayerPanel);
                }
                view.addView(this.greetingPlayerPanel);
            }
        } else {
            View playerPanel = view.findViewById(R.id.greeting_player_panel);
            if (playerPanel != null) {
                view.removeView(this.greetingPlayerPanel);
            }
        }
    }

    /**
     * The result arrives through Listener.synchronizeMailboxFinished or synchronizeMailboxFailed
     * for the INBOX folder; otherwise the two-minute timeout reports failure.
     */
    public void syncVoicemails() {
        showDialog(R.string.sync_voicemails);
        mTimeoutHandler.startDataConnTimer(TYPE_SYNC);
        MailService.actionSyncInbox(mContext);
    }

    /**
     * deleted and ids are parallel arrays; index 0 is skipped, and ids must be at least as long as
     * deleted. Example: deleted {false, true, false, true} with ids {0, 7, 8, 9} builds "MSG_ID in
     * (7,9)" with a count of 2.
     */
    public void delete(Uri uri, boolean[] deleted, int[] ids) {
        StringBuilder sb = new StringBuilder("MSG_ID in (");
        int deleteCount = 0;
        for (int j = 1; j < deleted.length; j++) {
            if (deleted[j]) {
                sb.append(ids[j]).append(",");
                deleteCount++;
            }
        }
        // Removes the trailing comma. With nothing selected it removes the opening parenthesis
        // instead, but the string is then never used because the count is 0.
        sb.deleteCharAt(sb.length() - 1);
        sb.append(")");
        if (deleteCount > 0) {
            // Each selected id needs its own deleteGreetingCompleted before the dialog closes.
            // With a count of 2, the first callback lowers it to 1 and returns; the second lowers
            // it to 0 and closes the dialog.
            mDeleteCount = deleteCount;
            showDialog(R.string.delete_greeting);
            mTimeoutHandler.startDataConnTimer(TYPE_DELETE_GREETING);
            mContext.getContentResolver().delete(uri, sb.toString(), null);
        }
    }

    /**
     * Completion arrives through AccountListener.querySOCCompleted. A failure is reported through
     * queryPVMStatusFailed, which the timeout calls.
     */
    public void queryPVMSocStatus() {
        showDialog(R.string.check_pvm_status_progress_dialog_message);
        mTimeoutHandler.startDataConnTimer(TYPE_QUERY_PVM_STATUS);
        MailService.queryPVMSocStatus(mContext);
    }

    /**
     * Cancelling a progress dialog, for example with the back key, finishes the hosting activity
     * when mContext is an Activity. Nothing here stops the pending operation or its timer.
     */
    public void onCancel(DialogInterface dialog) {
        if (mContext instanceof Activity) {
            ((Activity) mContext).finish();
        }
    }

    public void updateAllSenders() {
        long lastUpdate = Preferences.getPreferences(this.mContext).getSendersLastUpdate();
        // Runs only when FormatUtil.isWithinRangeOfLastUpdate returns false for the stored
        // timestamp. A new timestamp is stored only after updateSenders succeeds, so a failure is
        // retried on the next call; the work runs on the calling thread.
        if (!FormatUtil.isWithinRangeOfLastUpdate(mContext, lastUpdate)) {
            Account account = Util.getDefaultAccount(this.mContext);
            if (account != null) {
                LocalStore localStore;
                try {
                    localStore = (LocalStore) Store.getInstance(account.getLocalStoreUri(), mContext, null);
                    localStore.updateSenders();
                    Preferences.getPreferences(this.mContext).setSendersLastUpdate(System.currentTimeMillis());
                } catch (MessagingException e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        }
    }

    /**
     * Adds one number's sender entry with no time check. Errors are only logged.
     */
    public void updateSender(String phoneNumber) {
        Account account = Util.getDefaultAccount(this.mContext);
        if (account != null) {
            LocalStore localStore;
            try {
                localStore = (LocalStore) Store.getInstance(account.getLocalStoreUri(), mContext, null);
                localStore.addSender(phoneNumber);
            } catch (MessagingException e) {
                Log.e(TAG, e.getMessage());
            }
        }
    }

    /**
     * Both headset hooks do nothing when no player exists.
     */
    public void onBTHeadsetConnected() {
        if (this.voiceMailsPlayer != null) {
            this.voiceMailsPlayer.startBluetoothScoIfPlaying();
        }
    }

    public void onBTHeadsetDisconnected() {
        if (this.voiceMailsPlayer != null) {
            this.voiceMailsPlayer.stopBluetoothSco();
        }
    }

    /**
     * Pauses rather than stops, so the player is kept for when the activity returns.
     */
    public void onActivityStopped() {
        this.pauseVMPlayer();
    }

    /**
     * Unregisters the proximity listener and drops any deferred proximity message, so nothing
     * raises the proximity dialog while the activity is paused.
     */
    public void onActivityPaused() {
        if (proximitySensorModeEnabled()) {
            mSensorManager.unregisterListener(this);
            mSensorHandler.removeMessages(PROXIMITY_MSG);
        }
        if (this.voiceMailsPlayer != null) {
            this.voiceMailsPlayer.setInForeground(false);
            this.voiceMailsPlayer.saveVVMSpeakerphoneMode();
            // The condition reduces to isVMPaused or not isPlaying. Audio settings are restored
            // whenever playback is paused or idle, and ongoing playback keeps them.
            if (this.voiceMailsPlayer.isVMPaused() || (!this.voiceMailsPlayer.isVMPaused() && !this.voiceMailsPlayer.isPlaying())) {
                this.voiceMailsPlayer.restoreAudioSettings(true);
            }
        }
    }

    /**
     * Mirror of onActivityPaused. It listens to the proximity sensor again, restores the saved
     * speakerphone mode, and saves audio settings under the same paused-or-idle condition.
     */
    public void onActivityResumed() {
        if (proximitySensorModeEnabled()) {
            mSensorManager.registerListener(this, mProximitySensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
        if (this.voiceMailsPlayer != null) {
            this.voiceMailsPlayer.setInForeground(true);
            this.voiceMailsPlayer.restoreVVMSpeakerphoneMode();
            if (this.voiceMailsPlayer.isVMPaused() || (!this.voiceMailsPlayer.isVMPaused() && !this.voiceMailsPlayer.isPlaying())) {
                this.voiceMailsPlayer.saveAudioSettings();
            }
        }
    }

    /**
     * Required by SensorEventListener; accuracy changes are ignored.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Debounces proximity readings. Any pending deferred message is cancelled on every event, so
     * only the latest reading in a burst takes effect.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        float distance = event.values[0];
        long milliseconds;
        long timeSinceLastEvent;
        milliseconds = SystemClock.elapsedRealtime();
        // Example: an event arriving 300 ms after the previous one is deferred by 700 ms. If
        // another event comes before then, removeMessages below drops the deferred one.
        timeSinceLastEvent = milliseconds - mLastProximityEventTime;
        mLastProximityEventTime = milliseconds;
        mSensorHandler.removeMessages(PROXIMITY_MSG);

        // A zero timestamp is handled at once as far, which dismisses the dialog.
        if (event.timestamp == 0) {
            onProximitySensorChanged(false);
        } else {
            // Near means 0 <= distance < 5 and below the sensor's maximum range. With a maximum
            // range of 5, a reading of 0.0 is near and 5.0 is far.
            boolean active = (distance >= 0.0 && distance < PROXIMITY_THRESHOLD && distance < mProximitySensor.getMaximumRange());
            if (active) {
                // Near readings matter only during playback; when nothing is playing they are
                // dropped without deferral.
                if (voiceMailsPlayer != null && voiceMailsPlayer.isPlaying()) {
                    if (timeSinceLastEvent < PROXIMITY_SENSOR_DELAY) {
                        Message msg = Message.obtain();
                        msg.what = PROXIMITY_MSG;
                        msg.arg1 = 1;
                        mSensorHandler.sendMessageDelayed(msg, PROXIMITY_SENSOR_DELAY - timeSinceLastEvent);
                    } else {
                        onProximitySensorChanged(active);
                    }
                }
            } else {
                // Far readings are applied even without playback, so a dialog already showing can
                // still be closed.
                if (timeSinceLastEvent < PROXIMITY_SENSOR_DELAY) {
                    Message msg = Message.obtain();
                    msg.what = PROXIMITY_MSG;
                    msg.arg1 = 0;
                    mSensorHandler.sendMessageDelayed(msg, PROXIMITY_SENSOR_DELAY - timeSinceLastEvent);
                } else {
                    onProximitySensorChanged(active);
                }
            }
        }
    }

    /**
     * The dialog has no content and cannot be cancelled. It stays in front of the activity until a
     * far reading or reset dismisses it.
     */
    private void onProximitySensorChanged(boolean active) {
        if (active) {
            // something is near the sensor during playback: show a non-cancelable dialog
            if (voiceMailsPlayer != null && voiceMailsPlayer.isPlaying()) {
                if (mPlaybackInProximityDialog == null) {
                    mPlaybackInProximityDialog = new AlertDialog.Builder(mContext).setCancelable(false).create();
                }
                mPlaybackInProximityDialog.show();
            }
        } else {
            if (mPlaybackInProximityDialog != null && mPlaybackInProximityDialog.isShowing()) {
                mPlaybackInProximityDialog.dismiss();
            }
        }
    }

    /**
     * True when the device has a default proximity sensor. It gates registering and unregistering
     * the listener and removing pending proximity messages.
     */
    private boolean proximitySensorModeEnabled() {
        return mProximitySensor != null;
    }

    /**
     * Listens for the results of network operations started by this controller, stops the matching timeout and
     * dismisses the progress dialog with a toast.
     */
    class Listener extends MessagingListener {
        /**
         * INBOX is compared ignoring case, and the count and space arguments are not used.
         */
        @Override
        public void synchronizeMailboxFinished(Account account, String folder, int totalMessagesInMailbox, int numNewMessages, int usedSpace,
                boolean hasNewMessage) {
            if (mCurrentNetworkOpType == TYPE_SYNC && folder.equalsIgnoreCase("INBOX")) {
                mTimeoutHandler.stopDataConnTimer();
                this.doSuccess(R.string.sync_voicemails, false);
            }
        }

        @Override
        public void synchronizeMailboxFailed(Account account, String folder, Exception e) {
            if (mCurrentNetworkOpType == TYPE_SYNC && folder.equalsIgnoreCase("INBOX")) {
                mTimeoutHandler.stopDataConnTimer();
                this.doFail(R.string.sync_voicemails_failed, false);
            }
        }

        @Override
        public void toggleActiveGreetingCompleted(Account account) {
            if (mCurrentNetworkOpType == TYPE_TOGGLE_GREETING) {
                mTimeoutHandler.stopDataConnTimer();
                this.doSuccess(R.string.change_greeting_status, false);
            }
        };

        @Override
        public void toggleActiveGreetingFailed(Account account) {
            if (mCurrentNetworkOpType == TYPE_TOGGLE_GREETING) {
                mTimeoutHandler.stopDataConnTimer();
                this.doFail(R.string.change_greeting_status_failed, false);
                // The box already shows the new state, so mHandler flips it back to the state it
                // had before the click.
                if (mCheckbox != null) {
                    mHandler.showCheckBox(mCheckbox, !mCheckbox.isChecked());
                }
            }
        };

        @Override
        public void setActiveGreetingCompleted(Account account) {
            if (mCurrentNetworkOpType == TYPE_UPLOAD_GREETING) {
                mTimeoutHandler.stopDataConnTimer();
                this.doSuccess(R.string.rerecording, false);
            }
        };

        @Override
        public void setActiveGreetingFailed(Account account) {
            if (mCurrentNetworkOpType == TYPE_UPLOAD_GREETING) {
                mTimeoutHandler.stopDataConnTimer();
                this.doFail(R.string.rerecording_failed, false);
            }
        };

        @Override
        public void deleteGreetingCompleted(Account account) {
            if (mCurrentNetworkOpType == TYPE_DELETE_GREETING) {
                mTimeoutHandler.stopDataConnTimer();
                this.doSuccess(R.string.delete_greeting, true);
            }
        }

        @Override
        public void deleteGreetingFailed(Account account) {
            if (mCurrentNetworkOpType == TYPE_DELETE_GREETING) {
                mTimeoutHandler.stopDataConnTimer();
                this.doFail(R.string.delete_greeting_failed, true);
            }
        }

        /**
         * Not marked as an override. TimeOutHandler calls it when a PVM status query times out.
         */
        public void queryPVMStatusFailed() {
            if (mCurrentNetworkOpType == TYPE_QUERY_PVM_STATUS) {
                mTimeoutHandler.stopDataConnTimer();
                this.doFail(R.string.query_pvm_status_failed, false);
            }
        }

        /**
         * Closes the progress dialog and toasts the message followed by the complete string. For a
         * batch delete, each call lowers mDeleteCount, and the dialog stays open until the count
         * reaches 0.
         */
        private void doSuccess(final int msgResId, final boolean delete) {
            // The decrement happens only when delete is true and the count is above 0. Example: a
            // count of 3 becomes 2, and the method returns early.
            if (delete && mDeleteCount > 0 && --mDeleteCount > 0) {
                return;
            }
            // When there is no dialog, because it was already closed or dismissed by reset, no
            // toast is shown.
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
                mHandler.showToast(mContext.getString(msgResId) + " " + mContext.getString(R.string.complete));
                mProgressDialog = null;
            }
        }

        /**
         * Resets the delete count so that one failure ends the batch. Later completions find no
         * dialog and do nothing.
         */
        private void doFail(final int msgResId, final boolean delete) {
            if (delete) {
                mDeleteCount = 0;
            }
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
                mHandler.showToast(mContext.getString(msgResId));
                mProgressDialog = null;
            }
        }
    }

	/**
	 * Handles the result of queryPVMSocStatus. The successful flag is ignored: either outcome
	 * stops the timer, closes the dialog and asks mHandler to update the PVM header.
	 */
	class AccountListener extends AccountStatusListener {

		@Override
		public void querySOCCompleted(boolean successful) {
            if (mCurrentNetworkOpType == TYPE_QUERY_PVM_STATUS) {
                mTimeoutHandler.stopDataConnTimer();
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                    mHandler.updatePVMHeader();
                    mProgressDialog = null;
                }
			}
		}
	}

    /**
     * Handles SCO audio-state broadcasts. A missing extra gives -1, which matches neither branch.
     */
    class BluetoothSCOAudioStateChangedReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            int state = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1);
            if (state == AudioManager.SCO_AUDIO_STATE_CONNECTED) {
                if (VVM.DEBUG) {
                    Log.d("VVM", "SCO_AUDIO_STATE_CONNECTED");
                }
                // A connection cancels the pending SCO timeout and shows a short toast.
                mTimeoutHandler.removeMessages(SCO_CONNECT_TIMEOUT_MSG);
                Toast toast = Toast.makeText(mContext, R.string.audio_connected_to_bt_headset, Toast.LENGTH_SHORT);
                toast.show();
            } else if (state == AudioManager.SCO_AUDIO_STATE_DISCONNECTED) {
                if (VVM.DEBUG) {
                    Log.d("VVM", "SCO_AUDIO_STATE_DISCONNECTED");
                }
                // A disconnection also cancels the timeout, without a toast.
                mTimeoutHandler.removeMessages(SCO_CONNECT_TIMEOUT_MSG);
            }
        }
    }

    /**
     * Runs the SCO and data-connection timeouts on the thread that built the controller.
     */
    class TimeOutHandler extends Handler {

        public void handleMessage(final Message msg) {
            switch (msg.what) {
                // The headset did not report a state change before the timeout, so SCO is stopped
                // on the player.
                case SCO_CONNECT_TIMEOUT_MSG:
                    if (voiceMailsPlayer != null) {
                        voiceMailsPlayer.stopBluetoothSco();
                    }
                    break;
                case DATA_CONNECT_TIMEOUT_MSG:
                    // A data timeout reports failure through the same listener methods the real
                    // callbacks use, with a null account. Those methods still check
                    // mCurrentNetworkOpType, so a timeout for an operation that has since been
                    // replaced is ignored.
                    int opType = msg.arg1;
                    switch (opType) {
                        case TYPE_SYNC:
                            mMsgListener.synchronizeMailboxFailed(null, "INBOX", null);
                            break;
                        case TYPE_DELETE_GREETING:
                            mMsgListener.deleteGreetingFailed(null);
                            break;
                        case TYPE_TOGGLE_GREETING:
                            mMsgListener.toggleActiveGreetingFailed(null);
                            break;
                        case TYPE_UPLOAD_GREETING:
                            mMsgListener.setActiveGreetingFailed(null);
                            break;
                        case TYPE_QUERY_PVM_STATUS:
                            mMsgListener.queryPVMStatusFailed();
                            break;
                        default:
                            Log.d("VVM", "DATA_CONNECT_TIMEOUT_MSG received with unknown type=" + opType);
                            break;
                    }
                    break;
            }
        }

        /**
         * Posts the 15-second SCO timeout. The receiver cancels it on a connected or disconnected
         * broadcast.
         */
        public void sendTimeoutMessage() {
            Message timeoutMsg = Message.obtain();
            timeoutMsg.what = SCO_CONNECT_TIMEOUT_MSG;
            this.sendMessageDelayed(timeoutMsg, SCO_CONNECT_TIMEOUT);
        }

        /**
         * Records the operation tag first, then posts the timeout 120000 ms (two minutes) later
         * with the tag in arg1. Earlier pending data timeouts are not removed here.
         */
        public void startDataConnTimer(final int opType) {
            Message msg = this.obtainMessage(DATA_CONNECT_TIMEOUT_MSG);
            msg.arg1 = opType;
            mCurrentNetworkOpType = opType;
            this.sendMessageDelayed(msg, 120000L);
        }

        /**
         * Removes every pending data timeout, whatever its tag.
         */
        public void stopDataConnTimer() {
            this.removeMessages(DATA_CONNECT_TIMEOUT_MSG);
        }
    }

    /**
     * Delivers deferred proximity readings; arg1 is 1 for near and 0 for far.
     */
    class ProximitySensorHandler extends Handler {

        public void handleMessage(final Message msg) {
            switch (msg.what) {
                case PROXIMITY_MSG:
                    boolean active = msg.arg1 == 1 ? true : false;
                    onProximitySensorChanged(active);
                    break;
            }
        }
    }
}
