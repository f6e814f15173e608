/*
 * Routes a click to one of three handlers in AboutFragment$setUpListeners$2, choosing by the
 * action code fixed at construction and passing the held fragment and the clicked view along.
 */
package com.valsaro.visualvoicemail.view.ui.settings;

import android.view.View;

public final class AboutFragmentClickListener implements View.OnClickListener {
    // Selects which of the fragment's click handlers runs.
    public final int action;
    public final AboutFragment fragment;

    public AboutFragmentClickListener(AboutFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Any action other than 0 or 1, such as 2 or -1, falls to the third handler.
        switch (action) {
            case 0:
                AboutFragment$setUpListeners$2.onFirstItemClick(fragment, view);
                return;
            case 1:
                AboutFragment$setUpListeners$2.onSecondItemClick(fragment, view);
                return;
            default:
                AboutFragment$setUpListeners$2.onThirdItemClick(fragment, view);
                return;
        }
    }
}
