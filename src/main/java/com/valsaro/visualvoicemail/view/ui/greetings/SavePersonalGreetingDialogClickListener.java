/*
 * Forwards a click in the save-greeting dialog to the fragment's static save or cancel handler,
 * along with the clicked view. Which one runs is fixed per instance by the action code given to
 * the constructor.
 */
package com.valsaro.visualvoicemail.view.ui.greetings;

import android.view.View;

public final class SavePersonalGreetingDialogClickListener implements View.OnClickListener {
    public final int action;
    public final SavePersonalGreetingDialogFragment fragment;

    public SavePersonalGreetingDialogClickListener(SavePersonalGreetingDialogFragment savePersonalGreetingDialogFragment, int i) {
        this.action = i;
        this.fragment = savePersonalGreetingDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        SavePersonalGreetingDialogFragment savePersonalGreetingDialogFragment = this.fragment;
        // The order differs from the other listeners here: 0 is save, not cancel, and every other
        // code, such as 1, goes to cancel.
        switch (i) {
            case 0:
                SavePersonalGreetingDialogFragment.onSaveClick(savePersonalGreetingDialogFragment, view);
                return;
            default:
                SavePersonalGreetingDialogFragment.onCancelClick(savePersonalGreetingDialogFragment, view);
                return;
        }
    }
}
