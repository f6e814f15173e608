/*
 * Passes a button press in the single-message delete dialog to the dialog's static cancel or
 * delete handler, forwarding the dialog interface and button id it received. The action code
 * chosen at construction decides which handler runs.
 */
package com.valsaro.visualvoicemail.view.ui.inbox;

import android.content.DialogInterface;

public final class MessageDeleteDialogListener implements DialogInterface.OnClickListener {
    public final int action;
    public final MessageDeleteDialog dialog;

    public MessageDeleteDialogListener(MessageDeleteDialog messageDeleteDialog, int i) {
        this.action = i;
        this.dialog = messageDeleteDialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int action = this.action;
        MessageDeleteDialog messageDeleteDialog = this.dialog;
        // The switch reads the stored action, not the button id parameter, so 0 means cancel
        // whatever button fired.
        switch (action) {
            case 0:
                MessageDeleteDialog.onCancelClick(messageDeleteDialog, dialogInterface, i);
                return;
            default:
                MessageDeleteDialog.onDeleteClick(messageDeleteDialog, dialogInterface, i);
                return;
        }
    }
}
