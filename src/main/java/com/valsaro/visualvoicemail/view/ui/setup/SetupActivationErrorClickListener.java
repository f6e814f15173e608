/*
 * Routes a button click to the activation-error fragment's static retry or exit handler, passing
 * the fragment and the clicked view.
 */
package com.valsaro.visualvoicemail.view.ui.setup;

import android.view.View;

/**
 * OnClickListener used in {@link SetupActivationErrorDialogFragment} buttons.
 */
public final class SetupActivationErrorClickListener implements View.OnClickListener {

    public final int actionId;
    public final SetupActivationErrorDialogFragment fragment;

    public SetupActivationErrorClickListener(SetupActivationErrorDialogFragment fragment,
            int actionId) {
        this.actionId = actionId;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The branch depends only on the actionId set at construction: 0 retries and any other
        // value exits.
        switch (actionId) {
            case 0:
                SetupActivationErrorDialogFragment.onRetryClick(fragment, v);
                break;
            default:
                SetupActivationErrorDialogFragment.onExitClick(fragment, v);
                break;
        }
    }

}
