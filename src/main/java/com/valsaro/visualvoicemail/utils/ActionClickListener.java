/*
 * Routes a click to one of nineteen static handlers. An integer case id fixed at construction
 * picks the handler, so one listener class serves buttons across many screens. The constructor
 * stores a target object and the id. onClick reads both, casts the target to the type the chosen
 * case expects, and passes it on with the clicked view. The caller must pair each id with a target
 * of the matching type, because a mismatch only shows up as a ClassCastException when the button
 * is clicked.
 */
package com.valsaro.visualvoicemail.utils;

import android.view.View;

import com.valsaro.visualvoicemail.view.ui.account.AccountSuccessDialogFragment;
import com.valsaro.visualvoicemail.view.ui.account.MVNOBasicLearnMoreFragment;
import com.valsaro.visualvoicemail.view.ui.account.NPAHBasicLearnMoreFragment;
import com.valsaro.visualvoicemail.view.ui.account.PremiumBundleLearnMoreFragment;
import com.valsaro.visualvoicemail.view.ui.account.PremiumStandaloneLearnMoreFragment;
import com.valsaro.visualvoicemail.view.ui.account.banner.BannerUpgradeStandaloneFragment;
import com.valsaro.visualvoicemail.view.ui.custom.AppBarToolbar;
import com.valsaro.visualvoicemail.view.ui.inbox.InboxDetailFragment;
import com.valsaro.visualvoicemail.view.ui.settings.dialogs.AcceptedTrialDialogFragment;
import com.valsaro.visualvoicemail.view.ui.settings.dialogs.AccountSubscriptionUpdatedDialogFragment;
import com.valsaro.visualvoicemail.view.ui.settings.dialogs.PremiumErrorDialogFragment;
import com.valsaro.visualvoicemail.view.ui.settings.dialogs.PremiumSuccessfulDialogFragment;
import com.valsaro.visualvoicemail.view.ui.settings.dialogs.PrepaidUpgradeDialogFragment;
import com.valsaro.visualvoicemail.view.ui.settings.dialogs.TrialBasicExpiredBuyPremDialogFragment;
import com.valsaro.visualvoicemail.view.ui.setup.SetupMainFragment;
import com.valsaro.visualvoicemail.view.ui.setup.SetupVmPinErrorDialogFragment;
import com.valsaro.visualvoicemail.view.ui.setup.SetupVmPinFailedDialogFragment;
import com.valsaro.visualvoicemail.view.ui.simcard.SimNotDetectedFragment;

import o5.o_2;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the handler. Ids 0 to 17 have explicit cases, and every other value, including
     * negatives, falls to the SimNotDetectedFragment retry handler.
     */
    public final int caseId;
    /**
     * Held as Object because its real type varies by case. It is only cast inside onClick, so
     * nothing checks it when the listener is built.
     */
    public final Object target;

    /**
     * The argument order is target first, then case id. Neither argument is validated.
     */
    public ActionClickListener(Object obj, int i) {
        this.caseId = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.caseId;
        Object obj = this.target;
        switch (i) {
            case 0:
                // Case 0 casts the target to o_2 rather than to a screen class, so for this id the
                // caller must supply an o_2.
                DialogsUtil.dismissSnackbar((o_2) obj, view);
                return;
            case 1:
                AccountSuccessDialogFragment.onSuccessButtonClick((AccountSuccessDialogFragment) obj, view);
                return;
            case 2:
                MVNOBasicLearnMoreFragment.onCancelButtonClick((MVNOBasicLearnMoreFragment) obj, view);
                return;
            case 3:
                NPAHBasicLearnMoreFragment.onCancelClicked((NPAHBasicLearnMoreFragment) obj, view);
                return;
            case 4:
                PremiumBundleLearnMoreFragment.onCancelClicked((PremiumBundleLearnMoreFragment) obj, view);
                return;
            case 5:
                PremiumStandaloneLearnMoreFragment.onCancelClicked((PremiumStandaloneLearnMoreFragment) obj, view);
                return;
            case 6:
                BannerUpgradeStandaloneFragment.onCancelClick((BannerUpgradeStandaloneFragment) obj, view);
                return;
            case 7:
                // Case 7 expects a qa.a target rather than an AppBarToolbar, even though the
                // handler is a static method on AppBarToolbar.
                AppBarToolbar.onNavigationClick((qa.a) obj, view);
                return;
            case 8:
                InboxDetailFragment.navigateToAccountMain((InboxDetailFragment) obj, view);
                return;
            case 9:
                AcceptedTrialDialogFragment.onAcceptClick((AcceptedTrialDialogFragment) obj, view);
                return;
            case 10:
                AccountSubscriptionUpdatedDialogFragment.onDismissButtonClick((AccountSubscriptionUpdatedDialogFragment) obj, view);
                return;
            case 11:
                PremiumErrorDialogFragment.onCloseButtonClick((PremiumErrorDialogFragment) obj, view);
                return;
            case 12:
                PremiumSuccessfulDialogFragment.onGotItClicked((PremiumSuccessfulDialogFragment) obj, view);
                return;
            case 13:
                PrepaidUpgradeDialogFragment.onCloseClicked((PrepaidUpgradeDialogFragment) obj, view);
                return;
            case 14:
                TrialBasicExpiredBuyPremDialogFragment.onCancelClick((TrialBasicExpiredBuyPremDialogFragment) obj, view);
                return;
            case 15:
                SetupMainFragment.onSetupButtonClick((SetupMainFragment) obj, view);
                return;
            case 16:
                SetupVmPinErrorDialogFragment.onDialClick((SetupVmPinErrorDialogFragment) obj, view);
                return;
            case 17:
                SetupVmPinFailedDialogFragment.handleRetryClick((SetupVmPinFailedDialogFragment) obj, view);
                return;
            // Catch-all for ids 18 and above and any negative id. A target that is not a
            // SimNotDetectedFragment makes this cast throw.
            default:
                SimNotDetectedFragment.onSimRetryClick((SimNotDetectedFragment) obj, view);
                return;
        }
    }
}
