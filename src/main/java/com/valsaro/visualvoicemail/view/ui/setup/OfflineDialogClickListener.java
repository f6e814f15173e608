/*
 * Forwards a dialog button press, with the dialog and which index unchanged, to the offline
 * fragment's static exit or try-again handler.
 */
package com.valsaro.visualvoicemail.view.ui.setup;

import android.content.DialogInterface;

/**
 * OnClickListener used in {@link OfflineDialogFragment} buttons.
 */
public final class OfflineDialogClickListener implements DialogInterface.OnClickListener {

    public final int actionId;
    public final OfflineDialogFragment fragment;

    public OfflineDialogClickListener(OfflineDialogFragment fragment, int actionId) {
        this.actionId = actionId;
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only actionId 0 exits and any other value tries again, whatever button index the dialog
        // reports.
        switch (actionId) {
            case 0:
                OfflineDialogFragment.handleExitClick(fragment, dialog, which);
                break;
            default:
                OfflineDialogFragment.handleTryAgainClick(fragment, dialog, which);
                break;
        }
    }

}
