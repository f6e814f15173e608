/*
 * Dispatches clicks in the account verify dialog to one of three static handlers on
 * AccountVerifyDialogFragment. The handler is chosen by a case id fixed when the listener is
 * built, and each receives the fragment plus the clicked view.
 */
package com.valsaro.visualvoicemail.view.ui.account;

import android.view.View;

public final class AccountVerifyClickListener implements View.OnClickListener {
    public final int caseId;
    public final AccountVerifyDialogFragment fragment;

    public AccountVerifyClickListener(AccountVerifyDialogFragment accountVerifyDialogFragment, int i) {
        this.caseId = i;
        this.fragment = accountVerifyDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.caseId;
        AccountVerifyDialogFragment accountVerifyDialogFragment = this.fragment;
        switch (i) {
            case 0:
                AccountVerifyDialogFragment.onCancelClicked(accountVerifyDialogFragment, view);
                return;
            case 1:
                AccountVerifyDialogFragment.onDowngradeClicked(accountVerifyDialogFragment, view);
                return;
            // Every id other than 0 and 1 triggers the end-trial handler, not only id 2.
            default:
                AccountVerifyDialogFragment.onEndTrialClicked(accountVerifyDialogFragment, view);
                return;
        }
    }
}
