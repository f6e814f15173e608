/*
 * Forwards a click to one of two static handlers on ChangeVmPinFragment, picked by the action code
 * given at construction, with the held fragment and clicked view as arguments.
 */
package com.valsaro.visualvoicemail.view.ui.settings;

import android.view.View;

public final class ChangeVmPinClickListener implements View.OnClickListener {
    // Selects which of the fragment's click handlers runs.
    public final int action;
    public final ChangeVmPinFragment fragment;

    public ChangeVmPinClickListener(ChangeVmPinFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only 0 picks the first handler; every other value, such as 1 or 7, runs the second.
        switch (action) {
            case 0:
                ChangeVmPinFragment.onFirstButtonClick(fragment, view);
                return;
            default:
                ChangeVmPinFragment.onSecondButtonClick(fragment, view);
                return;
        }
    }
}
