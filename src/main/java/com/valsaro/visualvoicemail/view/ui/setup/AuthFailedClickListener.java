/*
 * Dispatches a button click to the auth-failed fragment's static retry or exit handler, based on
 * the actionId fixed at construction.
 */
package com.valsaro.visualvoicemail.view.ui.setup;

import android.view.View;

/**
 * OnClickListener used in {@link AuthFailedDialogFragment} buttons.
 */
public final class AuthFailedClickListener implements View.OnClickListener {

    public final int actionId;
    public final AuthFailedDialogFragment fragment;

    public AuthFailedClickListener(AuthFailedDialogFragment fragment, int actionId) {
        this.actionId = actionId;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // 0 retries and every other value exits; the fragment and the clicked view are passed
        // through.
        switch (actionId) {
            case 0:
                AuthFailedDialogFragment.onRetryClick(fragment, v);
                break;
            default:
                AuthFailedDialogFragment.onExitClick(fragment, v);
                break;
        }
    }

}
