package com.valsaro.visualvoicemail.view.ui.greetings;

import android.content.DialogInterface;

/**
 * Routing depends on the action alone. The button id that the dialog passes in is forwarded
 * unchanged.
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
                GreetingDeleteDialogFragment.onCancelClicked(greetingDeleteDialogFragment, dialogInterface, i);
                return;
            default:
                GreetingDeleteDialogFragment.onDeleteClicked(greetingDeleteDialogFragment, dialogInterface, i);
                return;
        }
    }
}
