/*
 * Routes a dialog button click to one of nine static handlers, chosen by an integer kind fixed at
 * construction, and passes the dialog and the clicked button index through unchanged. No target
 * object is stored, because none of these handlers takes an instance. The handlers cover
 * permission, app-update, storage, greeting, transcription and translation dialogs. Kinds 0
 * through 7 each select one handler, and every other value falls to the language-not-detected
 * handler.
 */
package com.valsaro.visualvoicemail.utils;

import android.content.DialogInterface;

import com.valsaro.visualvoicemail.view.ui.dialog.AppUpdateDialogFragment;
import com.valsaro.visualvoicemail.view.ui.dialog.InsufficientStorageDialogFragment;
import com.valsaro.visualvoicemail.view.ui.greetings.SaveGreetingDialogFragment;
import com.valsaro.visualvoicemail.view.ui.inbox.CannotTranslateDialog;
import com.valsaro.visualvoicemail.view.ui.inbox.TranscriptionFailedDialog;
import com.valsaro.visualvoicemail.view.ui.inbox.TranslationFailedDialog;
import com.valsaro.visualvoicemail.view.ui.inbox.TranslationVmLangNotDetectedDialog;

public final class DialogClickListener implements android.content.DialogInterface.OnClickListener {

    /**
     * Kinds 1 and 2 both go to the app-update dialog, one to its update button and one to its
     * dismiss button, so swapping them swaps what the buttons do.
     */
    public final int kind;

    public DialogClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                DialogsUtil.dismissPermissionDialog(dialog, which);
                return;
            case 1:
                AppUpdateDialogFragment.onUpdateButtonClick(dialog, which);
                return;
            case 2:
                AppUpdateDialogFragment.onDismissButtonClick(dialog, which);
                return;
            case 3:
                InsufficientStorageDialogFragment.onCancelClicked(dialog, which);
                return;
            case 4:
                SaveGreetingDialogFragment.onDiscardClicked(dialog, which);
                return;
            case 5:
                CannotTranslateDialog.onDismissClicked(dialog, which);
                return;
            case 6:
                TranscriptionFailedDialog.onDismissClicked(dialog, which);
                return;
            case 7:
                TranslationFailedDialog.onDismissClick(dialog, which);
                return;
            // Any value outside 0 to 7, including negatives, lands here and raises no error.
            default:
                TranslationVmLangNotDetectedDialog.onDismissClick(dialog, which);
                return;
        }
    }
}
