/*
 * Sends clicks on the start-trial screen to either the confirm or the close handler of
 * StartTrialFragment, picked by a case id.
 */
package com.valsaro.visualvoicemail.view.ui.account;

import android.view.View;

public final class StartTrialClickListener implements View.OnClickListener {
    public final int caseId;
    public final StartTrialFragment fragment;

    public StartTrialClickListener(StartTrialFragment startTrialFragment, int i) {
        this.caseId = i;
        this.fragment = startTrialFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.caseId;
        StartTrialFragment startTrialFragment = this.fragment;
        switch (i) {
            case 0:
                StartTrialFragment.onTrialConfirmButtonClick(startTrialFragment, view);
                return;
            // Id 0 confirms, and every other id goes to the close-button handler.
            default:
                StartTrialFragment.onCloseButtonClick(startTrialFragment, view);
                return;
        }
    }
}
