/*
 * Routes a button click to the new-SIM fragment's static handler for setting up a new account or
 * exiting, chosen by actionId.
 */
package com.valsaro.visualvoicemail.view.ui.simcard;

import android.view.View;

/**
 * OnClickListener used in {@link NewSimDetectedDialogFragment} buttons.
 */
public final class NewSimDetectedClickListener implements View.OnClickListener {

    public final int actionId;
    public final NewSimDetectedDialogFragment fragment;

    public NewSimDetectedClickListener(NewSimDetectedDialogFragment fragment, int actionId) {
        this.actionId = actionId;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // 0 starts new account setup and any other value exits; both handlers receive the fragment
        // and the clicked view.
        switch (actionId) {
            case 0:
                NewSimDetectedDialogFragment.onSetupNewAccountClicked(fragment, v);
                break;
            default:
                NewSimDetectedDialogFragment.onSetupExitClicked(fragment, v);
                break;
        }
    }

}
