/*
 * Forwards a dialog button press to one of two instance methods on the storage-full fragment,
 * selected by the actionId fixed at construction.
 */
package com.valsaro.visualvoicemail.view.ui.storage;

import android.content.DialogInterface;

/**
 * OnClickListener used in {@link StorageFullFragment}.
 */
public final class StorageFullClickListener implements DialogInterface.OnClickListener {

    public final int actionId;
    public final StorageFullFragment fragment;

    public StorageFullClickListener(StorageFullFragment fragment, int actionId) {
        this.actionId = actionId;
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 0 cancels and any other value deletes; neither the dialog nor the which index is passed
        // on.
        switch (actionId) {
            case 0:
                fragment.onCancelClick();
                break;
            default:
                fragment.onDeleteClick();
                break;
        }
    }

}
