/*
 * Forwards a click to one of two ImportFragment handlers, chosen by the action code given at
 * construction, with the held fragment and clicked view.
 */
package com.valsaro.visualvoicemail.view.ui.settings;

import android.view.View;

public final class ImportClickListener implements View.OnClickListener {
    // Selects which of the fragment's click handlers runs.
    public final int action;
    public final ImportFragment fragment;

    public ImportClickListener(ImportFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only 0 reaches the first handler; any other code runs the second.
        switch (action) {
            case 0:
                ImportFragment.onFirstButtonClick(fragment, view);
                return;
            default:
                ImportFragment.onSecondButtonClick(fragment, view);
                return;
        }
    }
}
