/*
 * Routes a button click to the refresh-error fragment's static retry or exit handler, passing the
 * fragment and the clicked view.
 */
package com.valsaro.visualvoicemail.view.ui.setup;

import android.view.View;

/**
 * OnClickListener used in {@link SitRefreshErrorDialogFragment} buttons.
 */
public final class SitRefreshErrorClickListener implements View.OnClickListener {

    public final int actionId;
    public final SitRefreshErrorDialogFragment fragment;

    public SitRefreshErrorClickListener(SitRefreshErrorDialogFragment fragment, int actionId) {
        this.actionId = actionId;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Only actionId 0 retries; every other value, including negatives, runs the exit handler.
        switch (actionId) {
            case 0:
                SitRefreshErrorDialogFragment.handleRetryClick(fragment, v);
                break;
            default:
                SitRefreshErrorDialogFragment.handleExitClick(fragment, v);
                break;
        }
    }

}
