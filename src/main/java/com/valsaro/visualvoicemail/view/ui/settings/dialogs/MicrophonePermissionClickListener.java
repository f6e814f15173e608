/*
 * Forwards a button click to one of two instance methods on the microphone permission dialog
 * fragment, selected by the actionId fixed at construction.
 */
package com.valsaro.visualvoicemail.view.ui.settings.dialogs;

import android.view.View;

/**
 * OnClickListener used in {@link MicrophonePermissionDialogFragment} buttons.
 */
public final class MicrophonePermissionClickListener implements View.OnClickListener {

    public final int actionId;
    public final MicrophonePermissionDialogFragment fragment;

    public MicrophonePermissionClickListener(MicrophonePermissionDialogFragment fragment, int actionId) {
        this.actionId = actionId;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // 0 runs the settings handler and any other value runs the cancel handler; both receive
        // the clicked view.
        switch (actionId) {
            case 0:
                fragment.onSettingsButtonClick(v);
                break;
            default:
                fragment.onCancelButtonClick(v);
                break;
        }
    }

}
