/*
 * Forwards a click to one of two GreetingsPinFragment handlers, chosen by the action code fixed
 * when the listener was built, passing the held fragment and the view.
 */
package com.valsaro.visualvoicemail.view.ui.settings;

import android.view.View;

public final class GreetingsPinClickListener implements View.OnClickListener {
    // Selects which of the fragment's click handlers runs.
    public final int action;
    public final GreetingsPinFragment fragment;

    public GreetingsPinClickListener(GreetingsPinFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Action 0 runs the first handler; any other value, for example 1, runs the second.
        switch (action) {
            case 0:
                GreetingsPinFragment.onFirstButtonClick(fragment, view);
                return;
            default:
                GreetingsPinFragment.onSecondButtonClick(fragment, view);
                return;
        }
    }
}
