/*
 * Routes a click on the mandatory-permissions screen to one of two static handlers on the
 * fragment. The action code fixed in the constructor picks the handler, so each button gets its
 * own instance, and the clicked view is passed through.
 */
package com.valsaro.visualvoicemail.view.ui.activity;

import android.view.View;

public final class MainMandatoryPermissionsClickListener implements View.OnClickListener {
    public final int action;
    public final MainMandatoryPermissionsFragment fragment;

    public MainMandatoryPermissionsClickListener(MainMandatoryPermissionsFragment mainMandatoryPermissionsFragment, int i) {
        this.action = i;
        this.fragment = mainMandatoryPermissionsFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        MainMandatoryPermissionsFragment mainMandatoryPermissionsFragment = this.fragment;
        // Action 0 calls the cancel handler. Every other value, negatives included, reaches the
        // settings handler, so codes 1 and 7 behave the same.
        switch (i) {
            case 0:
                MainMandatoryPermissionsFragment.onCancelClick(mainMandatoryPermissionsFragment, view);
                return;
            default:
                MainMandatoryPermissionsFragment.onSettingsClick(mainMandatoryPermissionsFragment, view);
                return;
        }
    }
}
