/*
 * Sends a button click to the PIN setup fragment's static next or done handler, chosen by the
 * actionId fixed at construction.
 */
package com.valsaro.visualvoicemail.view.ui.setup;

import android.view.View;

/**
 * OnClickListener used in {@link SetupVmPinDialogFragment} buttons.
 */
public final class SetupVmPinClickListener implements View.OnClickListener {

    public final int actionId;
    public final SetupVmPinDialogFragment fragment;

    public SetupVmPinClickListener(SetupVmPinDialogFragment fragment, int actionId) {
        this.actionId = actionId;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // 0 runs the next handler and every other value runs done; both receive the fragment and
        // the clicked view.
        switch (actionId) {
            case 0:
                SetupVmPinDialogFragment.onNextClick(fragment, v);
                break;
            default:
                SetupVmPinDialogFragment.onDoneClick(fragment, v);
                break;
        }
    }

}
