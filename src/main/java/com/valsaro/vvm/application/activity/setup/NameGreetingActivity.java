/*
 * Shows a setup screen where the user types a greeting name and ticks whether it becomes the
 * default greeting and, when DriveSmart is installed, the driving greeting. onCreate reads the
 * launch extras, hides or locks the DriveSmart controls and records state 4 in the shared
 * AccountSetupController, which also receives Next clicks. Each text change re-runs validateFields
 * to toggle Next. submit locks every input and hands the trimmed name and checkbox states to the
 * controller. Back is intercepted with a confirm dialog, and only its positive button closes the
 * screen.
 */
package com.valsaro.vvm.application.activity.setup;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.valsaro.vvm.application.R;
import com.valsaro.vvm.application.Utility;

/**
 * The NameGreetingActivity providing a UI for choosing VM name.
 */
public class NameGreetingActivity extends AccountSetupBaseActivity
        implements TextWatcher {

    /**
     * Dialog id shared by onKeyDown, which requests it, and onCreateDialog, which builds it.
     */
    private static final int DIALOG_CONFIRM_BACK    = 1;
    
    private EditText        mLabel;
    private CheckBox        mDefault;
    private CheckBox        mDrivingDefault;
    /**
     * Set false by submit through enableInput; while false, validateFields leaves the Next button
     * untouched.
     */
    private boolean         mEnableInput            = true;

    /**
     * Both extras are read in onCreate with a default of false, so a launch without them behaves
     * as a plain, non-DriveSmart, non-setup visit.
     */
    private static final String EXTRA_INTENT_ISDRIVESMART 
                                                    = "com.valsaro.vvm.intent.extra.ISDRIVESMART";
    private static final String EXTRA_INTENT_ISACCOUNTSETUP
                                                    = "com.valsaro.vvm.intent.extra.ISACCOUNTSETUP";
    
    /**
     * VVM: To start this activity
     *
     * @param isDriveSmartGreeting boolean; True to set drive smart greeting
     * @param isAccountSetup boolean; True if this is an account setup (activitaion) 
     *          false otherwise
     */
    public static void actionNameGreeting(Context context, 
            boolean isDriveSmartGreeting, boolean isAccountSetup) {

        Intent i = new Intent(context,
                NameGreetingActivity.class);
        i.putExtra(EXTRA_INTENT_ISDRIVESMART, isDriveSmartGreeting);
        i.putExtra(EXTRA_INTENT_ISACCOUNTSETUP, isAccountSetup);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.account_setup_name_greetings);
        
        // mButton is inherited; its click listener is the controller singleton rather than this
        // activity.
        mButton = (Button)findViewById(R.id.next);
        mButton.setOnClickListener(AccountSetupController.getInstance());

        mLabel  = (EditText)findViewById(R.id.greetingName);
        mLabel.addTextChangedListener(this);
        
        mDefault = (CheckBox)findViewById(R.id.greeting_selected);
        
        View driveSmart = findViewById(R.id.drive_smart_panel);
        boolean installed = Utility.isDriveSmartInstalled(this);
        
        // Without DriveSmart the panel is hidden and mDrivingDefault stays null, which is why
        // submit and enableInput check it for null.
        if(!installed) {
            if(driveSmart != null) {
                driveSmart.setVisibility(View.GONE);
            }
        } else {
            mDrivingDefault = (CheckBox)findViewById(R.id.drivingsmart_greeting_selected);
        }
        
        Intent i = getIntent();
        if(i != null) {
            boolean isDriveSmart = i.getBooleanExtra(EXTRA_INTENT_ISDRIVESMART, false);
            boolean isAccountSetup = i.getBooleanExtra(EXTRA_INTENT_ISACCOUNTSETUP, false);
           
            // During account setup the default checkbox starts ticked.
            if(isAccountSetup && mDefault != null) {
                mDefault.setChecked(true);
            }
            
            // For a DriveSmart greeting the panel is hidden, but its checkbox, if found, is ticked
            // and disabled so submit still reports true for driving.
            if(isDriveSmart) {
                 if(driveSmart != null) {
                    driveSmart.setVisibility(View.GONE);
                 }
                 if(mDrivingDefault != null) {
                     mDrivingDefault.setChecked(true);
                     mDrivingDefault.setEnabled(false);
                 }
            }
        }
        
        AccountSetupController controller = AccountSetupController.getInstance();
        // Done after the views are set up, so the controller holds this state from the first
        // frame.
        controller.setState(4);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-checks the name on return, since the field may have been restored or changed while
        // paused.
        this.validateFields();
    }

    /**
     * Implements TextWatcher
     */
    @Override
    public void afterTextChanged(Editable s) {
        this.validateFields();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
        
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        
    }

    /**
     * Set the Next button enabled or disabled, based on whether all required
     * fields are valid.
     */
    private void validateFields() {
        // Once submit has locked input, later text events must not re-enable Next.
        if (!mEnableInput) {
            return;
        }
        // Next follows Utility.requiredFieldValid on the name field alone; the checkboxes never
        // affect it.
        boolean allValid = Utility.requiredFieldValid(mLabel);
        mButton.setEnabled(allValid);
    }

    @Override
    public boolean submit() {
        // Locks input before reading the name so the values passed on cannot change mid-submit.
        enableInput(false);
        // Trimmed, so "  Home " is passed as "Home".
        String label = mLabel.getText().toString().trim();
        // With no DriveSmart checkbox, the driving flag is always sent as false.
        if(mDrivingDefault == null) {
            AccountSetupController.getInstance().setGreetingLabel(label, mDefault.isChecked(), false);
        } else {
            AccountSetupController.getInstance().setGreetingLabel(label, mDefault.isChecked(), mDrivingDefault.isChecked());
        }
        // Always reports success; the controller receives the values regardless.
        return true;
    }

    private void enableInput(boolean enabled) {
        mEnableInput = enabled;

        mLabel.setEnabled(enabled);
        mLabel.setFocusableInTouchMode(enabled);

        mDefault.setEnabled(enabled);
        mDefault.setFocusableInTouchMode(enabled);
        
        if(mDrivingDefault != null) {
            mDrivingDefault.setEnabled(enabled);
            mDrivingDefault.setFocusableInTouchMode(enabled);
        }

        // Focus is requested in turn on each field, so the last one present ends up focused.
        if (enabled) {
            mLabel.requestFocusFromTouch();
            mDefault.requestFocusFromTouch();
            if(mDrivingDefault != null) {
                mDrivingDefault.requestFocusFromTouch();
            }
        }
    }

    @Override
    public Dialog onCreateDialog(int dialogId) {
        // Any id other than DIALOG_CONFIRM_BACK yields null.
        Dialog dialog = null;
        switch (dialogId) {
        case DIALOG_CONFIRM_BACK:
            dialog = new AlertDialog.Builder(this)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setTitle(R.string.confirm_lost_greeting_title)
                    .setMessage(R.string.confirm_lost_greeting)
                    .setPositiveButton(R.string.activate_yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Confirming closes the screen without calling submit, so the typed
                            // name is not sent.
                            finish();
                        }})
                    .setNegativeButton(R.string.activate_no, new DialogInterface.OnClickListener() {
                        // An empty handler; the button only dismisses the dialog and keeps the
                        // user on the screen.
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            
                        }})
                    .create();
            break;
        }
        return dialog;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is reported as handled, so the default back behaviour is skipped and only the
        // dialog decides whether to leave.
        boolean result = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                showDialog(DIALOG_CONFIRM_BACK);
                break;
            default:
                result = super.onKeyDown(keyCode, event);
                break;
        }
        return result;
    }
}
