/*
 * Forwards a button press in the multi-message delete dialog to an instance method on that dialog,
 * passing along the dialog interface and button id. An action code set in the constructor picks
 * cancel or delete.
 */
package com.valsaro.visualvoicemail.view.ui.inbox;

import android.content.DialogInterface;

public final class MultipleMessageDeleteDialogListener implements DialogInterface.OnClickListener {
    public final int action;
    public final MultipleMessageDeleteDialog dialog;

    public MultipleMessageDeleteDialogListener(MultipleMessageDeleteDialog multipleMessageDeleteDialog, int i) {
        this.action = i;
        this.dialog = multipleMessageDeleteDialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int action = this.action;
        MultipleMessageDeleteDialog multipleMessageDeleteDialog = this.dialog;
        // Routing uses the stored action, not the incoming button id: 0 cancels, and every other
        // value, say 1 or 3, deletes.
        switch (action) {
            case 0:
                multipleMessageDeleteDialog.onCreateDialogCancelClick(dialogInterface, i);
                return;
            default:
                multipleMessageDeleteDialog.onCreateDialogDeleteClick(dialogInterface, i);
                return;
        }
    }
}
