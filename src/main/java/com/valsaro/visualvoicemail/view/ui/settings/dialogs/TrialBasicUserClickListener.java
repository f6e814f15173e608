/*
 * Sends a click to the trial dialog fragment's static confirm or cancel handler, passing the
 * fragment and the clicked view.
 */
package com.valsaro.visualvoicemail.view.ui.settings.dialogs;

import android.view.View;

public final class TrialBasicUserClickListener implements View.OnClickListener {

    public final int actionId;
    public final TrialBasicUserDialogFragment fragment;

    public TrialBasicUserClickListener(TrialBasicUserDialogFragment fragment, int actionId) {
        this.actionId = actionId;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Only actionId 0 confirms; every other value, including negatives, cancels.
        switch (actionId) {
            case 0:
                TrialBasicUserDialogFragment.onConfirmClick(fragment, v);
                break;
            default:
                TrialBasicUserDialogFragment.onCancelClick(fragment, v);
                break;
        }
    }

}
