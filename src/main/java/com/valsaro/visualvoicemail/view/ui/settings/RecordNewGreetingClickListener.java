/*
 * Routes a click to one of three static RecordNewGreetingFragment handlers chosen by the action
 * code fixed at construction, passing the held fragment and the clicked view.
 */
package com.valsaro.visualvoicemail.view.ui.settings;

import android.view.View;

public final class RecordNewGreetingClickListener implements View.OnClickListener {
    // Selects which of the fragment's click handlers runs.
    public final int action;
    public final RecordNewGreetingFragment fragment;

    public RecordNewGreetingClickListener(RecordNewGreetingFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // 0 and 1 pick the first two handlers; any other value, such as 2 or -1, runs the third.
        switch (action) {
            case 0:
                RecordNewGreetingFragment.onFirstButtonClick(fragment, view);
                return;
            case 1:
                RecordNewGreetingFragment.onSecondButtonClick(fragment, view);
                return;
            default:
                RecordNewGreetingFragment.onThirdButtonClick(fragment, view);
                return;
        }
    }
}
