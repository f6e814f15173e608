/*
 * Sends a click to one of four static GreetingsFragment handlers chosen by the action code set at
 * construction; each handler receives the held fragment and the clicked view.
 */
package com.valsaro.visualvoicemail.view.ui.settings;

import android.view.View;

public final class GreetingsClickListener implements View.OnClickListener {
    // Selects which of the fragment's click handlers runs.
    public final int action;
    public final GreetingsFragment fragment;

    public GreetingsClickListener(GreetingsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Values 0 to 2 pick the first three handlers; any other value, such as 3 or 9, runs the
        // fourth.
        switch (action) {
            case 0:
                GreetingsFragment.onFirstButtonClick(fragment, view);
                return;
            case 1:
                GreetingsFragment.onSecondButtonClick(fragment, view);
                return;
            case 2:
                GreetingsFragment.onThirdButtonClick(fragment, view);
                return;
            default:
                GreetingsFragment.onFourthButtonClick(fragment, view);
                return;
        }
    }
}
