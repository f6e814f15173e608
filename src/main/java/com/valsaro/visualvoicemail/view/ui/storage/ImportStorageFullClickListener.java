package com.valsaro.visualvoicemail.view.ui.storage;

import android.content.DialogInterface;

/**
 * OnClickListener used in {@link ImportStorageFullFragment}.
 */
public final class ImportStorageFullClickListener implements DialogInterface.OnClickListener {

    public final int actionId;
    public final ImportStorageFullFragment fragment;

    public ImportStorageFullClickListener(ImportStorageFullFragment fragment, int actionId) {
        this.actionId = actionId;
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only actionId 0 dismisses. Every other value opens the storage view; the dialog and
        // which index are not forwarded.
        switch (actionId) {
            case 0:
                fragment.onDismissClick();
                break;
            default:
                fragment.onViewStorageClick();
                break;
        }
    }

}
