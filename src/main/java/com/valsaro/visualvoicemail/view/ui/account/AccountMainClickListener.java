/*
 * Routes clicks on the account screen's buttons to five static handlers on AccountMainFragment,
 * chosen by an integer case id passed at construction. Each handler receives the stored fragment
 * and the clicked view.
 */
package com.valsaro.visualvoicemail.view.ui.account;

import android.view.View;

public final class AccountMainClickListener implements View.OnClickListener {
    public final int caseId;
    public final AccountMainFragment fragment;

    public AccountMainClickListener(AccountMainFragment accountMainFragment, int i) {
        this.caseId = i;
        this.fragment = accountMainFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.caseId;
        AccountMainFragment accountMainFragment = this.fragment;
        switch (i) {
            case 0:
                AccountMainFragment.onUpgradeClicked(accountMainFragment, view);
                return;
            case 1:
                AccountMainFragment.onLearnMoreClicked(accountMainFragment, view);
                return;
            case 2:
                AccountMainFragment.onCancelPremiumClicked(accountMainFragment, view);
                return;
            case 3:
                AccountMainFragment.onStartTrialClicked(accountMainFragment, view);
                return;
            // Ids 4 and above, as well as negative ids, all reach the verify-premium handler. A
            // new button therefore needs its own explicit case placed before this default.
            default:
                AccountMainFragment.onVerifyPremiumClicked(accountMainFragment, view);
                return;
        }
    }
}
