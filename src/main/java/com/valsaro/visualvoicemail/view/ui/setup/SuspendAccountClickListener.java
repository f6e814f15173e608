/*
 * Routes a button click to the suspended-account fragment's static exit or customer-care handler,
 * passing the fragment and the clicked view.
 */
package com.valsaro.visualvoicemail.view.ui.setup;

import android.view.View;

/**
 * OnClickListener used in {@link SuspendAccountDialogFragment} buttons.
 */
public final class SuspendAccountClickListener implements View.OnClickListener {

    public final int actionId;
    public final SuspendAccountDialogFragment fragment;

    public SuspendAccountClickListener(SuspendAccountDialogFragment fragment, int actionId) {
        this.actionId = actionId;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // 0 exits and every other value opens the customer-care handler; the choice is fixed when
        // the listener is built.
        switch (actionId) {
            case 0:
                SuspendAccountDialogFragment.onExitClicked(fragment, v);
                break;
            default:
                SuspendAccountDialogFragment.onCustomerCareClicked(fragment, v);
                break;
        }
    }

}
