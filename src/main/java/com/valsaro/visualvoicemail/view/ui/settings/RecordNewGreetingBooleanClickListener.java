package com.valsaro.visualvoicemail.view.ui.settings;

import android.view.View;

/**
 * state is fixed when the listener is built, so a click passes that value and not a later one. It
 * may be null.
 */
public final class RecordNewGreetingBooleanClickListener implements View.OnClickListener {
    // Value captured from the observer and passed on to the click handler.
    public final Boolean state;
    public final RecordNewGreetingFragment fragment;

    public RecordNewGreetingBooleanClickListener(RecordNewGreetingFragment fragment, Boolean state) {
        this.state = state;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RecordNewGreetingFragment$setUpObserver$11.onClick(state, fragment, view);
    }
}
