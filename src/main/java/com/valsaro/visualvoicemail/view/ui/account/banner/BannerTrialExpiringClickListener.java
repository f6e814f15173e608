/*
 * Routes clicks on the trial-expiring banner to the fragment's go-premium or cancel method, picked
 * by a case id fixed at construction.
 */
package com.valsaro.visualvoicemail.view.ui.account.banner;

import android.view.View;

public final class BannerTrialExpiringClickListener implements View.OnClickListener {
    public final int caseId;
    public final BannerTrialExpiringFragment fragment;

    public BannerTrialExpiringClickListener(BannerTrialExpiringFragment bannerTrialExpiringFragment, int i) {
        this.caseId = i;
        this.fragment = bannerTrialExpiringFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.caseId;
        BannerTrialExpiringFragment bannerTrialExpiringFragment = this.fragment;
        switch (i) {
            case 0:
                // These handlers are instance methods called on the stored fragment, not static
                // ones. A null fragment therefore fails with a NullPointerException at click time.
                // Every id other than 0 goes to cancel.
                bannerTrialExpiringFragment.onGoPremiumClick(view);
                return;
            default:
                bannerTrialExpiringFragment.onCancelClick(view);
                return;
        }
    }
}
