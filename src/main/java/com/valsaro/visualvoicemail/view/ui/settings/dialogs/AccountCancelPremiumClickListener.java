/*
 * Routes a click on the cancel-premium dialog to one of two static fragment handlers, chosen by
 * the actionId fixed at construction.
 */
package com.valsaro.visualvoicemail.view.ui.settings.dialogs;

import android.view.View;

/**
 * OnClickListener used in {@link AccountCancelPremiumDialogFragment} buttons.
 */
public final class AccountCancelPremiumClickListener implements View.OnClickListener {

    public final int actionId;
    public final AccountCancelPremiumDialogFragment fragment;

    public AccountCancelPremiumClickListener(AccountCancelPremiumDialogFragment fragment, int actionId) {
        this.actionId = actionId;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // 0 selects downgrade, and every other value, not just 1, falls to the don't-cancel
        // handler; both receive the fragment and the clicked view.
        switch (actionId) {
            case 0:
                AccountCancelPremiumDialogFragment.onPremiumDowngradeClick(fragment, v);
                break;
            default:
                AccountCancelPremiumDialogFragment.onDontCancelClick(fragment, v);
                break;
        }
    }

}
