/*
 * Forwards a click to one of two static handlers of PinChangeFailDialogFragment, picking by the
 * action code set at construction and passing the held fragment and clicked view.
 */
package com.valsaro.visualvoicemail.view.ui.settings;

import android.view.View;

public final class PinChangeFailClickListener implements View.OnClickListener {
    // Selects which of the fragment's click handlers runs.
    public final int action;
    public final PinChangeFailDialogFragment fragment;

    public PinChangeFailClickListener(PinChangeFailDialogFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Action 0 picks the first handler; every other value, such as 1 or 3, picks the second.
        switch (action) {
            case 0:
                PinChangeFailDialogFragment.onFirstButtonClick(fragment, view);
                return;
            default:
                PinChangeFailDialogFragment.onSecondButtonClick(fragment, view);
                return;
        }
    }
}
