/*
 * Passes a dialog button click to one of five static handlers, chosen by an integer kind fixed at
 * construction. The stored target is cast to that handler's type and passed along with the dialog
 * and the button index. Kinds 0 to 3 each select one handler, and every other value goes to the
 * set-data-SIM exit handler.
 */
package com.valsaro.visualvoicemail.utils;

import android.content.DialogInterface;

import androidx.fragment.app.d0_2;

import com.valsaro.visualvoicemail.view.ui.dialog.GreetingConfrimAlertDialogFragment;
import com.valsaro.visualvoicemail.view.ui.dialog.InsufficientStorageDialogFragment;
import com.valsaro.visualvoicemail.view.ui.greetings.SaveGreetingDialogFragment;
import com.valsaro.visualvoicemail.view.ui.setup.SetDataSimDialog;

public final class DialogClickHandler implements android.content.DialogInterface.OnClickListener {

    public final int kind;
    /**
     * The target must be an instance of the type that the kind's handler casts to (d0_2 for kind
     * 0), or onClick throws ClassCastException.
     */
    public final Object target;

    public DialogClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                DialogsUtil.openAppSettings((d0_2) target, dialog, which);
                return;
            case 1:
                GreetingConfrimAlertDialogFragment.onDiscardClicked((GreetingConfrimAlertDialogFragment) target, dialog, which);
                return;
            case 2:
                InsufficientStorageDialogFragment.onViewStorageClicked((InsufficientStorageDialogFragment) target, dialog, which);
                return;
            case 3:
                SaveGreetingDialogFragment.onSaveClicked((SaveGreetingDialogFragment) target, dialog, which);
                return;
            // Any kind other than 0 to 3, including negative values, ends up here, so a mistyped
            // kind gives this handler and not an error.
            default:
                SetDataSimDialog.onExitClick((SetDataSimDialog) target, dialog, which);
                return;
        }
    }
}
