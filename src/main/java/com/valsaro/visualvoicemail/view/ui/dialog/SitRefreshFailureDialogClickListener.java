/*
 * Turns a button click in the refresh-failure dialog into a call on its fragment, either exit or
 * restart, depending on the action code set when the listener is built. The clicked view itself is
 * not forwarded.
 */
package com.valsaro.visualvoicemail.view.ui.dialog;

import android.view.View;

public final class SitRefreshFailureDialogClickListener implements View.OnClickListener {
    public final int action;
    public final SitRefreshFailureDialogFragment fragment;

    public SitRefreshFailureDialogClickListener(SitRefreshFailureDialogFragment sitRefreshFailureDialogFragment, int i) {
        this.action = i;
        this.fragment = sitRefreshFailureDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        SitRefreshFailureDialogFragment sitRefreshFailureDialogFragment = this.fragment;
        // 0 runs the exit handler and any other code runs restart, so an unlisted value restarts
        // rather than exits.
        switch (i) {
            case 0:
                sitRefreshFailureDialogFragment.onExitClicked();
                return;
            default:
                sitRefreshFailureDialogFragment.onRestartClicked();
                return;
        }
    }
}
