package com.valsaro.visualvoicemail.view.ui.greetings;

import android.content.DialogInterface;

/**
 * Routing depends on the action alone. The dialog and the button id that it passes in are not
 * forwarded.
 */
public final class GreetingDeleteDialogListener implements DialogInterface.OnClickListener {
    public final int action;
    public final GreetingDeleteDialogFragment fragment;

    public GreetingDeleteDialogListener(GreetingDeleteDialogFragment greetingDeleteDialogFragment, int i) {
        this.action = i;
        this.fragment = greetingDeleteDialogFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int action = this.action;
        GreetingDeleteDialogFragment greetingDeleteDialogFragment = this.fragment;
        // 0 cancels and every other value deletes, so only an action of 0 avoids the delete
        // handler.
        switch (action) {
            case 0:
                greetingDeleteDialogFragment.onCancelClicked();
                return;
            default:
                greetingDeleteDialogFragment.onDeleteClicked();
                return;
        }
    }
}
