/*
 * Forwards a compound button's checked-state change to one of two VmTranscriptionsFragment
 * handlers, chosen by the action code given at construction, along with the button and its new
 * state.
 */
package com.valsaro.visualvoicemail.view.ui.settings;

import android.widget.CompoundButton;

public final class VmTranscriptionsCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    // Selects which of the fragment's checked-change handlers runs.
    public final int action;
    public final VmTranscriptionsFragment fragment;

    public VmTranscriptionsCheckedChangeListener(VmTranscriptionsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // Only 0 picks onSmsToggleChanged; any other value, such as 1, runs onEmailToggleChanged.
        switch (action) {
            case 0:
                VmTranscriptionsFragment.onSmsToggleChanged(fragment, compoundButton, z);
                return;
            default:
                VmTranscriptionsFragment.onEmailToggleChanged(fragment, compoundButton, z);
                return;
        }
    }
}
