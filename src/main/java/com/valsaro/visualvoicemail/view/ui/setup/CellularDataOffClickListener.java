/*
 * Dispatches a dialog button press to one of three static handlers split across two dialog
 * classes. Each handler takes the DataOffHost plus the dialog and the which index the framework
 * supplies.
 */
package com.valsaro.visualvoicemail.view.ui.setup;

import android.content.DialogInterface;

import host.DataOffHost;

/**
 * OnClickListener used in {@link CellularDataOffDialogFragment} and {@link SetDataSimDialog}.
 */
public final class CellularDataOffClickListener implements DialogInterface.OnClickListener {

    public final int actionId;
    public final DataOffHost host;

    public CellularDataOffClickListener(DataOffHost host, int actionId) {
        this.actionId = actionId;
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 0 and 1 select the exit and settings actions of CellularDataOffDialogFragment; any other
        // value goes to SetDataSimDialog's settings action.
        switch (actionId) {
            case 0:
                CellularDataOffDialogFragment.runExitAction(host, dialog, which);
                break;
            case 1:
                CellularDataOffDialogFragment.runSettingsAction(host, dialog, which);
                break;
            default:
                SetDataSimDialog.invokeSettingsAction(host, dialog, which);
                break;
        }
    }

}
