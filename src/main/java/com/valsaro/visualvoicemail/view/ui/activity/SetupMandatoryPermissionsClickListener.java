/*
 * Dispatches a click in setup's mandatory-permissions step to a static handler on the fragment,
 * passing both the fragment and the clicked view. The action code, set once in the constructor,
 * picks which handler runs.
 */
package com.valsaro.visualvoicemail.view.ui.activity;

import android.view.View;

public final class SetupMandatoryPermissionsClickListener implements View.OnClickListener {
    public final int action;
    public final SetupMandatoryPermissionsFragment fragment;

    public SetupMandatoryPermissionsClickListener(SetupMandatoryPermissionsFragment setupMandatoryPermissionsFragment, int i) {
        this.action = i;
        this.fragment = setupMandatoryPermissionsFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        SetupMandatoryPermissionsFragment setupMandatoryPermissionsFragment = this.fragment;
        // Code 0 means the cancel button, and every other value falls through to the
        // settings-button handler, so a new code needs its own case here.
        switch (i) {
            case 0:
                SetupMandatoryPermissionsFragment.onCancelButtonClick(setupMandatoryPermissionsFragment, view);
                return;
            default:
                SetupMandatoryPermissionsFragment.onSettingsButtonClick(setupMandatoryPermissionsFragment, view);
                return;
        }
    }
}
