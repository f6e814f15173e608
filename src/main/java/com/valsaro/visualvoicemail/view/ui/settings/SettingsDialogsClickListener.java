/*
 * Serves three fragment types with one click class: the action code picks whose onButtonClick
 * runs, after the held fragment is cast to that type.
 */
package com.valsaro.visualvoicemail.view.ui.settings;

import android.view.View;

import androidx.fragment.app.Fragment;

public final class SettingsDialogsClickListener implements View.OnClickListener {
    // Selects which fragment type is held and whose handler runs.
    public final int action;
    public final Fragment fragment;

    public SettingsDialogsClickListener(Fragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The action must match the fragment passed in: for example, action 1 with a
        // LanguageSettingsFragment throws ClassCastException, and any code other than 0 or 1
        // expects a SitActivationErrorDialogFragment.
        switch (action) {
            case 0:
                LanguageSettingsFragment.onButtonClick((LanguageSettingsFragment) fragment, view);
                return;
            case 1:
                OnOffVvmSuccessDialogFragment.onButtonClick((OnOffVvmSuccessDialogFragment) fragment, view);
                return;
            default:
                SitActivationErrorDialogFragment.onButtonClick((SitActivationErrorDialogFragment) fragment, view);
                return;
        }
    }
}
