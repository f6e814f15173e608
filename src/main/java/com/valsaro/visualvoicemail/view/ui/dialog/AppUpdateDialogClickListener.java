package com.valsaro.visualvoicemail.view.ui.dialog;

import android.view.View;

/**
 * Each button gets its own instance. The action selects the handler that is called on the fragment.
 */
public final class AppUpdateDialogClickListener implements View.OnClickListener {
    public final int action;
    public final AppUpdateDialogFragment fragment;

    public AppUpdateDialogClickListener(AppUpdateDialogFragment appUpdateDialogFragment, int i) {
        this.action = i;
        this.fragment = appUpdateDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        AppUpdateDialogFragment appUpdateDialogFragment = this.fragment;
        // Any value other than 0 means remind later.
        switch (i) {
            case 0:
                appUpdateDialogFragment.openPlayStoreUpdate();
                return;
            default:
                appUpdateDialogFragment.onRemindLaterClick();
                return;
        }
    }
}
