/*
 * Shares one class between two fragments: menu item clicks go to
 * EmailSettingsFragment.onToolbarMenuItemClick and activity results go to
 * ImportFragment.onRequestResult, each after casting the held fragment to that type.
 */
package com.valsaro.visualvoicemail.view.ui.settings;

import android.view.MenuItem;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.a4_2;
import androidx.fragment.app.Fragment;

public final class ImportAndEmailSettingsListener implements a4_2, ActivityResultCallback {
    // An ImportFragment for activity results, an EmailSettingsFragment for menu clicks.
    public final Fragment fragment;

    public ImportAndEmailSettingsListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override // androidx.appcompat.widget.a4_2
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // Needs the listener built with an EmailSettingsFragment, or the cast throws
        // ClassCastException.
        return EmailSettingsFragment.onToolbarMenuItemClick((EmailSettingsFragment) fragment, menuItem);
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        // Here the held fragment must be an ImportFragment and the result an ActivityResult.
        ImportFragment.onRequestResult((ImportFragment) fragment, (ActivityResult) obj);
    }
}
