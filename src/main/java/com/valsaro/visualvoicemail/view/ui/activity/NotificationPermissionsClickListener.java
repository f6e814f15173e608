/*
 * Forwards a click on the notification-permissions screen to the fragment's cancel or settings
 * handler. An action code stored when the listener is created picks between them, and the clicked
 * view is handed over unchanged.
 */
package com.valsaro.visualvoicemail.view.ui.activity;

import android.view.View;

public final class NotificationPermissionsClickListener implements View.OnClickListener {
    public final int action;
    public final NotificationPermissionsFragment fragment;

    public NotificationPermissionsClickListener(NotificationPermissionsFragment notificationPermissionsFragment, int i) {
        this.action = i;
        this.fragment = notificationPermissionsFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        NotificationPermissionsFragment notificationPermissionsFragment = this.fragment;
        // Only 0 selects cancel; any other code, for example 1 or -1, goes to the settings
        // handler.
        switch (i) {
            case 0:
                NotificationPermissionsFragment.onCancelClick(notificationPermissionsFragment, view);
                return;
            default:
                NotificationPermissionsFragment.onSettingsClick(notificationPermissionsFragment, view);
                return;
        }
    }
}
