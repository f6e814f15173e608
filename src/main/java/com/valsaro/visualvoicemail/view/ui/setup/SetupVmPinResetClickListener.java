/*
 * Sends a button click to the PIN reset fragment's static dial or dismiss handler, chosen by the
 * actionId fixed at construction.
 */
package com.valsaro.visualvoicemail.view.ui.setup;

import android.view.View;

/**
 * OnClickListener used in {@link SetupVmPinResetFragment} buttons.
 */

public final class SetupVmPinResetClickListener implements View.OnClickListener {

    public final int actionId;
    public final SetupVmPinResetFragment fragment;

    public SetupVmPinResetClickListener(SetupVmPinResetFragment fragment, int actionId) {
        this.actionId = actionId;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // 0 dials and any other value dismisses; both handlers receive the fragment and the
        // clicked view.
        switch (actionId) {
            case 0:
                SetupVmPinResetFragment.handleDialClick(fragment, v);
                break;
            default:
                SetupVmPinResetFragment.handleDismissClick(fragment, v);
                break;
        }
    }

}
