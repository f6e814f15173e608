/*
 * Routes clicks on the trial-expired banner to BannerTrialExpiredFragment's go-premium or cancel
 * handler, chosen by a case id, passing the fragment and the clicked view.
 */
package com.valsaro.visualvoicemail.view.ui.account.banner;

import android.view.View;

public final class BannerTrialExpiredClickListener implements View.OnClickListener {
    public final int caseId;
    public final BannerTrialExpiredFragment fragment;

    public BannerTrialExpiredClickListener(BannerTrialExpiredFragment bannerTrialExpiredFragment, int i) {
        this.caseId = i;
        this.fragment = bannerTrialExpiredFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.caseId;
        BannerTrialExpiredFragment bannerTrialExpiredFragment = this.fragment;
        switch (i) {
            case 0:
                BannerTrialExpiredFragment.onGoPremiumClick(bannerTrialExpiredFragment, view);
                return;
            // Every id other than 0 is treated as cancel.
            default:
                BannerTrialExpiredFragment.onCancelClick(bannerTrialExpiredFragment, view);
                return;
        }
    }
}
