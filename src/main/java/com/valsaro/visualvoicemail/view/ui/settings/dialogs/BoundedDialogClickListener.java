/*
 * Routes a click to static handlers in three different dialog fragment classes, carrying the
 * fragment as the shared BoundedDialogFragment type along with an untyped argument.
 */
package com.valsaro.visualvoicemail.view.ui.settings.dialogs;

import android.view.View;

import com.valsaro.visualvoicemail.view.ui.dialog.BoundedDialogFragment;

public final class BoundedDialogClickListener implements View.OnClickListener {

    public final int actionId;
    public final BoundedDialogFragment fragment;
    public final Object argument;

    public BoundedDialogClickListener(BoundedDialogFragment fragment, Object argument, int actionId) {
        this.actionId = actionId;
        this.fragment = fragment;
        this.argument = argument;
    }

    @Override
    public void onClick(View v) {
        // Each branch casts to what its handler expects: 0 and 1 need the matching fragment
        // subclass and a String, and others need a TrialBasicExpiredBuyPremDialogFragment and an
        // Integer. A mismatch throws ClassCastException on click, not at construction.
        switch (actionId) {
            case 0:
                PremiumErrorDialogFragment$setupObservers$1.dialCustomerCare((PremiumErrorDialogFragment) fragment, (String) argument, v);
                break;
            case 1:
                PrepaidUpgradeDialogFragment$setupObservers$1.dialCustomerCare((PrepaidUpgradeDialogFragment) fragment, (String) argument, v);
                break;
            default:
                TrialBasicExpiredBuyPremDialogFragment$setUpObserver$1.onGoPremiumClick((TrialBasicExpiredBuyPremDialogFragment) fragment, (Integer) argument, v);
                break;
        }
    }

}
