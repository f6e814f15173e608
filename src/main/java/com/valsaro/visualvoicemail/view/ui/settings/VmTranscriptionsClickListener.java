/*
 * Routes a click to one of three VmTranscriptionsFragment handlers, chosen by the action code set
 * at construction, passing the held fragment and the clicked view.
 */
package com.valsaro.visualvoicemail.view.ui.settings;

import android.view.View;

public final class VmTranscriptionsClickListener implements View.OnClickListener {
    // Selects which of the fragment's click handlers runs.
    public final int action;
    public final VmTranscriptionsFragment fragment;

    public VmTranscriptionsClickListener(VmTranscriptionsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Codes 0 and 1 pick the first two handlers; any other code, such as 2, runs
        // onBannerUpdateClick.
        switch (action) {
            case 0:
                VmTranscriptionsFragment.onEmailBladeClick(fragment, view);
                return;
            case 1:
                VmTranscriptionsFragment.onBannerDismissClick(fragment, view);
                return;
            default:
                VmTranscriptionsFragment.onBannerUpdateClick(fragment, view);
                return;
        }
    }
}
